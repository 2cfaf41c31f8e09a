package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * File choosing for the SDK's web pages: what a chrome client hands a page's file input to.
 */
public final class WebChromeHandler {

    private WebChromeHandler() {
    }

    public interface FileChooser {
        void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType);

        void showFileChooser(ValueCallback<Uri[]> filePathCallback);
    }

    /** A {@link FileChooser} (the activity that shows the chooser). */
    public interface FileChooserListener extends FileChooser {
    }
}
