package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

/**
 * Passes the page's scrolling on to the web activity (which advances its task view).
 */
final class ScrollChangedCallback implements ObservableWebView.OnScrollChangedCallback {
    private final CommonWebViewActivity activity;

    ScrollChangedCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.onWebScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
