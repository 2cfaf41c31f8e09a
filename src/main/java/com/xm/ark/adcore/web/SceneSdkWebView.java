/*
 * A RelativeLayout container that hosts a pull-to-refresh WebView with a loading page and an error
 * view, and acts as the native side of a JavaScript bridge. onFinishInflate wires the child views,
 * the WebView clients, the refresh listener and a main-thread Handler. initWebInterface must then
 * create the bridge, because loadPage returns early while webInterface is null. loadPage builds a
 * JSON body and a header map from the ad path, the common request parameters and the SDK's custom
 * parameters, then either POSTs the body or GETs the URL with the headers, and arms a 30-second
 * timeout. EventBus subscribers on the main thread forward web messages into the page, gate them
 * by a unique-flag match and reload on user-ID changes; releaseResources tears this down and
 * unregisters from the bus.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.EventPayload;
import unnamed.WebEvent;
import unnamed.UserIdChangeEvent;
import unnamed.WebNotifyEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, WebChromeHandler.FileChooser {

    /**
     * Read once when the view is constructed and passed to WebViewHelper.initWebView in
     * onFinishInflate; later SDK state changes do not affect this instance.
     */
    protected boolean sdkEnabled = AdCoreSdk.isSdkEnabled();

    protected final String className = this.getClass().getSimpleName();

    /**
     * 是否正在加载
     */
    protected boolean loading = false;

    /**
     * 是否加载完成
     */
    protected boolean loaded = false;

    /**
     * When true, loadPage adds the common request parameters and the SDK custom parameters to both
     * the POST body and the GET header map; setFirstUrl overwrites it.
     */
    protected boolean includeHeaders = true;

    /**
     * 重新加载是否需要使用post还是get，默认使用post
     */
    boolean usePost = true;

    /**
     * URL that loadPage requests on every load and reload.
     */
    protected String firstUrl;

    protected CommonPullToRefreshWebView pullToRefreshView;

    protected ObservableWebView webView;

    /**
     * Delegate for file-chooser requests; while it is null, openFileChooser and showFileChooser do
     * nothing, so the ValueCallback they receive is not invoked here.
     */
    private WebChromeHandler.FileChooser fileChooserCallback;

    /**
     * JavaScript bridge created by initWebInterface; its unique flag is what onWebNotifyEvent
     * compares against and what onPause sends out.
     */
    protected SceneSdkBaseWebInterface webInterface;

    protected CommonErrorView errorView;
    protected CommonPageLoading loadingPage;

    /**
     * Main-looper Handler created in onFinishInflate and used only to schedule timeoutRunnable;
     * set to null by releaseResources.
     */
    protected Handler handler;

    /**
     * RefreshRunnable bound to this view, re-posted to run 30 seconds after each loadPage.
     */
    protected Runnable timeoutRunnable;

    /**
     * When true, handleBackPressed sends a script to the page and reports the back press as
     * handled by the page.
     */
    private boolean onBackPressedEnabled;

    protected boolean reloadWhenLogin;

    /**
     * 刷新
     */
    boolean refreshing = false;


    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否在前后台切换的时候执行webView的onResume和onPause
     */
    protected boolean resumeOnPause = true;

    /**
     * 页面来源相关信息
     */
    SceneAdPath adPath = null;

    /**
     * Held so that a callback set before inflation can still be attached to the WebView in
     * onFinishInflate.
     */
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;

    WebLoadListener cusWebLoadListener;

    LoadListener loadListener;

    /**
     * Single-method load callback; this class only stores it through setLoadListener and clears it
     * in releaseResources.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Notified from onRefreshComplete, which runs both when a refresh ends and at the start of
     * every loadPage that gets past its null checks.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }

    private RefreshProxyListener refreshProxyListener;

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }


    /**
     * Runs once the XML children exist, so each lookup here depends on the layout defining these
     * IDs; it also registers this view on the event bus, which releaseResources undoes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EventBusUtil.register(this);
        // The error view's retry button goes through SceneWebViewClickListener, which holds a
        // reference to this container.
        errorView = ((CommonErrorView) findViewById(R.id.no_data_view));
        errorView.setRefrshBtClickListner(new SceneWebViewClickListener(this));
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        pullToRefreshView = findViewById(R.id.share_order_webView);
        // Load-more stays off permanently; pull-to-refresh also starts off and is turned on only
        // through enablePullToRefresh(true).
        pullToRefreshView.setEnableLoadMore(false);

        enablePullToRefresh(false);

        bannerContainer = findViewById(R.id.fl_ad_container);

        // The WebView is the refreshable child of the pull-to-refresh view, not a direct child of
        // this layout.
        webView = (ObservableWebView) pullToRefreshView.getRefreshableView();
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        WebViewHelper.initWebView(getContext(), webView, sdkEnabled);
        SceneWebChromeClient chromeClient = new SceneWebChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);
        SceneWebViewClient viewClient = new SceneWebViewClient(this);
        webView.setWebViewClient(viewClient);

        // Attaches any callback passed to setOnScrollChangedCallback before inflation; the value
        // may be null.
        webView.setOnScrollChangedCallback(scrollChangedCallback);

        pullToRefreshView.setOnRefreshListener(new SceneRefreshListener(this));

        // Bound to the main looper so the timeout runnable runs on the UI thread whichever thread
        // calls loadPage.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new RefreshRunnable(this);
    }

    private ViewGroup bannerContainer;

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }


    /**
     * 设置默认第一个加载的地址
     *
     * @param firstUrl      url
     * @param includeHeader 是否需要包含请求公共参数
     */
    public void setFirstUrl(String firstUrl, boolean includeHeader) {
        // Switches to GET mode, so parameters travel as request headers rather than a body.
        // Example: setFirstUrl(url, true) gives usePost=false and includeHeaders=true, and
        // loadPage then calls loadUrl(url, headers). If initWebInterface has not run yet, the URL
        // is stored but not loaded until the next reload.
        usePost = false;
        this.firstUrl = firstUrl;
        this.includeHeaders = includeHeader;
        loadPage();
    }

    public void addJavascriptInterface(Object jsObject) {
        webView.addJavascriptInterface(jsObject);
    }


    ViewGroup nativeAdGroup;

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up lazily and cached; if the layout lacks the view, this returns null and repeats
        // the lookup on every call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public void setActionButtons(String buttonsJsonArray) {

    }

    @Override
    public Activity getActivity() {

        // Returns null when the context is not itself an Activity, for example a wrapped context;
        // close then does nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * 是否在后退的时候通知网页
     *
     * @param result
     */
    @Override
    public void enableOnBackPressed(boolean result) {
        this.onBackPressedEnabled = result;
    }

    /**
     * 是否在前后台切换的时候执行webView的onResume和onPause
     *
     * @param result
     */
    @Override
    public void enableOnResumeOnPause(boolean result) {
        this.resumeOnPause = result;
    }


    @Override
    public void enablePullToRefresh(boolean result) {
        // The null check covers calls made before onFinishInflate or after releaseResources.
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(result);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean reloadWhenLogin) {
        this.reloadWhenLogin = reloadWhenLogin;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void reload() {
        // Goes through loadPage, so it keeps the current mode: POST by default, GET once
        // setFirstUrl has been called.
        loadPage();
    }

    public void setCusWebLoadListener(WebLoadListener cusWebLoadListener) {
        this.cusWebLoadListener = cusWebLoadListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setFileChooserCallBack(WebChromeHandler.FileChooser callBack) {
        fileChooserCallback = callBack;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        refreshProxyListener = listener;
    }

    /**
     * Clears the view's references; afterwards loadPage returns immediately because webView and
     * webInterface are null, so this container cannot load again.
     */
    public void releaseResources() {
        if (pullToRefreshView != null) {
            pullToRefreshView.closeHeaderOrFooter();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            // Passing null removes every pending post on this handler, including a scheduled
            // timeout, so it cannot run against the nulled views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timeoutRunnable != null) {
            timeoutRunnable = null;
        }
        // Matches the register call in onFinishInflate; without it the event bus keeps delivering
        // events to, and referencing, this view.
        EventBusUtil.unregister(this);
    }

    /**
     * 在Activity的onBackPressed()中直接调用
     *
     * @return 是否由网页处理后退
     */
    public boolean handleBackPressed() {
        // The result is just onBackPressedEnabled; the script is sent without waiting for the
        // page, and true tells the caller the page has taken over back handling.
        boolean callResult;
        if (onBackPressedEnabled) {
            WebViewHelper.evaluateJs(webView, StringDecryptor.decrypt(""));
        }
        callResult = onBackPressedEnabled;
        return callResult;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uriValueCallback, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooser(uriValueCallback, acceptType);
        }
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> uriValueCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooser(uriValueCallback);
        }
    }

    /**
     * For code 0, sets flagMatched to true when the event data equals this bridge's unique flag,
     * or when there is no bridge or no data, and to false otherwise. Example: data equal to
     * another container's flag makes this view ignore web messages until a later notify names it
     * or carries null data. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent webNotifyEvent) {
        if (webNotifyEvent == null || webView == null) {
            return;
        }

        switch (webNotifyEvent.getWhat()) {
            case 0:
                if (webInterface != null && webNotifyEvent.getData() != null) {
                    flagMatched = webInterface.getUniqueFlag().equals(webNotifyEvent.getData());
                } else {
                    flagMatched = true;
                }
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                break;
            default:
                break;
        }
    }

    /**
     * Starts true, so a new container accepts web messages before any notify event arrives.
     */
    private boolean flagMatched = true;

    /**
     * For code 0, builds a JavaScript call from the payload's event name and data and evaluates it
     * in this page; it is skipped entirely while flagMatched is false or after release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebEvent webEvent) {
        if (webEvent == null || webView == null || !flagMatched) {
            return;
        }
        switch (webEvent.getWhat()) {
            case 0:
                EventPayload data = webEvent.getData();
                StringDecryptor.decrypt("");
                data.getEventData();
                WebViewHelper.evaluateJs(webView, WebViewHelper.buildJsCall(StringDecryptor.decrypt(""), data.getEventName(), data.getEventData()));
                break;
            default:
                break;
        }
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    @Override
    public void updateTipStatus(int toastCount) {

    }

    /**
     * Called at the start of every load as well, so a refresh header that is still open closes
     * before the new page starts loading.
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.closeHeaderOrFooter();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    /**
     * Reloads on a user-ID change only when enableReloadWhenLogin(true) was set; after release,
     * webView is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event == null || webView == null) {
            return;
        }
        if (reloadWhenLogin) {
            reload();
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Requires both webView and webInterface; otherwise it returns after resetting refreshing. It
     * shows the loading page and hides the error view and the WebView before requesting the page,
     * so the WebView stays hidden until showWebView is called.
     */
    protected void loadPage() {
        refreshing = false;
        System.currentTimeMillis();
        if (webView == null || webInterface == null) {
            return;
        }

        loading = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        if (handler != null && timeoutRunnable != null) {
            // Removing before posting keeps a single pending timeout: loads at 0 s and 10 s make
            // it fire at 40 s, not at 30 s.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 30 * 1000);
        }
        try {
            JSONObject params = new JSONObject();
            Map<String, String> headers = new HashMap<>();

            // Entrance and source go into one JSON object, stored as an object in the body and as
            // its JSON string in the headers.
            if (adPath != null) {
                JSONObject oJSONObject = new JSONObject();
                oJSONObject.put(StringDecryptor.decrypt(""), adPath.getActivityEntrance());
                oJSONObject.put(StringDecryptor.decrypt(""), adPath.getActivitySource());
                params.put(StringDecryptor.decrypt(""), oJSONObject);
                headers.put(StringDecryptor.decrypt(""), oJSONObject.toString());
            }
            if (includeHeaders) {
                JSONObject pheadJsonObject = NetSeverUtils.getPheadJson(getContext());
                params.put(StringDecryptor.decrypt(""), pheadJsonObject);
                headers.put(StringDecryptor.decrypt(""), pheadJsonObject.toString());

                params.put(StringDecryptor.decrypt(""), AdCoreSdk.getCustomParams());
                headers.put(StringDecryptor.decrypt(""), AdCoreSdk.getCustomParams().toString());
            }

            // The POST path sends params as the body; the header map is built but not used on this
            // path.
            if (usePost) {
                WebViewHelper.postUrl(webView, firstUrl, params);
            } else {
                String paramsStr = params.toString();
                // If the serialized params are empty or equal a fixed marker string, the URL loads
                // without the header map.
                if (TextUtils.isEmpty(paramsStr) || paramsStr.equals(StringDecryptor.decrypt(""))) {
                    webView.loadUrl(firstUrl);
                    // Each loadUrl is mirrored to the analytics auto-track helper with the same
                    // URL, and the same headers when they are sent.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                } else {
                    webView.loadUrl(firstUrl, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, headers);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counterpart to the hideWebView call in loadPage.
     */
    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * When enabled, sends a script to the page; meant to be called from the host Activity's
     * onResume.
     */
    public void onResume() {
        if (resumeOnPause) {
            WebViewHelper.evaluateJs(webView, StringDecryptor.decrypt(""));
        }
    }

    /**
     * First raises web event 0 carrying this bridge's unique flag, then, when enabled, sends a
     * script to the page.
     */
    public void onPause() {
        if (webInterface != null) {
            WebViewHelper.notifyWebEvent(0, webInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            WebViewHelper.evaluateJs(webView, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Stores the callback for onFinishInflate and also applies it at once if the WebView already
     * exists.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        this.scrollChangedCallback = onScrollChangedCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    /**
     * Needs the WebView from onFinishInflate and must run before setFirstUrl or reload, because
     * loadPage exits while webInterface is null.
     */
    public void initWebInterface() {
        if (webView != null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }
    }

    /**
     * Read only by the next loadPage; setting it does not trigger a reload.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }
}
