package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Chrome client of {@link CommonWebViewActivity}: load progress to the progress bar, page title to the outer
 * title, file inputs to the file chooser.
 */
class CommonWebChromeClient extends WebChromeClient {
    final CommonWebViewActivity activity;
    final WebChromeHandler.FileChooser fileChooser;

    CommonWebChromeClient(CommonWebViewActivity activity, WebChromeHandler.FileChooser fileChooser) {
        this.activity = activity;
        this.fileChooser = fileChooser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CommonWebViewActivity.doSetLoadProgress(activity, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView outerTitle = CommonWebViewActivity.getOuterTitle(activity);
        if (outerTitle != null && title != null && outerTitle.getText().length() == 0) {
            outerTitle.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        fileChooser.showFileChooser(filePathCallback);
        return true;
    }

    /** The file chooser of the older web views (before Android 5). */
    public void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType, String capture) {
        fileChooser.openFileChooser(uploadCallback, acceptType);
    }
}
