/*
 * Shows toasts from any thread by posting to the activity's UI thread, reusing two static Toast
 * instances. The plain methods share mToast, and the showBigToast overloads share mBigToast, which
 * uses a custom layout. Each instance is created once, so the duration given on the first call
 * stays in effect; later calls only replace the text. Gravity set on mToast by the gravity
 * overloads carries over to later calls that don't set it, while mBigToast keeps the gravity from
 * its first call.
 */
package com.solrinor.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinor.camera.sdk.R;

public class ToastAlone {
	/**
	 * Shared by every method except showBigToast.
	 */
	private static Toast mToast;
	/**
	 * Built from the custom layout on the first showBigToast call.
	 */
	private static Toast mBigToast;

	/**
	 * Private constructor, since the class has only static members.
	 */
	private ToastAlone() {
	};

	public static void showToastShort(final Activity ctx,
			final int stringid) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The toast is created once with the application context, and a static reference
				// to it is held from then on.
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), stringid, Toast.LENGTH_SHORT);
				// setText is needed because a reused toast still holds the previous message.
				mToast.setText(stringid);
				mToast.show();
			}
		});
	}

	public static void showToastShort(final Activity ctx, final String tips) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), tips, Toast.LENGTH_SHORT);
				// Any earlier gravity stays in effect, since this toast instance is shared.
				mToast.setText(tips);
				mToast.show();
			}
		});
	}

	public static void showToast(final Activity ctx, final int stringid,
			final int lastTime) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), stringid, lastTime);
				mToast.setText(stringid);
				mToast.show();
			}
		});
	}

	public static void showToast(final Activity ctx, final String tips,
			final int lastTime) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), tips, lastTime);
				mToast.setText(tips);
				mToast.show();
			}
		});
	}

	public static void showToast(final Activity ctx, final int gravity,
			final int stringid, final int lastTime) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), stringid, lastTime);
				mToast.setText(stringid);
				// This gravity stays on the shared toast for later showToastShort and showToast
				// calls.
				mToast.setGravity(gravity, 0, 0);
				mToast.show();
			}
		});
	}

	public static void showBigToast(Activity activity, int string_id) {
		// Centered, with showTime 0, which equals Toast.LENGTH_SHORT.
		showBigToast(activity, Gravity.CENTER, activity.getString(string_id), 0);
	}

	public static void showBigToast(Activity activity, String info) {
		showBigToast(activity, Gravity.CENTER, info, 0);
	}

	/**
	 * 
	 * @param activity
	 * @param gravity
	 *            位置
	 * @param string_id
	 * @param showTime
	 */
	public static void showBigToast(Activity activity, int gravity,
			int string_id, int showTime) {
		showBigToast(activity, gravity, activity.getString(string_id), showTime);
	}

	public static void showBigToast(final Activity ctx, final int gravity,
			final String infoString, final int showTime) {
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Gravity and duration are set only on first creation, so later calls cannot
				// change them.
				if (mBigToast == null) {
					mBigToast = new Toast(ctx.getApplicationContext());
					LayoutInflater inflater = LayoutInflater.from(ctx.getApplicationContext());
					View layout = inflater.inflate(R.layout.layout_big_toast,
							(ViewGroup) ctx.findViewById(R.id.toast_layout_root));
					mBigToast.setView(layout);
					mBigToast.setGravity(gravity, 0, 0);
					mBigToast.setDuration(showTime);
				}
				// The message view is looked up on each call so that its text can be replaced.
				TextView info = (TextView) mBigToast.getView().findViewById(
						R.id.textView_toast);
				info.setText(infoString);
				mBigToast.show();
			}
		});
	}

	public static void showToast(final Activity ctx,final int gravity,final String text,final int showTime){
		ctx.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mToast == null)
					mToast = Toast.makeText(ctx.getApplicationContext(), text, showTime);
				mToast.setText(text);
				// As with the other gravity overload, this setting persists on the shared toast.
				mToast.setGravity(gravity, 0, 0);
				mToast.show();
			}
		});
	}
}
