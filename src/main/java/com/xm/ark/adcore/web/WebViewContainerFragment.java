/*
 * Placeholder IBaseWebViewContainer built on BaseFragment: every container callback is a no-op,
 * back presses are never consumed, and no native ad or banner container is exposed.
 */
package com.xm.ark.adcore.web;

import android.view.ViewGroup;

import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public class WebViewContainerFragment extends BaseFragment implements IBaseWebViewContainer {


    @Override
    public void close() {
    }

    @Override
    public void enableOnBackPressed(boolean flag) {
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host, since this fragment has nothing to
        // navigate back through.
        return false;
    }

    @Override
    public void enableOnResumeOnPause(boolean flag) {
    }

    @Override
    public void updateTipStatus(int i) {
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Returns null instead of a group, so callers have to check before they add ad views to
        // it.
        return null;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {

    }

    @Override
    public void reload() {
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {

    }

    @Override
    public void enablePullToRefresh(boolean flag) {

    }

    @Override
    protected int getLayoutId() {
        // Returns 0 in place of a layout resource id, and initView and initData below do nothing,
        // so this fragment does no view setup of its own.
        return 0;
    }

    @Override
    public void showLoadingPage() {
    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void enableReloadWhenLogin(boolean flag) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
