/*
 * Shows one modal loading dialog at a time with a frame animation. openprogress closes any earlier
 * dialog, then builds and shows a new one and starts the animation that onCreate took from the
 * layout's loading image. closeprogress stops that animation and dismisses the dialog. The dialog
 * and the animation live in static fields shared by both calls.
 */
package com.solrinor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrinor.camera.sdk.R;

public class CustomProgress extends Dialog {

	private static CustomProgress mDialog;
	private static AnimationDrawable animDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(false);

		getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		getWindow().setAttributes(lp);
		ImageView iv_imageView = (ImageView) findViewById(R.id.iv_loading);
		animDrawable = (AnimationDrawable) iv_imageView.getBackground();
	}

	public CustomProgress(Context context) {
		super(context, R.style.LightProgressDialog);
	}

	public static void openprogress(Context context, String... messages) {
		 closeprogress();
		 mDialog = new CustomProgress(context);
		 mDialog.show();
		 // Runs after show() because show() triggers onCreate, which is what assigns animDrawable.
		 animDrawable.start();

	}

	/**
	 * 关闭进度条
	 */
	public static void closeprogress() {
		if (mDialog != null) {
			animDrawable.stop();
			mDialog.dismiss();
		}
	}
}
