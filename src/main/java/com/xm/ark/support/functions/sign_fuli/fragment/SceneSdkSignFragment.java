/*
 * Shows the sign page in a SceneSdkWebView. The host sets the ad path and start source before data
 * setup. initView finds the web view, and initData URL-encodes the start source, appends it to a
 * path and loads the resulting web URL. Pause, resume and visibility changes pause or resume the
 * web view, back presses go to the web view first, and onDestroy releases it.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {
    public static final String KEY_START_FROM;
    /**
     * This is the default start source; setStartFrom replaces it, possibly with null when the host
     * intent lacks the extra.
     */
    private String startFrom = StringDecryptor.decrypt("");
    private SceneSdkWebView webView;
    private SceneAdPath adPath;
    private Rect mContentRect = new Rect();

    static {
        StringDecryptor.decrypt("");
        KEY_START_FROM = StringDecryptor.decrypt("");
    }


    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.initWebInterface();
            webView.setAdPath(adPath);
            String preEncodeWelfareStr = "";
            try {
                // URLEncoder.encode throws NullPointerException when startFrom is null; for
                // example, a source of "a b" becomes "a+b" before it is appended.
                preEncodeWelfareStr = URLEncoder.encode(startFrom, StringDecryptor.decrypt(""));
            } catch (Exception e) {
                // the parameter stays empty when it cannot be encoded
            }
            webView.setFirstUrl(NetSeverUtils.getWebUrl(StringDecryptor.decrypt("") + preEncodeWelfareStr), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // When the web view exists its answer is returned directly, so the base handling runs
            // only before initView or after onDestroy clears the field.
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after releaseResources makes later pause, resume and visibility
        // callbacks skip the released view.
        if (webView != null) {
            webView.releaseResources();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only when the user-visible hint is set keeps a hidden fragment from resuming
        // its web view, and setUserVisibleHint resumes it when it becomes visible.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
    }

    public void setStartFrom(String from) {
        this.startFrom = from;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsInitData, inherited from BaseFragment, makes visibility changes that arrive before
        // data setup do nothing; until then onResume handles resuming.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }
    }

}
