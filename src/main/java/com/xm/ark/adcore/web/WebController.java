package com.xm.ark.adcore.web;

import android.view.View;

/**
 * What the task countdown of {@link CommonWebViewActivity} keeps shown: its web view.
 */
public class WebController {
    public final View webView;

    public WebController(CommonWebViewActivity activity) {
        this.webView = CommonWebViewActivity.getWebView(activity);
    }
}
