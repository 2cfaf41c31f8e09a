/*
 * Keeps navigation inside a BaseWebViewFragment's WebView: WebViewHelper may claim special URLs,
 * and any other URL is loaded into the same view after the fragment's hasLoadError flag is
 * cleared.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class FragmentWebViewClient extends WebViewClient {

        final BaseWebViewFragment fragment;

        FragmentWebViewClient(BaseWebViewFragment fragment) {
            this.fragment = fragment;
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
            // Only delegates to the superclass; nothing in this client sets hasLoadError.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 防止加载网页时调起系统浏览器
         *
         * @param view WebView
         * @param url  url
         * @return ture
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (WebViewHelper.handleSpecialUrl(fragment.getContext(), url)) {
                return true;
            }
            // Cleared before loading so an error recorded for the previous page does not carry
            // over; returning true keeps the WebView from handling the URL again.
            fragment.hasLoadError = false;
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);

            return true;
        }

}
