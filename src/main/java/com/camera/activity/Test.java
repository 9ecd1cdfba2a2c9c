/*
 * Minimal BaseFragment whose hooks are all empty: no layout, no event bus binding and no loading
 * view.
 */
package com.camera.activity;

import android.view.View;

import com.camera.base.BaseFragment;
import com.camera.lib.eventbus.EventCenter;

public class Test extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        // Both layout hooks return 0, so no layout resource id is given.
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return 0;
    }
}
