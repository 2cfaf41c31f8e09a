package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;

import unnamed.InitParams;
import unnamed.OnRefreshListener;

class SceneRefreshListener implements OnRefreshListener {

    @Override
    public void onRefresh(@NonNull InitParams initParams) {
        if (webView.webView != null && webView.webView != null) {
            if (webView.loading) {
                webView.loadPage();
            } else {
                WebViewHelper.loadUrl(webView.webView, StringDecryptor.decrypt(""));
            }
        }
    }

    final SceneSdkWebView webView;

    SceneRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }
}
