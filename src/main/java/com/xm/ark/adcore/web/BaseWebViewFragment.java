package com.xm.ark.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.BaseFragment;

/**
 * A fragment that shows one web page: its web view sits in a content layout, a no-data view replaces it when the
 * page fails, a loading page covers it while it loads and a timeout runnable gives up on a page that never finishes.
 * {@link FragmentWebViewClient} and {@link LoadProgressChromeClient} drive these states.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected final String logTag = StringDecryptor.decrypt("");
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected WebView contentWebView;
    protected View contentLayout;
    protected View noDataView;
    protected Runnable timeoutRunnable;

    /** The page failed to load (set while loading, acted on when the progress reaches 100). */
    protected boolean loadFailed;
    /** The last page load ended in an error. */
    protected boolean hasLoadError;
    /** Swallow the next progress completion once (a reload is on its way). */
    protected boolean skipProgressComplete;

    public abstract void hideLoadingPage();

    /** The page failed to load and the no-data view is shown. */
    protected abstract void onLoadError();
}
