package com.xm.ark.adcore.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecryptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.WebNotifyEvent;

/**
 * What the SDK's web pages share: web view set-up, loading a page with the common parameters, running
 * javascript in it, telling it about page events, opening the links a web view can't, and tearing it down.
 */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /**
     * Settings of an SDK web view: javascript, DOM storage, mixed content as a browser takes it (images and media over
     * http, no scripts or frames), debugging when {@code debug}.
     */
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /** As {@link #setupWebView}; an SDK-enabled page is debuggable. */
    public static void initWebView(Context context, WebView webView, boolean sdkEnabled) {
        setupWebView(context, webView, sdkEnabled);
    }

    /** Loads a {@code javascript:} url in the page. */
    public static void loadJs(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.loadUrl(script);
    }

    /** Evaluates a script in the page. */
    public static void evaluateJs(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.evaluateJavascript(script, null);
    }

    /** A call of the page's function {@code function} with two string arguments. */
    public static String buildJsCall(String function, String first, String second) {
        return function + "(" + JSONObject.quote(first) + "," + JSONObject.quote(second) + ")";
    }

    public static void loadUrl(WebView webView, String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Loads the url with the parameters as request headers. */
    public static void loadUrlWithParams(WebView webView, String url, JSONObject params) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.put(key, params.optString(key));
            }
        }
        webView.loadUrl(url, headers);
    }

    /** Loads the url with the common parameters as one JSON request header. */
    public static void loadUrlWithJson(WebView webView, String url, JSONObject phead) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (phead != null) {
            headers.put(StringDecryptor.decrypt(""), phead.toString());
        }
        webView.loadUrl(url, headers);
    }

    /** Posts the parameters (JSON) to the url. */
    public static void postUrl(WebView webView, String url, JSONObject params) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String body = params != null ? params.toString() : "";
        webView.postUrl(url, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Tells the page with this flag about a page event ({@code what}). */
    public static void postNotifyEvent(int what, String uniqueFlag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, uniqueFlag));
    }

    public static void notifyWebEvent(int what, String uniqueFlag) {
        postNotifyEvent(what, uniqueFlag);
    }

    /** Opens a link a web view can't load itself (a non-http scheme) in the app that handles it. */
    public static boolean handleSpecialUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("javascript") || scheme.equalsIgnoreCase("about")) {
            return false;
        }
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            if (url.startsWith("intent:")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Stops and releases a web view, first taking it out of its parent. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
