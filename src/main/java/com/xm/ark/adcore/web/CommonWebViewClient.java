/*
 * Drives page loading for CommonWebViewActivity's WebView. Every in-page navigation goes through
 * shouldOverrideUrlLoading, which lets WebViewHelper claim special URLs and otherwise loads the
 * URL itself, attaching phead, SDK and device info either through WebViewHelper.loadUrlWithParams
 * or as HTTP headers. The load callbacks drive the activity's failure flag: onPageStarted clears
 * it and the error callbacks set it for main-frame failures. After a page finishes, if the
 * activity has a source name, a string built from device info and that name is loaded back into
 * the same view. SSL errors always cancel the load.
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
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.TextHelper;

class CommonWebViewClient extends WebViewClient {

        /**
         * Activity whose fields (sourceName, includePhead, extraJson, jsLoadMode) steer each load
         * and whose UI methods this client toggles.
         */
        final CommonWebViewActivity activity;

        CommonWebViewClient(CommonWebViewActivity activity) {
            this.activity = activity;
        }

        /**
         * 在页面已经加载完成调用
         *
         * @param view WebView
         * @param url  url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Read on every finished page, so a source name set on the activity is injected into
            // each page the view finishes, including pages reached by navigation.
            String curSourceName = activity.sourceName;
            if (!TextUtils.isEmpty(curSourceName)) {
                // 拼接设备信息与sourceName后通过loadUrl加载
                JSONObject phead = AdCoreSdk.buildDeviceInfo();
                // The serialized device info goes through a replace between two decrypted
                // constants before it is spliced into the loaded string.
                String pheadJson = phead.toString().replace(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
                String mParams = TextHelper.appendAndBuild("",
                        TextHelper.newBuilderWith(StringDecryptor.decrypt("") + pheadJson + StringDecryptor.decrypt("")));
                String url2 = TextHelper.newBuilderWith(mParams).append(StringDecryptor.decrypt("")).append(curSourceName)
                        .append(StringDecryptor.decrypt("")).toString();
                String script = TextHelper.appendAndBuild("",
                        TextHelper.newBuilderWith(TextHelper.appendAndBuild("", TextHelper.newBuilderWith(url2))));
                String loadUrl = StringDecryptor.decrypt("") + script;
                view.loadUrl(loadUrl);
                // Each loadUrl in this class is mirrored to SensorsDataAutoTrackHelper.loadUrl2
                // with the same arguments, so its tracking sees every load this client starts.
                SensorsDataAutoTrackHelper.loadUrl2(view, loadUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start clears the failure flag, so an error from the previous page does not
            // stick; the error callbacks can set it again during this load.
            activity.setLoadFailedWithHtml(false);
            activity.showLoadingLayout(false);
            activity.showLoadingDialog(false);
        }

        /**
         * 加载出错处理
         *
         * @param view        webview
         * @param errorCode   错误码
         * @param description 错误详情
         * @param failingUrl  错误的url
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23+ the request-based overload's super call forwards main-frame errors to
            // this method, so the version check leaves the flag to that overload there and this
            // branch covers older systems only.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//5.x
                activity.setLoadFailedWithHtml(true);
            }
        }

        /**
         * 加载出错处理
         *
         * @param view    webview
         * @param request 请求
         * @param error   错误
         */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures are ignored; only a failed main document marks the page as
            // failed.
            if (request.isForMainFrame()) {
                activity.setLoadFailedWithHtml(true);
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书校验失败时中止加载
        }

        /**
         * 重写此方法表明点击网页里面的链接还是在当前的webView里跳转
         *
         * @param view WebView
         * @param url  url
         * @return ture
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Runs before the special-URL check, so processSpecialAuth sees every navigated URL,
            // including those WebViewHelper then consumes.
            activity.processSpecialAuth(view, url);
            // When WebViewHelper consumes the URL, the navigation is swallowed and none of the
            // loading UI below changes.
            if (WebViewHelper.handleSpecialUrl(activity, url)) {
                return true;
            }

            activity.showLoadingLayout(false);
            activity.setLoadFailedWithHtml(false);
            // If building the JSON or parsing extraJson throws, the load below never happens, but
            // the UI resets after the catch still run and true is still returned, so the view
            // stays on the current page.
            try {
                JSONObject params = new JSONObject();
                HashMap<String, String> headParamMap = new HashMap<>();
                // With includePhead, the phead JSON (with SDK info added under a decrypted key)
                // and the device info go into params for the JS route and into headParamMap for
                // the header route, where each value is the JSON serialized as a string.
                if (activity.includePhead) {
                    JSONObject headJson = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                    headJson.put(StringDecryptor.decrypt(""), AdCoreSdk.getSdkInfo().toString());
                    params.put(StringDecryptor.decrypt(""), headJson);
                    headParamMap.put(StringDecryptor.decrypt(""), headJson.toString());

                    JSONObject systemInfoJson = AdCoreSdk.buildDeviceInfo();
                    params.put(StringDecryptor.decrypt(""), systemInfoJson);
                    headParamMap.put(StringDecryptor.decrypt(""), AdCoreSdk.buildDeviceInfo().toString());
                    headParamMap.get(StringDecryptor.decrypt(""));
                }
                // Extra entries are copied after the phead keys, so an extra key with the same
                // name overwrites that value in params; they are never added to headParamMap.
                if (activity.extraJson != null && !TextUtils.isEmpty(activity.extraJson)) {
                    JSONObject extra = new JSONObject(activity.extraJson);
                    Iterator<String> iterator = extra.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        params.put(key, extra.get(key));
                    }
                }
                // jsLoadMode=false，采用http header传递参数
                if (activity.jsLoadMode) {
                    WebViewHelper.loadUrlWithParams(view, url, params);
                } else {
                    String paramsJson = params.toString();
                    // The check looks at params, not headParamMap, so extras alone select the
                    // header branch even when the header map is empty.
                    if (TextUtils.isEmpty(paramsJson) || paramsJson.equals(StringDecryptor.decrypt(""))) {
                        view.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    } else {
                        view.loadUrl(url, headParamMap);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url, headParamMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These resets run for every navigation not claimed by WebViewHelper, even after an
            // exception. Returning true stops the WebView from loading the URL itself, because
            // this client has already started the load or dropped it.
            activity.setPageLoadState(false);
            activity.showRefreshLable(false);
            activity.showLoadingDialog(false);
            return true;
        }

}
