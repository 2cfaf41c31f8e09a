/*
 * Waits for the first layout that gives the ad container a positive height, then unregisters
 * itself and runs a HeightReportTask with the stored values. It clears the container's tag only if
 * the tag still points to this listener, so a newer listener kept in the tag stays.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xm.ark.adcore.ad.listener.AdListener2;

import org.json.JSONObject;

/**
 * Waits for the ad container of a web page to be laid out, then reports its height to the page
 * ({@link HeightReportTask}).
 */
final class HeightLayoutListener implements View.OnLayoutChangeListener {

    private final AdListener2 listener;
    private final int heightPx;
    private final JSONObject json;
    private final String pageUrl;
    private final WebView webView;
    private final ViewGroup adContainer;

    HeightLayoutListener(AdListener2 listener, int heightPx, JSONObject json, String pageUrl, WebView webView, ViewGroup adContainer) {
        this.listener = listener;
        this.heightPx = heightPx;
        this.json = json;
        this.pageUrl = pageUrl;
        this.webView = webView;
        this.adContainer = adContainer;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero or negative height means the container is not laid out yet, so the listener keeps
        // waiting.
        if (bottom - top <= 0) {
            return;
        }
        // Removing the listener before reporting makes the report run once, even if more layouts
        // follow.
        adContainer.removeOnLayoutChangeListener(this);
        if (adContainer.getTag() == this) {
            adContainer.setTag(null);
        }
        new HeightReportTask(listener, json, heightPx, adContainer, pageUrl, webView).run();
    }
}
