/*
 * Runnable that, when run, asks the given CommonWebViewActivity to open its image picker.
 */
package com.xm.ark.adcore.web;

class CommonWebViewRefreshRunnable implements Runnable {

    CommonWebViewRefreshRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.openImagePicker();
    }

    final CommonWebViewActivity activity;
}
