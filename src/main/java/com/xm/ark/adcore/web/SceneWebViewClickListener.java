/*
 * Click handler that reloads the given SceneSdkWebView through loadPage, then reports the clicked
 * view to SensorsDataAutoTrackHelper for click tracking.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class SceneWebViewClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;

    @Override
    public final void onClick(View view) {
        webView.loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SceneWebViewClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

}
