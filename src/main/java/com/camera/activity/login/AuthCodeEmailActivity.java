/*
 * Verifies an email address or phone with a sent code, in three modes chosen by the type extra: 0
 * binds a safety email to the current user, while 1 and 2 are forgot-password flows by mail and by
 * SMS. The send-code button asks the account manager to deliver a code, and once the server
 * accepts, a 60-second TimeCount locks that button. The next button either saves the email with
 * setMail or calls initPass with the entered code, and requestSuccess routes each reply by its
 * request type. A successful initPass opens the reset-password screen, and its RESULT_OK closes
 * this one too.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthCodeEmailActivity extends BaseActivity implements ITHKRequestListener {
	private final String TAG = "AuthCodeEmailActivity";
	private ITHKAccountManager ithkAccountManager;
	/**
	 * Countdown that locks btn_send_code for 60 seconds after a code is sent; it is cancelled in
	 * onDestroy.
	 */
	private TimeCount time;
	EditText edt_mail_input_email;
	EditText edt_code;
	Button btn_send_code;
	Button btnNext;
	View ll_set_mail;
	TextView tv_mail;
	// 标记进入Activity的类型 0-设置邮箱 1-忘记密码[邮箱验证] 2-忘记密码[短信验证]
	private int type = -1;
	/**
	 * Caller-supplied uid, address and code, read in the forgot-password modes.
	 */
	private String mUid;
	private String mMail;
	private String code;

	@Override
	protected void getBundleExtras(Bundle extras) {
		// Bundle.getInt returns 0 when the key is missing, which selects the set-email mode.
		type = extras.getInt("type");
		mMail = extras.getString("mail");
		mUid = extras.getString("uid");
		code = extras.getString("code");

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_auth_code_email;
	}

	@Override
	protected void initViewsAndEvents() {
		ithkAccountManager = new ITHKAccountManager(mContext);
		ithkAccountManager.setIthkRequestListener(this);
		// Mail already stored for the signed-in user; when it is present in mode 0, the input row
		// is hidden and the address is only displayed.
		String mail = UserInfoBean.getInstance().getMail();
		edt_mail_input_email = (EditText) findViewById(R.id.edt_mail_input_email);
		edt_code = (EditText) findViewById(R.id.edt_code);
		btn_send_code = (Button) findViewById(R.id.btn_send_code);
		btnNext = (Button) findViewById(R.id.btnNext);
		ll_set_mail = findViewById(R.id.ll_set_mail);
		tv_mail = (TextView) findViewById(R.id.tv_mail);
		tv_mail.setVisibility(View.GONE);
		// 60000 ms in total with 1000 ms ticks, so the button counts down from about 59 s to 0.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		if (type == 0) {
			setTitleString(R.string.set_safety_email);
			btnNext.setText(R.string.save);
			if (!TextUtils.isEmpty(mail)) {
				// 邮箱不为空
				setTitleString(R.string.safety_email);
				ll_set_mail.setVisibility(View.GONE);
				tv_mail.setText(mail);
				tv_mail.setVisibility(View.VISIBLE);
			}
		} else {
			setTitleString(R.string.forget_pass);
			btnNext.setText(R.string.next);
			// In the forgot-password modes the address comes from the caller and is locked, grayed
			// and not focusable, so the user cannot edit it.
			edt_mail_input_email.setText(mMail);
			edt_mail_input_email.setTextColor(getResources().getColor(R.color.gray));
			edt_mail_input_email.setFocusable(false);
			edt_mail_input_email.setFocusableInTouchMode(false);
			btn_send_code.setFocusable(true);
		}

		btn_send_code.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		edt_mail_input_email.addTextChangedListener(new CustomTextWatcher(edt_mail_input_email));
		edt_code.addTextChangedListener(new CustomTextWatcher(edt_code));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick calls from touching the button after the activity is
		// gone.
		if (time != null) {
			time.cancel();
		}
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btn_send_code) {// 获取验证码
			String mail = edt_mail_input_email.getText().toString().trim();
			// The format is checked only when setting an email; in modes 1 and 2 the locked,
			// caller-supplied text is sent as is.
			if (type == 0 && !isEmail(mail)) {
				Toast.makeText(mContext, R.string.email_format_error, Toast.LENGTH_SHORT).show();
				return;
			}
			String userId_2 = BaseApplication.getInstance().getUserId_2();
			// Code type "2" for setting an email and "3" for both forgot-password modes.
			String codeType = type == 0 ? "2" : "3";
			CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
			switch (type) {
			case 0: {// 设置邮箱
				ithkAccountManager.getEmailCode(mail, codeType);
			}
				break;
			case 1: { // 重置密码
				ithkAccountManager.getEmailCode(mail, codeType);
			}
				break;
			case 2: { // 忘记密码-短信验证
				// The SMS mode sends the field text as the destination, together with
				// getUserId_2().
				ithkAccountManager.getPhoneCode(userId_2, mail, codeType);
			}
				break;
			default:
				break;
			}
		}
		if (v == btnNext) {// 下一步 或者 保存
			String mail = edt_mail_input_email.getText().toString().trim();
			String verifyCode = edt_code.getText().toString().trim();
			if (type == 0 && !isEmail(mail)) {
				Toast.makeText(mContext, R.string.email_format_error, Toast.LENGTH_SHORT).show();
				return;
			}
			CustomProgress.openprogress(mContext, "");

			// Mode 0 stores the address with the entered code; the other modes go through
			// initPass.
			if (type == 0) {// 设置邮箱
				ithkAccountManager.setMail(mail, verifyCode);
			} else {
				String n_uid = BaseApplication.getInstance().getMac();
				String time = SpUtil.getShareData("key_time");
				String password = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", mUid + n_uid + time);
				String mode = "";
				// mode tells initPass which channel issued the code; it stays empty for any type
				// other than 1 or 2.
				if (type == 1) {
					mode = "mail";
				} else if (type == 2) {
					mode = "phone";
				}
				// Same call as on the security-question screen, but with mode and the entered code
				// in place of a question id and answer.
				ithkAccountManager.initPass(mUid, 2, null, code, mode, verifyCode, null, null);
			}
		}
	}

	/**
	 * 验证邮箱地址是否合法
	 */
	public boolean isEmail(String emailAddress) {
		String rex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(rex);
		Matcher m = p.matcher(emailAddress);
		boolean isMatched = m.matches();
		return isMatched;
	}

	/**
	 * 异步回掉函数
	 */
	@Override
	public void requestSuccess(String type, String result, int requestType, Object object) {
		CustomProgress.closeprogress();
		// Mail and SMS code replies share one handler; the countdown starts only when the server
		// answers OK, so a refused request leaves the button usable.
		if (requestType == RequestType.SEND_MAIL_CODE.code || requestType == RequestType.SEND_PHONE_CODE.code) {
			if (type.equals("OK")) {
				ToastAlone.showBigToast((Activity) mContext, Gravity.CENTER, getString(R.string.code_tips),
						Toast.LENGTH_LONG);
				time.start();// 开始计时
			} else if (type.equals("FREQUENTLY")) {
				Toast.makeText(mContext, R.string.sending_too_often, Toast.LENGTH_SHORT).show();
			} else if (type.equals("ACCOUNTLIMITED")) {
				Toast.makeText(mContext, R.string.account_limited, Toast.LENGTH_SHORT).show();
			} else if (type.equals("ERRORMAIL")) {
				Toast.makeText(mContext, R.string.error_email, Toast.LENGTH_SHORT).show();
			} else if (type.equals("MAILBOXFULL")) {
				// MAILBOXFULL reuses the invalid-email message, and SPAM reuses the
				// account-limited message.
				Toast.makeText(mContext, R.string.error_email, Toast.LENGTH_SHORT).show();
			} else if (type.equals("SPAM")) {
				Toast.makeText(mContext, R.string.account_limited, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
			}
		} else if (requestType == RequestType.SET_MAIL.code) {
			if (type.equals("OK")) {
				Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
				// The saved address is read back from the field, trimmed and cached in
				// UserInfoBean before the screen closes.
				String newMail = edt_mail_input_email.getText().toString().trim();
				UserInfoBean.getInstance().setMail(newMail);
				finish();
			} else {
				Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
			}
		} else if (requestType == RequestType.INIT_PSD.code) {
			if (type.equals("OK")) {
				SolrinorJsonBean userBean = JSON.parseObject(result, SolrinorJsonBean.class);
				String uid = userBean.getUserBean().getUid();
				String code = userBean.getUserBean().getCode();
				Bundle bundle = new Bundle();
				bundle.putString("uid", uid);
				bundle.putString("code", code);
				bundle.putBoolean("resetPass", true);
				// Opened for a result so a successful reset can close this screen through
				// onActivityResult.
				readyGoForResult(ResetPassActivity.class, 0, bundle);
			} else if (type.equals("NOUSER")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.forgot_pass_name_none));
			} else if (type.equals("ERRORVCODE")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.mail_code_error));
			} else {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
			}
		}

	}

	@Override
	public void requestFail(int requestType, String errorMsg, int errorCode) {
		CustomProgress.closeprogress();
		// errorMsg and errorCode are not shown; every failure gets the generic network message.
		Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 自定义Timer
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,如ms为单位,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_send_code.setText(R.string.mail_send_code);
			// Re-enables sending once the 60 seconds have run out.
			btn_send_code.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_send_code.setEnabled(false);
			// Whole seconds left, truncated: 59500 ms shows "59 s".
			btn_send_code.setText(millisUntilFinished / 1000 + " s");
		}
	}

	private class CustomTextWatcher implements TextWatcher {
		EditText EditId;

		public CustomTextWatcher(EditText editText) {
			EditId = editText;
		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Both fields are read whichever one changed, so one watcher class serves both;
			// whitespace-only text counts as empty.
			int editText1 = edt_mail_input_email.getText().toString().trim().length();
			int editText2 = edt_code.getText().toString().trim().length();
			if (editText1 > 0 && editText2 > 0) {
				// 设置按钮颜色背景
				ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
			} else {
				ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
			}
		}
	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Propagates RESULT_OK to the caller and finishes, closing this step after a
			// successful reset.
			setResult(RESULT_OK, null);
			finish();
		}
	}

}
