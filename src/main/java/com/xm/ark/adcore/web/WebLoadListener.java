package com.xm.ark.adcore.web;

/**
 * A screen's own listener of the page loads of a {@link SceneSdkWebView} (set with setCusWebLoadListener).
 */
public interface WebLoadListener {
    /** The page is about to load {@code url}. */
    void onUrlLoading(String url);
}
