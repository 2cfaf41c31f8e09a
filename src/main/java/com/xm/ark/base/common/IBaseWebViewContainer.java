package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * What a web page's JS bridge may ask of the page that holds the WebView.
 */
public interface IBaseWebViewContainer {
    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void enableOnBackPressed(boolean enabled);

    void enableOnResumeOnPause(boolean enabled);

    void enablePullToRefresh(boolean enabled);

    void enableReloadWhenLogin(boolean enabled);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    /** Ends a pull-to-refresh; containers without one have nothing to end. */
    default void onRefreshComplete() {
    }

    /** Starts a pull-to-refresh; containers without one have nothing to start. */
    default void pullToRefresh() {
    }

    void setActionButtons(String buttonsJson);

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    void updateTipStatus(int status);
}
