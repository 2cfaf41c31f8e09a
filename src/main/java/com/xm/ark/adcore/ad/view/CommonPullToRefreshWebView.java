package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A pull-to-refresh layout around the SDK's web view: the refreshable view is the {@link ObservableWebView} it
 * holds (the one its layout declares, else one it makes).
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private WebView refreshableView;

    public CommonPullToRefreshWebView(Context context) {
        super(context);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView getRefreshableView() {
        if (refreshableView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof WebView) {
                    refreshableView = (WebView) child;
                    break;
                }
            }
        }
        if (refreshableView == null) {
            refreshableView = new ObservableWebView(getContext());
            // setRefreshContent adds the view itself
            setRefreshContent(refreshableView);
        }
        return refreshableView;
    }
}
