package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * The SDK's WebView: reports scrolling, tells taps from drags (see ClickDetectListener) and takes
 * the page's JS bridge object.
 */
public class ObservableWebView extends DWebView {

    /** Gets the scroll changes of the WebView. */
    public interface OnScrollChangedCallback {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangedCallback onScrollChangedCallback;
    View.OnClickListener onClickListener;

    public ObservableWebView(Context context) {
        super(context);
        setOnTouchListener(new ClickDetectListener(this));
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ClickDetectListener(this));
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    /** What a tap (not a drag) on the page does. */
    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /** Registers the page's JS bridge object (the bridge's default namespace). */
    public void setJavascriptInterface(Object jsInterface) {
        addJavascriptInterface(jsInterface, "");
    }

    /** The same, for callers that hand over only the object. */
    public void addJavascriptInterface(Object jsInterface) {
        setJavascriptInterface(jsInterface);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        OnScrollChangedCallback callback = onScrollChangedCallback;
        if (callback != null) {
            callback.onScroll(l, t, oldl, oldt);
        }
    }
}
