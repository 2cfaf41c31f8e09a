/*
 * Runnable bound to one CommonWebViewActivity; running it passes that activity to the static
 * clearUploadCallbacks helper, so the clearing can be posted rather than done inline.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

class ActivityRefreshTask implements Runnable {

    final CommonWebViewActivity activity;

    ActivityRefreshTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonWebViewActivity.clearUploadCallbacks(activity);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
