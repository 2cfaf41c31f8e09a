package com.xm.ark.adcore.web;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides the load progress bar of {@link CommonWebViewActivity} once the page is loaded.
 */
class ProgressHideRunnable implements Runnable {
    final CommonWebViewActivity activity;

    ProgressHideRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProgressBar progressBar = CommonWebViewActivity.getProgressBar(activity);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
