/*
 * Handles pull-to-refresh for a SceneSdkWebView. When its loading flag is true, which
 * SceneWebViewClient sets after a main-frame error, the page is reloaded through loadPage;
 * otherwise WebViewHelper loads a decrypted constant into the inner WebView.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class SceneRefreshListener implements OnRefreshListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout initParams) {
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
