/*
 * While scrolling is off, the intercept and touch handlers both return false without calling
 * ViewPager, so the pager neither takes touches from its pages nor reacts to swipes.
 */
package com.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setEnableScroll(false)); pages then change only
 * through setCurrentItem.
 */
public class XViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts as a plain ViewPager until switched off.
     */
    private boolean enableScroll = true;

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableScroll && super.onInterceptTouchEvent(ev);
    }
}
