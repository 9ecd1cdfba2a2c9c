/*
 * Lazy-loading base for ViewPager pages. It inflates the subclass's layout and, if asked,
 * registers with EventBus from onCreate to onDestroy. It turns lifecycle calls and visibility
 * hints into three callbacks. onFirstUserVisible waits for both onActivityCreated and the first
 * visible hint, in either order, by way of initPrepare. Later hints, resumes and pauses give
 * onUserVisible and onUserInvisible. When the subclass names a loading target view, the toggle
 * helpers swap a loading, empty or error box over it.
 */
package com.camera.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.camera.lib.eventbus.EventCenter;
import com.camera.lib.loading.VaryViewHelperController;
import com.camera.utils.ActivityIntentUtil;

import de.greenrobot.event.EventBus;

/**
 * Base of the home tabs. A ViewPager tells a page when it becomes visible: the first time calls
 * onFirstUserVisible (once the views are ready), later times onUserVisible, hiding onUserInvisible.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    protected VaryViewHelperController mVaryViewHelperController;
    /**
     * True until the first visible hint, which goes to initPrepare instead of onUserVisible.
     */
    private boolean isFirstVisible = true;
    /**
     * The first onResume is skipped, because the first showing is handled by initPrepare.
     */
    private boolean isFirstResume = true;
    /**
     * Set by whichever of the two initPrepare calls comes first.
     */
    private boolean isPrepared;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needsBindEventBus must give the same answer here and in onDestroy, so that the
        // unregister matches this register.
        if (needsBindEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 0 means the subclass has no layout of its own, and the Fragment default is used.
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The page's view is in the activity's window now, so screens may look their views up there. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before the controller below exists, so toggle helpers called inside
        // initViewsAndEvents do nothing.
        initViewsAndEvents();
        // Without a target view the controller stays null, and every toggle helper is a no-op.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is one of the two initPrepare calls; the first visible hint makes the other.
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // On a resume after the first, only the page the pager currently shows reports becoming
        // visible again.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the shown page reports hiding when the fragment pauses.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            // A hide that comes before the page was ever shown is ignored.
            onUserInvisible();
        }
    }

    /** onFirstUserVisible runs on the second of: views ready, first shown. */
    private synchronized void initPrepare() {
        // This is the second call, so the views and the first showing are both there. Example: the
        // hint comes before onActivityCreated, so the hint sets isPrepared and onActivityCreated
        // fires onFirstUserVisible. A page that never gets a visible hint never reaches
        // onFirstUserVisible.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needsBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** EventBus delivers posted events here, on the main thread. */
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped before they reach the subclass.
        if (eventCenter != null) {
            hasEventComming(eventCenter);
        }
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract int getContentViewLayoutID();

    protected abstract boolean needsBindEventBus();

    protected abstract void initViewsAndEvents();

    protected abstract void hasEventComming(EventCenter eventCenter);

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        ActivityIntentUtil.readyGo(getActivity(), clazz, bundle);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /** Started from the fragment, so its onActivityResult gets the result. */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController != null) {
            // loading=true shows the spinner, and no click listener is set.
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
            // The error box looks like the empty box: no spinner, and tappable through the
            // listener.
            mVaryViewHelperController.toggle(toggle, msg, false, onClickListener);
        }
    }
}
