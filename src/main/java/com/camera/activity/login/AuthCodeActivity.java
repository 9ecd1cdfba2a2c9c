/*
 * Shows one of two security questions for a password reset, sends the typed answer to the account
 * manager, and on success opens the reset-password screen. getBundleExtras must run before
 * initViewsAndEvents, because the latter reads the two question ids to build list_1 and the first
 * question text. The dialog opened from rlMoreQuestion lets the user switch questions and updates
 * qID, which onClick then sends with the answer through initPass. requestSuccess receives the
 * asynchronous reply and either moves on or shows an error toast. onActivityResult closes this
 * screen once the reset screen reports RESULT_OK.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.ArrayList;

/**
 * 问题验证页面
 *
 */
public class AuthCodeActivity extends BaseActivity implements ITHKRequestListener {
	private final String TAG = "AuthCodeActivity";
	private ITHKAccountManager ithkAccountManager;
	/**
	 * Question ids from the caller; quesID_1 is expected in "1".."6" and quesID_2 in "7".."12",
	 * matching the branches in initViewsAndEvents.
	 */
	private String quesID_1;
	private String quesID_2;
	/**
	 * Id of the question currently shown; it starts as quesID_1 and is the id initPass sends with
	 * the answer.
	 */
	private String qID;
	private String uid;
	/**
	 * Value from the caller's extras, passed unchanged to initPass.
	 */
	private String code;
	View rlMoreQuestion;
	TextView tvQuestion;
	EditText edtAnswer;
	Button btnResetPass;
	/**
	 * Question texts offered in the picker; index 0 is meant for question 1 and index 1 for
	 * question 2, which is how the dialog callback maps a position back to an id.
	 */
	private ArrayList<String> list_1 = new ArrayList<String>();

	@Override
	protected void getBundleExtras(Bundle extras) {
		// Both id extras must be present, because a null here makes the equals calls in
		// initViewsAndEvents throw.
		quesID_1 = extras.getString("id_1");
		quesID_2 = extras.getString("id_2");
		qID = quesID_1;
		uid = extras.getString("uid");
		code = extras.getString("code");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_auth_code;
	}

