/*
 * Base fragment that inflates the subclass's getLayout() resource and routes loading, error and
 * empty states to the inherited loading helpers. Errors are always drawn as in-layout views, never
 * as toasts.
 */
package com.camera.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camera.lib.base.BaseLazyFragment;
import com.camera.lib.loading.VaryViewHelperController;

public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    boolean isShowingLoading = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own XML layout parameters are not
        // applied.
        View v = inflater.inflate(getLayout(), null);
        return v;
    }

    protected abstract int getLayout();
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNoSearchInfo(String msg) {
        toggleShowEmpty(true, msg, null);
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(String msg, boolean toggleBottom) {
        isShowingLoading=true;
        // toggleBottom rebuilds the loading helper around the current target view, or drops it
        // when there is none, before showing the loading state.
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
        // Only toggles off a loading view that showLoading turned on.
        if(isShowingLoading){
            toggleShowLoading(false, null);
        }
        isShowingLoading=false;
    }

    @Override
    public void hideError() {
        toggleShowError(false, "", null);
    }

}
