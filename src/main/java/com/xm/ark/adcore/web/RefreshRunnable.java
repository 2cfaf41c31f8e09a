package com.xm.ark.adcore.web;

/**
 * The page of a {@link SceneSdkWebView} took too long to load: the error view replaces it.
 */
class RefreshRunnable implements Runnable {
    final SceneSdkWebView webView;

    RefreshRunnable(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (webView.loading) {
            webView.loading = false;
            webView.hideLoadingPage();
            webView.hideWebView();
            webView.showErrorView();
        }
    }
}