	@Override
	protected void initViewsAndEvents() {
		// Registering this activity as the listener routes replies to requestSuccess or
		// requestFail.
		ithkAccountManager = new ITHKAccountManager(mContext);
		ithkAccountManager.setIthkRequestListener(this);
		BaseAppManager.getInstance().addActivity(this);

		rlMoreQuestion = findViewById(R.id.rlMoreQuestion);

		tvQuestion = (TextView) findViewById(R.id.tvQuestion);
		edtAnswer = (EditText) findViewById(R.id.edUserName);
		btnResetPass = (Button) findViewById(R.id.btnResetPass);

		setTitleString(getString(R.string.psd_question_check_question));
		btnResetPass.setOnClickListener(this);
		// Starts unclickable; the text watcher updates the button style as the answer field
		// changes.
		btnResetPass.setClickable(false);
		rlMoreQuestion.setOnClickListener(this);
		edtAnswer.addTextChangedListener(new CustomTextWatcher(edtAnswer));
		// question 1
		if (quesID_1.equals("1")) {
			list_1.add(getString(R.string.psd_question_1_1));
			tvQuestion.setText(getString(R.string.psd_question_1_1));
		} else if (quesID_1.equals("2")) {
			list_1.add(getString(R.string.psd_question_1_2));
			tvQuestion.setText(getString(R.string.psd_question_1_2));
		} else if (quesID_1.equals("3")) {
			list_1.add(getString(R.string.psd_question_1_3));
			tvQuestion.setText(getString(R.string.psd_question_1_3));
		} else if (quesID_1.equals("4")) {
			list_1.add(getString(R.string.psd_question_1_4));
			tvQuestion.setText(getString(R.string.psd_question_1_4));
		} else if (quesID_1.equals("5")) {
			list_1.add(getString(R.string.psd_question_1_5));
			tvQuestion.setText(getString(R.string.psd_question_1_5));
		} else if (quesID_1.equals("6")) {
			list_1.add(getString(R.string.psd_question_1_6));
			tvQuestion.setText(getString(R.string.psd_question_1_6));
		}
		// question 2
		if (quesID_2.equals("7")) {
			list_1.add(getString(R.string.psd_question_2_1));
		} else if (quesID_2.equals("8")) {
			list_1.add(getString(R.string.psd_question_2_2));
		} else if (quesID_2.equals("9")) {
			list_1.add(getString(R.string.psd_question_2_3));
		} else if (quesID_2.equals("10")) {
			list_1.add(getString(R.string.psd_question_2_4));
		} else if (quesID_2.equals("11")) {
			list_1.add(getString(R.string.psd_question_2_5));
		} else if (quesID_2.equals("12")) {
			list_1.add(getString(R.string.psd_question_2_6));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == rlMoreQuestion) {
			MyDialog.dialogGateWayList(mContext, list_1, new MyDialog.DialogListViewtListener() {

				@Override
				public void listViewItemOnclick(ListView listView, int position) {
					// Position 0 selects quesID_1 and position 1 selects quesID_2; any other
					// position leaves qID unchanged but still reads list_1 at that index.
					if (position == 0) {
						qID = quesID_1;
					} else if (position == 1) {
						qID = quesID_2;
					}
					tvQuestion.setText(list_1.get(position));
				}

				@Override
				public void dismiss() {

				}
			});
		}
		if (v == btnResetPass) {
			// Trimmed so surrounding spaces are not part of the answer, e.g. " blue " is sent as
			// "blue".
			String answer = edtAnswer.getText().toString().trim();
			ithkAccountManager.initPass(uid, 2, null, code, "issue", null, qID, answer);
		}

	}

	/**
	 * 异步回掉函数
	 */
	@Override
	public void requestSuccess(String type, String result, int requestType, Object object) {
		CustomProgress.closeprogress();
		// Only the password-init reply is handled; other request types are ignored.
		if (requestType == RequestType.INIT_PSD.code) {
			if (type.equals("OK")) {
				// The reply carries a new uid and code that are forwarded to the reset screen in
				// place of the ones this screen received.
				SolrinorJsonBean userBean = JSON.parseObject(result, SolrinorJsonBean.class);
				String uid = userBean.getUserBean().getUid();
				String code = userBean.getUserBean().getCode();
				Bundle bundle = new Bundle();
				bundle.putString("uid", uid);
				bundle.putString("code", code);
				bundle.putBoolean("resetPass", true);
				// Started for a result so onActivityResult can close this screen after the reset
				// succeeds.
				readyGoForResult(ResetPassActivity.class, 0, bundle);
			} else if (type.equals("NOUSER")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.forgot_pass_name_none));
			} else if (type.equals("ERRORANSWER")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.psd_question_answer_error));
			} else {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
			}
		}

	}

	@Override
	public void requestFail(int requestType, String errorMsg, int errorCode) {
		CustomProgress.closeprogress();
		// Concatenating with an empty string turns errorMsg into a String even when it is null.
		ToastAlone.showBigToast((Activity) mContext, "" + errorMsg);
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
			// Reads edtAnswer directly rather than the editable passed in; whitespace-only input
			// trims to length 0 and keeps the disabled style.
			int editText = edtAnswer.getText().toString().trim().length();
			if (editText > 0) {
				// 设置按钮颜色背景
				ViewDataUtils.setButtonClickableStyle(mContext, btnResetPass, true);
			} else {
				ViewDataUtils.setButtonClickableStyle(mContext, btnResetPass, false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Passes RESULT_OK up to the caller and finishes, so the chain of verification screens
		// closes once the password is reset.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, null);
			finish();
		}
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}
}
