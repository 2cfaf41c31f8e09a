/*
 * Drives page loading for a SceneSdkWebView and uses its loading flag as the failure marker: the
 * flag is cleared when a page starts or a navigation is taken over, and set when the main frame
 * fails. Navigations not claimed by WebViewHelper are loaded here, with optional entrance info,
 * phead and device info sent through WebViewHelper.loadUrlWithParams when usePost is set, or as
 * HTTP headers otherwise. After each such navigation the refresh is completed, the loading page is
 * hidden and cusWebLoadListener receives the URL. SSL errors always cancel the load.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.json.JSONObject;

class SceneWebViewClient extends WebViewClient {

    final SceneSdkWebView webView;

    SceneWebViewClient(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A starting page clears the failure flag, so a later pull-to-refresh takes the non-reload
        // branch in SceneRefreshListener.
        webView.loading = false;
        webView.hideLoadingPage();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On API 23+ the request-based overload's super call forwards main-frame errors here, so
        // this branch covers older systems only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.loading = true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            // 只处理主页面的加载错误
            webView.loading = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel(); // 证书校验失败时中止加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebViewHelper.handleSpecialUrl(webView.getContext(), url)) {
            return true;
        }

        webView.loading = false;
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> headParamWithPheadMap = new HashMap<>();
            // The entrance and source of adPath are nested under one decrypted key in both maps;
            // when adPath is null, no entrance info is sent.
            if (webView.adPath != null) {
                JSONObject activityEntranceInfoJson = new JSONObject();
                activityEntranceInfoJson.put(StringDecryptor.decrypt(""), webView.adPath.getActivityEntrance());
                activityEntranceInfoJson.put(StringDecryptor.decrypt(""), webView.adPath.getActivitySource());
                params.put(StringDecryptor.decrypt(""), activityEntranceInfoJson);
                headParamWithPheadMap.put(StringDecryptor.decrypt(""), activityEntranceInfoJson.toString());
            }
            if (webView.includeHeaders) {
                JSONObject headJson = NetSeverUtils.getPheadJson(webView.getContext());
                params.put(StringDecryptor.decrypt(""), headJson);
                headParamWithPheadMap.put(StringDecryptor.decrypt(""), headJson.toString());

                JSONObject systemInfoJson = AdCoreSdk.buildDeviceInfo();
                params.put(StringDecryptor.decrypt(""), systemInfoJson);
                headParamWithPheadMap.put(StringDecryptor.decrypt(""), AdCoreSdk.buildDeviceInfo().toString());
            }
            // Ends the refresh state before the load starts; if building the params throws, no
            // load happens, but the calls after the catch still run.
            webView.onRefreshComplete();
            // jsLoadMode=false，采用http header传递参数
            if (webView.usePost) {
                WebViewHelper.loadUrlWithParams(view, url, params);
            } else {
                String paramsJson = params.toString();
                // The plain load is used only when params serializes to empty or to the decrypted
                // constant; otherwise the header map is sent as built.
                if (TextUtils.isEmpty(paramsJson) || paramsJson.equals(StringDecryptor.decrypt(""))) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                } else {
                    view.loadUrl(url, headParamWithPheadMap);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url, headParamWithPheadMap);
                }
            }
        } catch (Exception e) {
        }
        webView.hideLoadingPage();
        if (webView.cusWebLoadListener != null) {
            webView.cusWebLoadListener.onUrlLoading(url);
        }
        return true;
    }
}
