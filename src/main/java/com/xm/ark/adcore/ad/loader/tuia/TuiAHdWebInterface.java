/*
 * JavaScript bridge for an H5 ad page: a page loaded in the WebView can call close to dismiss the
 * hosting container, or reward to set a process-wide flag saying the reward has been granted.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.RewardState;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    public static final String NAME_INTERFACE = StringDecryptor.decrypt("");

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /**
     * 关闭H5广告页面
     */
    @JavascriptInterface
    public void close() {
        // The container can be null, in which case close does nothing.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void reward(String str) {
        // 标记已获得奖励
        RewardState.rewarded = true;
        StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
    }

}
