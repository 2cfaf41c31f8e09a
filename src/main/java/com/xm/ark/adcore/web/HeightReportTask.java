/*
 * Reports an ad's height to a web page. Each run writes the constant 9 and the requested height,
 * converted by px2dip, into the caller's JSON object, which is modified in place. If the container
 * already has a height, that height is added as well and the JSON is sent to the WebView at once.
 * Otherwise the report is deferred to a HeightLayoutListener attached to the container. The
 * container's tag holds the current listener, so a repeated run replaces the earlier listener
 * instead of adding another. A JSONException is swallowed and the page then gets no report.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeightReportTask implements Runnable {

    public final AdListener2 listener;

    public final JSONObject json;

    public final int heightPx;

    public final ViewGroup adContainer;

    public final String pageUrl;

    public final WebView webView;

    public HeightReportTask(AdListener2 _this, JSONObject json, int heightPx, ViewGroup adContainer, String pageUrl, WebView webView) {
        this.listener = _this;
        this.json = json;
        this.heightPx = heightPx;
        this.adContainer = adContainer;
        this.pageUrl = pageUrl;
        this.webView = webView;
    }

    @Override
    public final void run() {
        AdListener2 _this = this.listener;
        JSONObject json = this.json;
        int heightPx = this.heightPx;
        ViewGroup adContainer = this.adContainer;
        String pageUrl = this.pageUrl;
        WebView webView = this.webView;
        try {
            json.put(StringDecryptor.decrypt(""), 9);
            json.put(StringDecryptor.decrypt(""), PxUtils.px2dip(heightPx));
            int containerHeightPx = adContainer.getHeight();
            if (containerHeightPx <= 0) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Not laid out yet: report once the container gets a height
                HeightLayoutListener heightLayoutListener = new HeightLayoutListener(_this, heightPx, json, pageUrl, webView, adContainer);
                // The tag slot holds the listener from an earlier run, and removing it first keeps
                // a single listener registered; any tag that is not a layout listener is simply
                // overwritten.
                Object oldTag = adContainer.getTag();
                if (oldTag instanceof View.OnLayoutChangeListener) {
                    adContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldTag);
                }
                adContainer.setTag(heightLayoutListener);
                adContainer.addOnLayoutChangeListener(heightLayoutListener);
            } else {
                // The container's laid-out height, also in dip, is stored next to the requested
                // height, so the page receives both values.
                json.put(StringDecryptor.decrypt(""), PxUtils.px2dip(containerHeightPx));
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (webView != null) {
                    // The JSON text is wrapped between two fixed strings to form the URL; with no
                    // WebView nothing is sent and no error is raised.
                    String url = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(url);
                    // The same URL is also passed to the analytics helper after the WebView's own
                    // loadUrl.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (JSONException e) {
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
