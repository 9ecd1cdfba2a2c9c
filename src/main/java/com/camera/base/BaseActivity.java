/*
 * Base screen that wires a shared title bar and back button, forwards loading, error and empty
 * states to the inherited loading helpers, and hides the soft keyboard when a touch lands outside
 * the focused text field. setContentView(int) locates the title and back-button views, so it must
 * run before the title and back-button methods have any effect. Each of those methods does nothing
 * while its view is null.
 */
package com.camera.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.camera.lib.base.BaseAppCompatActivity;
import com.camera.lib.loading.VaryViewHelperController;
import com.solrinor.utils.ToastAlone;
import com.solrinor.utils.SpUtil;
import com.x10_linked.cam.R;

public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView, View.OnClickListener {
    boolean isShowingLoading = false;
    protected TextView tvTitle;
    protected ImageButton imgbtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isApplyKitKatTranslucency();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after inflation, so a layout without these ids leaves them null and the title
        // and back helpers do nothing.
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (imgbtnBack != null)
            imgbtnBack.setOnClickListener(this);
    }

    public String getTitleString() {
        return tvTitle != null ? tvTitle.getText().toString() : "";
    }

    public void setTitleString(int nameId) {
        setTitleString(getString(nameId));
    }

    public void setTitleString(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name);
            try {
                // The title text is already set; the color then depends on a saved flag (true
                // gives red, false black), and any failure there is swallowed so the text still
                // shows.
                boolean dev_or_ap = SpUtil.getBooleanShareData("dev_or_ap");

                if (dev_or_ap)
                    tvTitle.setTextColor(getResources().getColor(R.color.red));
                else
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
            } catch (Exception e) {

            }

        }
    }

    public void hideBackButton() {
        if (imgbtnBack != null)
            imgbtnBack.setVisibility(View.GONE);
    }

    public void showBackButton() {
        if (imgbtnBack != null)
            imgbtnBack.setVisibility(View.VISIBLE);
    }

    public void setBackBtnRes(int id) {
        if (imgbtnBack != null)
            imgbtnBack.setImageResource(id);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showError(String msg) {

        // With no loading target view there is nowhere to draw an error page, so the message falls
        // back to a short toast.
        if (getLoadingTargetView() == null) {
            ToastAlone.showToastShort(this, msg);
        } else {
            toggleShowError(true, msg, null);
        }

    }

    @Override
    public void showNoSearchInfo(String msg) {
        if (getLoadingTargetView() == null) {
            ToastAlone.showToastShort(this, msg);
        } else {
            toggleShowEmpty(true, msg, null);
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(String msg, boolean toggleBottom) {
        isShowingLoading = true;
        // toggleBottom tears down the current loading view and rebuilds the helper around whatever
        // getLoadingTargetView returns now; a null target leaves no helper at all.
        if (toggleBottom) {
            toggleShowLoading(false, msg);
            if (getLoadingTargetView() != null) {
                mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
            } else {
                mVaryViewHelperController = null;
            }
        }
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        // The flag keeps hideLoading from toggling the loading view when showLoading was never
        // called, and makes repeat calls harmless.
        if (isShowingLoading) {
            toggleShowLoading(false, null);
        }
        isShowingLoading = false;
    }

    @Override
    public void hideError() {
        toggleShowError(false, "", null);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the initial touch, not each move event, decides whether
        // the keyboard closes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // Strict bounds in window coordinates. Take an EditText at (100, 200) sized 300 by 50:
            // a touch at (150, 220) keeps the keyboard, but a touch at (50, 220) or exactly on the
            // edge at (100, 220) hides it. Focused views that are not EditText never hide it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isApplyKitKatTranslucency() {
        return true;
    }
}
