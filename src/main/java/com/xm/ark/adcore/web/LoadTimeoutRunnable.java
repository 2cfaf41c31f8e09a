package com.xm.ark.adcore.web;

/**
 * The page of {@link CommonWebViewActivity} took too long to load: the error view replaces it.
 */
class LoadTimeoutRunnable implements Runnable {
    final CommonWebViewActivity activity;

    LoadTimeoutRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonWebViewActivity.isLoading(activity)) {
            CommonWebViewActivity.setLoading(activity, false);
            activity.hideLoadingPage();
            CommonWebViewActivity.hideWebView(activity);
            CommonWebViewActivity.showErrorView(activity);
        }
    }
}
