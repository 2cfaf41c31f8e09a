/*
 * Base for JavaScript bridge objects: it keeps the WebView and its container behind weak
 * references and holds the Context strongly until destroy. Subclasses reach the view and container
 * through getWebView and getContainer. These return null once destroy has run or the referent has
 * been collected, so every caller must check for null.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * jsbridge基类，以弱引用持有webView和容器，避免内存泄漏
 */
public class BaseWebInterface {
    private static final String TAG = StringDecryptor.decrypt("");
    protected Context mContext;
    /**
     * Set by destroy and not reset here; subclasses can read it to ignore calls that arrive after
     * teardown.
     */
    protected boolean isDestory = false;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context mContext, WebView webView, IBaseWebViewContainer container)
    {
        this.mContext = mContext;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);

    }

    /**
     * Nulls the reference fields after clearing them, so the null checks in the getters below
     * return null for a destroyed bridge.
     */
    public void destroy()
    {
        isDestory = true;
        if (null!=webViewReference) {
            webViewReference.clear();
            webViewReference = null;
        }
        if (null!=containerReference) {
            containerReference.clear();
            containerReference = null;
        }
        mContext = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @return IBaseWebViewContainer，已释放时为null
     */
    protected IBaseWebViewContainer getContainer() {
        IBaseWebViewContainer webViewContainer = null;
        if (null!=containerReference)
        {
            webViewContainer = containerReference.get();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return webViewContainer;
    }

    protected WebView getWebView() {
        WebView webView = null;
        if (null!=webViewReference)
        {
            webView = webViewReference.get();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return webView;
    }
}
