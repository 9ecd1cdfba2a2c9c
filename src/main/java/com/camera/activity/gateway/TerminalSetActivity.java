/*
 * Shows one gateway terminal's details and lets the user rename it, open its association screen,
 * run a timed bind, switch it on or off, or delete it. Every request goes through
 * ITHKTerminalManager with this activity as listener, and the answer comes back in requestSuccess
 * or requestFail, matched by requestId. The bind dialog shares progress, progressTimer and
 * requestTimer with stopBindTerminalCheck and the dialog's dismiss listener, which both reset
 * them. initViewsAndEvents reads terminalInfoBean, so getBundleExtras must have filled it first.
 * Leaving through onBackPressed returns the terminal, its index and a delete flag to the caller.
 */
package com.camera.activity.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.utils.MyDialog.Dialog2EditListener;
import com.camera.utils.MyDialog.Dialog2Listener;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.CustomDialog;
import com.camera.widgets.RoundProgressBar;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKTerminalManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 某个终端设置和删除显示界面
 */
public class TerminalSetActivity extends BaseActivity implements
		ITHKRequestListener {
	private final String TAG = "TerminalSetActivity";

	View rlName, rlTerminalRel, rlBind, rlControl;
	TextView tv_name;
	Button btn_delete;//删除

	private String sid, ed_text;
	private int index;

	private TerminalInfoBean terminalInfoBean;
	private ITHKTerminalManager ithkTerminalManager;

	private CustomDialog bindProDialog;//dialog 对象
	private ImageButton d_p_delete_imgbtn;
	private RoundProgressBar roundProgressBar;
	private TextView start_bind_tv;//开始绑定 与 停止绑定 切换
	private Timer progressTimer;
	private Timer requestTimer;
	private String uid = BaseApplication.getInstance().getUserId_2();
	private String  mac = BaseApplication.getInstance().getMac();
	private String token = BaseApplication.getInstance().getToken();
	private final int TERMINA_BIND_STOP = 0x10;// 绑定结束的消息
	/**
	 * Only TERMINA_BIND_STOP is handled; the progress tick posts it when progress hits 100, and
	 * stopBindTerminalCheck then resets the bar and cancels both timers.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == TERMINA_BIND_STOP) {//结束绑定
				stopBindTerminalCheck();

			}
		}
	};
	/**
	 * 0 means no bind is running; 1 to 100 means the progress timer is ticking, and onClick uses
	 * this to decide between start and stop.
	 */
	private int progress = 0;
	/**
	 * Becomes true only after a successful delete and is sent back in the result bundle under
	 * "delete".
	 */
	private boolean isDelete = false;//删除终端
	
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_terminal_set;
	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The keys "terminal" and "index" are the same ones onBackPressed writes back, so the
		// caller reads its own values, possibly updated.
		terminalInfoBean = (TerminalInfoBean) extras.getSerializable("terminal");
		sid = extras.getString("sid");
		index = extras.getInt("index");//删除需要位置
	}

	@Override
	protected void initViewsAndEvents() {
		ithkTerminalManager = new ITHKTerminalManager(mContext);
		ithkTerminalManager.setIthkRequestListener(this);
		 
		
		setTitleString(R.string.terminal_details);

		rlName =  findViewById(R.id.rlName);
		rlTerminalRel =  findViewById(R.id.rlTerminalRel);
		rlBind =  findViewById(R.id.rlBind);
		rlControl =  findViewById(R.id.rlControl);

		tv_name = (TextView) findViewById(R.id.tv_name);
		btn_delete = (Button) findViewById(R.id.btn_delete);//删除
		
		tv_name.setText(terminalInfoBean.getName());

		rlName.setOnClickListener(this);
		rlTerminalRel.setOnClickListener(this);
		rlBind.setOnClickListener(this);
		rlControl.setOnClickListener(this);
		btn_delete.setOnClickListener(this);//删除

		initBindProDialog();//绑定弹框

		// Code "105" hides only the association row, "104" keeps every row, and any other code
		// hides association, bind and control, leaving just rename and delete.
		String code = terminalInfoBean.getCode();
		if (code.equals("105")) {//智能插座
			rlTerminalRel.setVisibility(View.GONE);
		} else if (code.equals("104")) {//声光报警
		}else {//其它
			rlTerminalRel.setVisibility(View.GONE);
			rlBind.setVisibility(View.GONE);
			rlControl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		//编辑终端名称
		if (v == rlName) {
			MyDialog.dialog2BtnEdit(mContext, getString(R.string.camera_name),
					getString(R.string.camera_name),
					terminalInfoBean.getName(),getString(R.string.cancel),
					getString(R.string.ok),
					new Dialog2EditListener() {

				@Override
				public void rightOnclick(EditText editText, Dialog dialog) {//右为键确定
					// Kept in a field because requestSuccess applies this text to the view and the
					// bean only once the server answers OK.
					ed_text = editText.getText().toString().trim();
					// An empty name or one equal to the current name sends no request and opens no
					// spinner.
					if (!ed_text.equals("")) {
						if (!ed_text.equals(terminalInfoBean.getName())) {
							CustomProgress.openprogress(mContext, 
									getString(R.string.normal_wait));
							ithkTerminalManager.setTerminalName(sid, terminalInfoBean.getSn(), ed_text);
						}
					}
				}

				@Override
				public void leftOnclick() {//取消按钮

				}

				@Override
				public void dismiss() {

				}
			});
		}
		//终端关联界面
		if (v == rlTerminalRel) {
			Bundle bundle = new Bundle();
			bundle.putString("sid", sid);
			bundle.putString("sn", terminalInfoBean.getSn());
			readyGo(TerminalRelActivity.class, bundle);
		}
		//绑定弹框
		if (v == rlBind) {
			if (bindProDialog != null) {
				bindProDialog.show();
			}
		}
		//关闭绑定弹框
		if (v == d_p_delete_imgbtn) {
			// Dismissing fires the OnDismissListener set in initBindProDialog, which also stops a
			// running bind.
			bindProDialog.dismiss();
		}
		//点击开始绑定 或 停止绑定
		if (v == start_bind_tv) {
			// A nonzero progress means a bind is running, so the same text view acts as a stop
			// button.
			if (progress == 0) {//启动绑定
				start_bind_tv.setText(R.string.terminal_bind_stop);
				progressTimer = new Timer();
				// Captured so each tick can check whether progressTimer still refers to this
				// timer.
				final Timer timer = progressTimer;
				progressTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						TerminalSetActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								// Ticks from a timer that has since been cancelled are ignored.
								if (progressTimer != timer) {
									return;
								}
								progress++;
								// Each tick is moved onto the main thread every 300 ms from 0, so
								// progress reaches 100 after about 100 ticks (roughly 30 s). The
								// stop is posted to the handler, which resets on the main thread.
								roundProgressBar.setProgress(progress);
								if (progress == 100) {
									handler.sendEmptyMessage(TERMINA_BIND_STOP);
								}
							}
						});
					}
				}, 0, 300);

				// Sends a bind request immediately and then every 5 s, so a full 30 s run sends
				// about six or seven requests before the stop cancels this timer.
				requestTimer = new Timer();
				requestTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						TerminalSetActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								bindTerminal(terminalInfoBean.getCode(), terminalInfoBean.getSn());
							}
						});
					}
				}, 0, 5000);

			} else {//停止绑定
				stopBindTerminalCheck();
			}
		}
		//控制插座 或 声光报警
		if (v == rlControl) {
			
		String code =terminalInfoBean.getCode();

			String positiveText = ""; // 开启
			String negativeText = ""; // 关闭
			int image = 0;
			// A null or unrecognised code leaves both texts empty and image 0; such terminals have
			// the control row hidden anyway.
			if (code != null)
			if (code.equals("104")) {//声光报警
					negativeText = getString(R.string.terminal_sgbj_voice_off);
					positiveText = getString(R.string.terminal_sgbj_voice_on);
					image = R.mipmap.terminal_sgbj_blue;
			} else if (code.equals("105")) {//智能插座
					negativeText = getString(R.string.terminal_socket_off);
					positiveText = getString(R.string.terminal_socket_on);
					image = R.mipmap.terminal_cz_blue;
			}

			Dialog2Listener listener = new Dialog2Listener() {
				@Override
				public void leftOnclick() {// 关闭
					// The left button sends status "002" and the right one "001"; the reply
					// arrives in requestSuccess, whose branches do not include it.
					controlTerminal("002");
				}

				@Override
				public void rightOnclick() {// 开启
					controlTerminal("001");
				}
				@Override
				public void dismiss() {

				}
			};
			MyDialog.dialog2BtnTerminalControl(mContext, image,
					negativeText, positiveText, listener);
		}

		// Goes through onBackPressed so the result bundle is set even when nothing changed.
		if (v == imgbtnBack) {//后退的返回上一个activity
			onBackPressed();

		}
		if (v == btn_delete) //删除终端
		{
			deleteTerminal();
		}
	}
	//删除
	private void deleteTerminal() {
		// The spinner opened here is closed in requestSuccess or requestFail when the reply comes
		// back.
		CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
		ithkTerminalManager.deleteTerminal(sid, terminalInfoBean.getSn());
	}
	//控制终端
	private void controlTerminal(String status) {
		CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
		ithkTerminalManager.controlTerminal(sid, terminalInfoBean.getSn(), status);
	
	}
	//绑定终端
	private void bindTerminal(String code, String sn) {
		// No spinner is opened here, because this runs every 5 s while the bind dialog counts.
		ithkTerminalManager.bindTerminal(sid, code, sn);
	}

	//绑定弹框
	private void initBindProDialog() {
		// Built once per activity; bindProDialogView then finds the close button, progress bar and
		// start/stop text inside its window.
		bindProDialog = new CustomDialog(mContext, R.style.MyDialog,
				R.layout.dialog_progress_layout);
		Window dialogWindow = bindProDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialogWindow.setWindowAnimations(R.style.up_down_animation);//项目定义动画
		bindProDialogView(dialogWindow);

		//关闭事件
		bindProDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Does the same reset as stopBindTerminalCheck, so closing the dialog in the
				// middle of a bind cancels both timers and returns progress to 0.
				progress = 0;
				roundProgressBar.setProgress(progress);
				start_bind_tv.setText(R.string.terminal_bind_start);
				if (progressTimer != null) {
					progressTimer.cancel();
					progressTimer = null;
				}
				if (requestTimer != null) {
					requestTimer.cancel();
					requestTimer = null;
				}
			}
		});

	}

