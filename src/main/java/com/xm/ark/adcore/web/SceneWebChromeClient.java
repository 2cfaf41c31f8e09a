package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of {@link SceneSdkWebView}: file inputs go to its file chooser.
 */
class SceneWebChromeClient extends WebChromeClient {
    final SceneSdkWebView webView;
    final WebChromeHandler.FileChooser fileChooser;

    SceneWebChromeClient(SceneSdkWebView webView, WebChromeHandler.FileChooser fileChooser) {
        this.webView = webView;
        this.fileChooser = fileChooser;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        fileChooser.showFileChooser(filePathCallback);
        return true;
    }

    /** The file chooser of the older web views (before Android 5). */
    public void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType, String capture) {
        fileChooser.openFileChooser(uploadCallback, acceptType);
    }
}
