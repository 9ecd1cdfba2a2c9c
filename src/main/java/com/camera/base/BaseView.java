package com.camera.base;

/**
 * What a screen shows while it loads data: a loading view, an error, an empty result.
 */
public interface BaseView {

    void showLoading(String msg);

    void showLoading(String msg, boolean toggleBottom);

    void hideLoading();

    void showError(String msg);

    void hideError();

    void showNoSearchInfo(String msg);
}