//停止绑定动画
	private void stopBindTerminalCheck() {
		// Can run from the handler at 100, from a second click on the start text, or from
		// onDestroy; nulling the timers makes repeated calls harmless.
		progress = 0;//重置进度条
		roundProgressBar.setProgress(progress);

		start_bind_tv.setText(R.string.terminal_bind_start);//重置文案

		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
	}

//找到dialog里的控件元素对象
	private void bindProDialogView(Window dialogWindow) {
		d_p_delete_imgbtn = (ImageButton) dialogWindow
				.findViewById(R.id.delete_imgbtn);//关闭按钮
		roundProgressBar = (RoundProgressBar) dialogWindow
				.findViewById(R.id.roundProgressBar);
		start_bind_tv = (TextView) dialogWindow.findViewById(R.id.start_bind_tv);
		// Clicks on these dialog views reach this activity's onClick, which matches them by
		// reference.
		d_p_delete_imgbtn.setOnClickListener(this);
		start_bind_tv.setOnClickListener(this);

	}
	//请求成功
	@Override
	public void requestSuccess(String result, String status, int requestId,
							   Object obj) {
		// Closes the spinner for every reply, including bind replies, which opened none.
		CustomProgress.closeprogress();
		// Replies are compared case-insensitively; any text not listed, such as "OFFLINE" for a
		// rename, falls to the generic request_error toast.
		if (requestId == RequestType.SET_TERMINAL_NAME.code) {//修改名称
			if (result.equalsIgnoreCase("OK")) {
				tv_name.setText(ed_text);  //修改成功 文字赋值
				terminalInfoBean.setName(ed_text);//名称对象 赋值
			} else if (result.equalsIgnoreCase("NODEV")) {//报错
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.gateway_nodev));
			} else if (result.equalsIgnoreCase("ERROR")) {//请求失败
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			} else if (result.equalsIgnoreCase("NOTER")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.terminal_nodev));

			} else {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			}
		} else if (requestId == RequestType.BIND_TERMINAL.code) {
			// An OK does not stop the timers: requests keep going until progress reaches 100, the
			// user stops, or the dialog is dismissed.
			if (result.equalsIgnoreCase("OK")) {
				//绑定成功无需提示
			} else if (result.equalsIgnoreCase("NODEV")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.gateway_nodev));
			} else if (result.equalsIgnoreCase("NOTER")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.terminal_nodev));

			} else if (result.equalsIgnoreCase("ERROR")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			} else if (result.equalsIgnoreCase("OFFLINE")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.gateway_offliine));
			} else {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			}
		}
		else if (requestId == RequestType.DELETE_TERMINAL.code) {//删除终端
			if (result.equalsIgnoreCase("OK")) {
				// Set before onBackPressed so the returned bundle tells the caller to remove the
				// item at index.
				isDelete = true;
				onBackPressed(); //将删除结果返回上一界面
			}else if (result.equalsIgnoreCase("NODEV")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.gateway_nodev));
			} else if (result.equalsIgnoreCase("NOTER")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.terminal_nodev));

			} else if (result.equalsIgnoreCase("ERROR")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			} else if (result.equalsIgnoreCase("OFFLINE")) {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.gateway_offliine));
			} else {
				ToastAlone.showBigToast((Activity) mContext,
						mContext.getString(R.string.request_error));
			}



		}

	}
	//请求失败
	@Override
	public void requestFail(int requestId, String msg, int code) {
		// Any failed request, whatever its id, only closes the spinner and shows the message the
		// manager supplied.
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity) mContext, msg);
	}


	@Override
	protected void onDestroy() {
		// Cancels both timers so no tick or bind request runs after the activity is gone.
		stopBindTerminalCheck();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("terminal", terminalInfoBean);
		bundle.putInt("index", index);
		bundle.putBoolean("delete", isDelete);//是否删除
		// The extras are added to the launching intent and returned with RESULT_OK every time; the
		// caller learns about a deletion from "delete" and about a rename from the updated bean.
		setResult(RESULT_OK, getIntent().putExtras(bundle));
		finish();
	}

	/**
	 * Left empty because needsBindEventBus returns false.
	 */
	@Override
	protected void hasEventComming(EventCenter eventCenter) {
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}
}
