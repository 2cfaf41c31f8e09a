/*
 * Connects the pull-to-refresh layout to CommonWebViewActivity and passes each pull to the
 * activity's static refreshWebView.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of {@link CommonWebViewActivity}: reloads (or refreshes) its page.
 */
class PullRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    PullRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refreshLayout argument is not used, so this method does not finish the refresh.
        CommonWebViewActivity.refreshWebView(activity);
    }
}
