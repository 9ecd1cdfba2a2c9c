/*
 * Runs a fixed start-up order for every screen. It stores the context, passes any launch extras to
 * getBundleExtras and registers with EventBus if the subclass asks. It then applies translucency
 * and sets the layout, calls initViewsAndEvents, and finally builds the loading controller around
 * getLoadingTargetView. Subclasses fill in these hooks, and the toggle helpers only take effect
 * once that controller exists.
 */
package com.camera.lib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.lib.eventbus.EventCenter;
import com.camera.lib.loading.VaryViewHelperController;
import com.camera.utils.ActivityIntentUtil;
import com.solrinor.base.SystemBarTintManager2;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: sets the layout, hands the launch extras to the screen, delivers
 * EventBus events to hasEventComming, and offers the readyGo* starters and the loading toggles.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected Context mContext;
    protected VaryViewHelperController mVaryViewHelperController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Extras are read before any layout is set, so getBundleExtras must only store values, not
        // touch views. When there are no extras, it is never called.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (needsBindEventBus()) {
            // needsBindEventBus is asked again in onDestroy, so it must give the same answer both
            // times or unregister will not match register.
            EventBus.getDefault().register(this);
        }
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        initViewsAndEvents();
        // Built after initViewsAndEvents so the target view already exists. getLoadingTargetView
        // is called twice and should return the same view. A null target leaves the controller
        // null and makes every toggle below do nothing.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needsBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** EventBus delivers posted events here, on the main thread. */
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped before they reach the hook.
        if (eventCenter != null) {
            hasEventComming(eventCenter);
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected boolean needsBindEventBus() {
        return false;
    }

    protected void hasEventComming(EventCenter eventCenter) {
    }

    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    protected void setSystemBarTintDrawable(Drawable tintDrawable) {
        SystemBarTintManager2 tintManager = new SystemBarTintManager2(this);
        // A null drawable turns the tint off rather than tinting with nothing.
        tintManager.setStatusBarTintEnabled(tintDrawable != null);
        tintManager.setStatusBarTintDrawable(tintDrawable);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        ActivityIntentUtil.readyGo(this, clazz, bundle);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        ActivityIntentUtil.readyGoForResult(this, clazz, requestCode, bundle);
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController != null) {
            // Loading passes true and no listener. The empty and error toggles pass false and
            // their click handler.
            mVaryViewHelperController.toggle(toggle, msg, true, null);
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.toggle(toggle, msg, false, onClickListener);
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.toggle(toggle, msg, false, onClickListener);
        }
    }
}
