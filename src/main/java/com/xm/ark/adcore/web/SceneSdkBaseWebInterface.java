package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AndroidIdPolicy;
import unnamed.DownloadManagerHelper;
import unnamed.LaunchPageGuard;
import unnamed.NotificationHelper;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * JS与Android交互接口类基类
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecryptor.decrypt("");
    private String mUniqueFlag;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;
    protected boolean isDestory = false;
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    protected Context mContext;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    protected IBaseWebViewContainer getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }

    protected WebView getWebView() {
        return webViewReference != null ? webViewReference.get() : null;
    }

    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    //保存nativeAd数据对象
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    // 原生广告注册用的点击view
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * 关闭页面
     *
     * @param arg
     */
    @JavascriptInterface
    public void close(JSONObject arg) throws JSONException {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * balance金额改变
     *
     * @param args
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject args) {
    }

    /**
     * 获取当前接口的唯一标识
     *
     * @return
     */
    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        final boolean enabled = arg.optBoolean(StringDecryptor.decrypt(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enabled);
                }
            }
        }, false);
    }

    /**
     * @param arg
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        final boolean enabled = arg.optBoolean(StringDecryptor.decrypt(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enabled);
                }
            }
        }, false);
    }

    /**
     * @param arg
     * @throws JSONException
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        final boolean enabled = arg.optBoolean(StringDecryptor.decrypt(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    /**
     * @param arg
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        final boolean enabled = arg.optBoolean(StringDecryptor.decrypt(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enabled);
                }
            }
        }, false);
    }

    /**
     * @param arg
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        arg.optBoolean(StringDecryptor.decrypt(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    @JavascriptInterface
    public void appAction(JSONObject arg) {

    }

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject arg) {
        if (getActivity() != null) {
            Activity activity = getActivity();
            AndroidIdPolicy.getInstance().onPrivacyAgreementAuthorized(activity);
        }
    }

    @JavascriptInterface
    public String sGetItem(JSONObject arg) {
        final String key = arg.optString(StringDecryptor.decrypt(""));
        final String defValue = arg.optString(StringDecryptor.decrypt(""), "");
        String value = new SharePrefenceUtils(mContext, StringDecryptor.decrypt("")).getString(StringDecryptor.decrypt("") + key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defValue;
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject arg) {
        final String key = arg.optString(StringDecryptor.decrypt(""));
        final String value = arg.optString(StringDecryptor.decrypt(""));

        new SharePrefenceUtils(mContext, StringDecryptor.decrypt("")).putString(StringDecryptor.decrypt("") + key, value);

        return true;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject arg) {
        SharePrefenceUtils sp = new SharePrefenceUtils(mContext, StringDecryptor.decrypt(""));
        final String key = arg.optString(StringDecryptor.decrypt(""));
        sp.remove(StringDecryptor.decrypt("") + key);
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

    }

    /**
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject args, CompletionHandler handler) throws JSONException {
        if (args == null) {
            return;
        }
    }

    @JavascriptInterface
    public void loadAdSdk(JSONObject arg, final CompletionHandler handler) throws JSONException {
        if (arg == null || mAdWorkers == null) {
            return;
        }
        final String adKey = arg.optString(StringDecryptor.decrypt(""));
        final String activityEntrance = arg.optString(StringDecryptor.decrypt(""));
        final String activitySource = arg.optString(StringDecryptor.decrypt(""));
        final JSONObject json = new JSONObject();
        json.put(StringDecryptor.decrypt(""), adKey);

        AdWorker adWorker = mAdWorkers.get(adKey);
        mAdLoaded.put(adKey, false);
        if (adWorker == null) {
            SceneAdRequest request = new SceneAdRequest(adKey);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, request, null);
            mAdWorkers.put(adKey, adWorker);
        }
        // bound at each call: a worker kept for this ad key reports to the latest call's handler
        adWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                mAdLoaded.put(adKey, true);

                try {
                    json.put(StringDecryptor.decrypt(""), 1);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdFailed(String s) {
                try {
                    json.put(StringDecryptor.decrypt(""), 2);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 6);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    json.put(StringDecryptor.decrypt(""), 3);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 4);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 5);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardFinish() {
                try {
                    json.put(StringDecryptor.decrypt(""), 9);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onStimulateSuccess() {
                try {
                    json.put(StringDecryptor.decrypt(""), 8);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onVideoFinish() {
                try {
                    json.put(StringDecryptor.decrypt(""), 7);
                    handler.setProgressData(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }
        });
        adWorker.load();
    }

    @JavascriptInterface
    public void showAd(JSONObject arg) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }
        String adKey = arg.optString(StringDecryptor.decrypt(""));
        String activityType = arg.optString(StringDecryptor.decrypt(""));
        final AdWorker adWorker = mAdWorkers.get(adKey);
        if (adWorker != null) {
            Boolean isAdLoaded = mAdLoaded.get(adKey);
            if (isAdLoaded) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestory) {
                            return;
                        }
                        Activity activity;
                        if (activityType != null && activityType.equals(StringDecryptor.decrypt(""))) {
                            activity = ActivityUtils.getTopActivity();
                        } else {
                            activity = getActivity();
                        }
                        if (activity == null) {
                            activity = (Activity) mContext;
                        }
                        adWorker.show(activity);
                    }
                }, false);
            }
        }
    }

    @JavascriptInterface
    public void loadAdView(JSONObject arg) throws JSONException {
        if (arg == null || mContext == null) {
            return;
        }
        final String adKey = arg.optString(StringDecryptor.decrypt(""));
        final String activityEntrance = arg.optString(StringDecryptor.decrypt(""));
        final String activitySource = arg.optString(StringDecryptor.decrypt(""));
        final int adWidth = PxUtils.dip2px((float) arg.optDouble(StringDecryptor.decrypt("")));

        final JSONObject json = new JSONObject();
        json.put(StringDecryptor.decrypt(""), adKey);
        AdWorker adWorker = mAdWorkersForNative.get(adKey);
        mAdLoadedForNative.put(adKey, false);
        if (adWorker == null) {
            // 为了控制广告的宽度，需要自己构建一个容器view
            FrameLayout container = new FrameLayout(mContext);
            if (adWidth > 0) {
                container.setLeft(0);
                container.setRight(adWidth);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(container);
            SceneAdRequest request = new SceneAdRequest(adKey);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, request, adWorkerParams);
            mAdWorkersForNative.put(adKey, adWorker);
        }
        adWorker.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(adKey, true);
                try {
                    json.put(StringDecryptor.decrypt(""), 1);
                } catch (JSONException e) {
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }

                AdWorker adWorker = mAdWorkersForNative.get(adKey);
                if (adWorker != null) {
                    AdWorkerParams params = adWorker.getParams();
                    IBaseWebViewContainer webViewContainer = getContainer();
                    if (webViewContainer == null) {
                        return;
                    }
                    ViewGroup container = webViewContainer.getBannerContainer();
                    if (container == null) {
                        return;
                    }

                    if (params != null && params.getBannerContainer() != null) {

                        ViewGroup adContainer = params.getBannerContainer();
                        if (adContainer.getParent() == null) {
                            container.addView(adContainer, adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                        // 清空容器中旧的广告view
                        adContainer.removeAllViews();

                        ViewGroup.LayoutParams adLayoutParams = adContainer.getLayoutParams();
                        adLayoutParams.width = adWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adWidth;
                        adContainer.setLayoutParams(adLayoutParams);
                        Activity activity = getActivity();
                        if (activity == null) {
                            activity = (Activity) mContext;
                        }
                        adWorker.show(activity);
                        // 先把广告容器隐藏并移到屏幕右侧之外，布局完成后再移回
                        adContainer.setVisibility(View.INVISIBLE);
                        adContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                        adContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                adContainer.animate().translationX(0).setDuration(200).start();
                                adContainer.setVisibility(View.VISIBLE);
                                // 把广告宽高告知h5
                                try {
                                    json.put(StringDecryptor.decrypt(""), PxUtils.px2dp(adContainer.getHeight()));
                                    json.put(StringDecryptor.decrypt(""), PxUtils.px2dp(adWidth));
                                    json.put(StringDecryptor.decrypt(""), adKey);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (webView != null) {
                                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                                    webView.loadUrl(method);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void onAdClicked() {
                try {
                    json.put(StringDecryptor.decrypt(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (isDestory) {
                    return;
                }

                try {
                    json.put(StringDecryptor.decrypt(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    json.put(StringDecryptor.decrypt(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String method = StringDecryptor.decrypt("") + json.toString() + StringDecryptor.decrypt("");
                    webView.loadUrl(method);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, method);
                }

            }
        });
        adWorker.load();
    }

    @JavascriptInterface
    public void hideAdView(JSONObject arg) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }

                String adKey = arg.optString(StringDecryptor.decrypt(""));
                final AdWorker adWorker = mAdWorkersForNative.get(adKey);
                if (adWorker != null) {
                    AdWorkerParams params = adWorker.getParams();
                    ViewGroup container = params.getBannerContainer();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdView(JSONObject arg) throws JSONException {
        if (arg == null) {
            return;
        }
        final int xPx = PxUtils.dip2px(arg.optInt(StringDecryptor.decrypt("")));
        final int yPx = PxUtils.dip2px(arg.optInt(StringDecryptor.decrypt("")));
        String adKey = arg.optString(StringDecryptor.decrypt(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adKey);
        if (adWorker != null) {
            Boolean isAdLoaded = mAdLoadedForNative.get(adKey);
            if (isAdLoaded) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestory) {
                            return;
                        }
                        AdWorkerParams params = adWorker.getParams();
                        if (params != null && params.getBannerContainer() != null) {
                            ViewGroup container = params.getBannerContainer();
                            container.animate().setDuration(0).x(xPx).y(yPx).start();
                            container.setVisibility(View.VISIBLE);
                        }
                    }
                }, false);
            }
        }
    }

    /**
     * 微信支付
     *
     * @param args
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void pay(JSONObject args, final CompletionHandler handler) throws JSONException {
        if (mContext == null || args == null) {
            JSONObject failedResponse = new JSONObject();
            try {
                failedResponse.put(StringDecryptor.decrypt(""), 0);
                failedResponse.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String s = failedResponse.toString();
            handler.complete(s);
            return;
        }
        String source = args.optString(StringDecryptor.decrypt(""));
        if (source.equals(StringDecryptor.decrypt(""))) {
            ThreadUtils.runInUIThread(() -> payWithWeChat(args, handler), false);
        }
    }


    /**
     * 使用微信支付
     *
     * @param args
     * @param handler
     */
    private void payWithWeChat(JSONObject args, final CompletionHandler handler) {
        String data = null;
        try {
            data = args.optString(StringDecryptor.decrypt(""));
            data = AESUtils.decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject failedResponse = new JSONObject();
            try {
                failedResponse.put(StringDecryptor.decrypt(""), 0);
                failedResponse.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } catch (JSONException ex) {
                e.printStackTrace();
            }
            String s = failedResponse.toString();
            handler.complete(s);
            return;
        }
        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
        weChatService.pay(mContext, data, new IWXPayCallBack() {
            @Override
            public void payFail(int result, String desc) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecryptor.decrypt(""), 0);
                    data.put(StringDecryptor.decrypt(""), desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }

            @Override
            public void paySuccess() {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecryptor.decrypt(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }
        });
    }


    /**
     * 根据配置信息加载原生广告数据
     *
     * @param args
     * @param handler
     */
    @JavascriptInterface
    public void loadNativeAdData(JSONObject args, final CompletionHandler handler) throws Exception {

        if (args == null) {
            return;
        }
        PositionConfigBean.PositionConfigItem configItem = JSON.parseObject(args.toString(), PositionConfigBean.PositionConfigItem.class);

        //意味着是js端配置传递错误
        if (configItem == null) {
            if (handler != null) {
                handler.complete(StringDecryptor.decrypt(""));
            }
            return;
        }
        //获取指定广告源
        AdSource adSource = AdSourceManager.requireInstance().getSource(configItem.getAdPlatform());
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecryptor.decrypt(""));
            }
            return;
        }
        //为nativeAd创建一个唯一key值 配置广告平台+广告位id+当前时间戳
        final String adKey = createAdConfigKey(configItem);
        AdLoader adLoader = AdLoaderDispatcher.createLoader(getActivity(), adSource, configItem, new AdListener2() {

            @Override
            public void onAdLoaded() {

                final AdLoader adLoader = mAdLoaderMap.get(adKey);
                if (adLoader == null) {
                    return;
                }
                NativeAd<?> nativeADData = adLoader.getNativeADData();
                if (nativeADData == null) {
                    return;
                }
                JSONObject data = nativeADData.toJSONData();
                try {
                    data.put(StringDecryptor.decrypt(""), adKey);
                } catch (JSONException e) {
                }
                mNativeADDataMap.put(adKey, nativeADData);
                if (handler != null) {
                    handler.complete(StringDecryptor.decrypt("") + data.toString() + StringDecryptor.decrypt(""));
                }

            }

            @Override
            public void onAdFailed(String s) {
                if (handler != null) {
                    handler.complete(StringDecryptor.decrypt("") + s + StringDecryptor.decrypt(""));
                }
            }
        }, null, configItem.getAdId());
        adLoader.setSceneAdRequest(new SceneAdRequest(configItem.getAdId()));
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();
    }

    @JavascriptInterface
    public void nativeAdClick(JSONObject arg) {
        if (arg == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(arg);
                View adRegisterView = mNativeAdRegViewMap.get(arg.optString(StringDecryptor.decrypt("")));
                if (adRegisterView != null) {
                    adRegisterView.performClick();
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void registerNativeAd(JSONObject arg) {
        if (arg == null) {
            return;
        }

        String adKey = arg.optString(StringDecryptor.decrypt(""));

        NativeAd<?> nativeAd = mNativeADDataMap.get(adKey);
        if (nativeAd == null) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            if (getContainer() == null || mContext == null) {
                return;
            }

            View adRegisterView = mNativeAdRegViewMap.get(adKey);
            if (adRegisterView == null) {
                adRegisterView = new View(mContext);
                mNativeAdRegViewMap.put(adKey, adRegisterView);
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(adRegisterView);
                nativeAd.registerView(getContainer().getNativeAdGroup(), adRegisterView);
                nativeAd.registerView(getContainer().getNativeAdGroup(), clickViewList);
            }
        }, false);

    }

    @JavascriptInterface
    public String getAdheadString(JSONObject arg) throws JSONException {
        JSONObject adheadInfo = NetSeverUtils.getPheadJson(mContext);
        return adheadInfo.toString();
    }

    @JavascriptInterface
    public String getPheadString(JSONObject arg) throws JSONException {
        JSONObject phead = AdCoreSdk.buildDeviceInfo();
        return phead.toString();
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject arg) throws JSONException {
        return "";
    }

    // 跳转页面
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject obj) throws JSONException {
        final boolean support = TextUtils.equals(obj.optString(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
        if (support
                && LaunchPageGuard.checkLaunchPage(new LaunchSceneSdkPageTask(this, obj))) {
            return;
        }
        AdCoreSdk.openPage(mContext, obj.toString());
    }

    @JavascriptInterface
    public void launchH5(JSONObject obj) {
        String url = obj.optString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(StringDecryptor.decrypt(""))) {
                String policyPageUrl = AdCoreSdk.getSceneAdParams().getPolicyPageUrl();
                if (!TextUtils.isEmpty(policyPageUrl)) {
                    url = policyPageUrl;
                }
            } else if (url.contains(StringDecryptor.decrypt(""))) {
                String agreementPageUrl = AdCoreSdk.getSceneAdParams().getAgreementPageUrl();
                if (!TextUtils.isEmpty(agreementPageUrl)) {
                    url = agreementPageUrl;
                }
            }
        }
        String title = obj.optString(StringDecryptor.decrypt(""));
        Activity activity = getActivity();
        if (activity != null) {
            LaunchDispatcher.handleLaunchPayload(getActivity(),
                    StringDecryptor.decrypt("") + url + StringDecryptor.decrypt("") + title + StringDecryptor.decrypt(""));
        }
    }

    @JavascriptInterface
    public void getCurrentStep(JSONObject obj, final CompletionHandler handler) throws Exception {
        if (AdCoreSdk.getSceneAdParams() == null || AdCoreSdk.getSceneAdParams().getCurrentStepHandle() == null) {
            return;
        }
        String currentStep = AdCoreSdk.getSceneAdParams().getCurrentStepHandle().get();
        JSONObject result = new JSONObject();
        result.put(StringDecryptor.decrypt(""), currentStep);
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void getNetworkState(JSONObject obj, final CompletionHandler handler) throws Exception {
        handler.complete(Machine.buildNetworkState(mContext));
    }

    @JavascriptInterface
    public void getNetType(JSONObject obj, final CompletionHandler handler) {
        JSONObject result = new JSONObject();

        try {
            String s = Machine.buildNetworkState(mContext);
            result.put(StringDecryptor.decrypt(""), s);
        } catch (Exception e) {

        }

        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void checkMethod(JSONObject obj, final CompletionHandler handler) throws Exception {
        String methodName = obj.optString(StringDecryptor.decrypt(""));
        WebView webView = getWebView();
        int exists = webView instanceof DWebView && ((DWebView) webView).checkMethod(methodName) ? 1 : 0;
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecryptor.decrypt(""), exists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker adWorker: mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker: mAdWorkersForNative.values()) {
                adWorker.destroy();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        if (mAdLoaderMap != null) {
            for (AdLoader adLoader: mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }

            }
            mAdLoaderMap.clear();
        }
    }

    @JavascriptInterface
    public void reload(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void launchApp(JSONObject args, final CompletionHandler handler) {
        JSONObject result = new JSONObject();

        if (args == null) {
            try {
                result.put(StringDecryptor.decrypt(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        String packageName = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(StringDecryptor.decrypt(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        boolean success = AppUtils.launchApp(mContext, packageName);
        try {
            result.put(StringDecryptor.decrypt(""), success ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }

        final String text = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
                cm.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject args, final CompletionHandler handler) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
                    JSONObject result = new JSONObject();
                    result.put(StringDecryptor.decrypt(""), cm.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void isAppInstall(JSONObject args, final CompletionHandler handler) throws JSONException {
        if (args == null) {
            return;
        }
        String packageName = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        int install = AppUtils.isAppInstall(mContext, packageName) ? 1 : 0;
        JSONObject result = new JSONObject();
        result.put(StringDecryptor.decrypt(""), install);
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void sendMessage(JSONObject args) throws Exception {
        if (args == null) {
            return;
        }

        String eventName = args.optString(StringDecryptor.decrypt(""));
        String eventValue = args.optString(StringDecryptor.decrypt(""));
        AdCoreSdk.postEvent(eventName, eventValue);
    }


    @JavascriptInterface
    public void pullToRefresh(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void bind(JSONObject args, final CompletionHandler handler) throws Exception {
        if (mContext == null || args == null) {
            WxLoginResult errResult = new WxLoginResult();
            errResult.setResultCode(-1);
            errResult.setErrMsg(StringDecryptor.decrypt(""));
            handler.complete(JSON.toJSONString(errResult));
            return;
        }

        String platform = args.optString(StringDecryptor.decrypt(""));
        if (platform.equals(StringDecryptor.decrypt(""))) {
            callWxLoginAuthorize(handler);
        } else if (platform.equals(StringDecryptor.decrypt(""))) {
            callAliLoginAuthorize(handler);
        }
    }

    /**
     * 唤起微信授权登录
     */
    private void callWxLoginAuthorize(final CompletionHandler handler) {
        boolean isWXAppInstalled = AppUtils.isAppInstall(mContext, StringDecryptor.decrypt(""));

        if (!isWXAppInstalled) {
            JSONObject failRet = new JSONObject();
            try {
                failRet.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                failRet.put(StringDecryptor.decrypt(""), 0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            String string = failRet.toString();
            handler.complete(string);
            return;
        }

        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult resp) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult resp) {
                JSONObject result = new JSONObject();
                if (!resp.isSuccess()) {
                    try {
                        result.put(StringDecryptor.decrypt(""), 0);
                        result.put(StringDecryptor.decrypt(""), resp.getErrMsg());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        result.put(StringDecryptor.decrypt(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String string = result.toString();
                handler.complete(string);
            }
        });
    }

    /**
     * 唤起支付宝授权登录
     */
    private void callAliLoginAuthorize(final CompletionHandler handler) {
        boolean isAliPayInstalled = AppUtils.isInstallAlipay(mContext);

        if (!isAliPayInstalled) {
            JSONObject failRet = new JSONObject();
            try {
                failRet.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                failRet.put(StringDecryptor.decrypt(""), 0);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            String string = failRet.toString();
            handler.complete(string);
            return;
        }

        IAliSdkService aliSdkService = ModuleService.getService(IAliSdkService.class);
        aliSdkService.callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult resp) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecryptor.decrypt(""), 1);
                    result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String string = result.toString();
                handler.complete(string);
            }

            @Override
            public void onLoginFailure(String result) {
            }
        });
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject args, final CompletionHandler handler) throws Exception {
        if (mContext != null) {
            AdCoreSdk.getWxLoginCallback();
        }
        WxBindResult errResult = new WxBindResult();
        errResult.setSuccess(false);
        errResult.setCode(-1);
        errResult.setMsg(StringDecryptor.decrypt(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(errResult));
        }
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject args, final CompletionHandler handler) throws Exception {
        JSONObject result = new JSONObject();

        String data = args.optString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(data)) {
            data = AdCoreSdk.signRequestBody(data);
        } else {
            data = "";
        }
        result.put(StringDecryptor.decrypt(""), data);

        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void decryptAes(JSONObject args, final CompletionHandler handler) throws Exception {
        if (handler != null && args != null) {
            if (args.has(StringDecryptor.decrypt(""))) {
                String s = args.optString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(s)) {
                    s = EncodeUtils.decodeString(s);
                }
                handler.complete(s);
            }
        }
    }

    @JavascriptInterface
    public void encryptAes(JSONObject args, final CompletionHandler handler) throws Exception {
        if (handler != null && args != null) {
            if (args.has(StringDecryptor.decrypt(""))) {
                String s = args.optString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(s)) {
                    s = EncodeUtils.encodeStringSecondary(s);
                }
                handler.complete(s);
            }
        }
    }

    /**
     * 登录
     *
     * @param args
     * @param handler
     */
    @JavascriptInterface
    public void login(JSONObject args, final CompletionHandler handler) {
        if (args == null) {
            return;
        }
        AdCoreSdk.gotoLogin();
    }

    /**
     * 打开通知栏设置页
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject args) throws JSONException {
        NotificationHelper.openSettings(mContext);
    }

    /**
     * 检测通知栏权限
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject args, final CompletionHandler handler) throws JSONException {
        JSONObject result = new JSONObject();
        int enabled = NotificationHelper.isEnabled(mContext) ? 1 : 0;
        result.put(StringDecryptor.decrypt(""), enabled);
        handler.complete(result.toString());
    }

    /**
     * 申请权限
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void requestPermission(final JSONObject args, final CompletionHandler handler) throws JSONException {
        if (args == null) {
            return;
        }

        String permission = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        final JSONObject result = new JSONObject();
        result.put(StringDecryptor.decrypt(""), permission);

        if (PermissionUtils.isGranted(permission)) {
            result.put(StringDecryptor.decrypt(""), 1);
            handler.complete(result.toString());
            return;
        }

        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                try {
                    result.put(StringDecryptor.decrypt(""), 1);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
                try {
                    result.put(StringDecryptor.decrypt(""), -1);
                    result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).request();

    }

    /**
     * 检测权限
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void checkPermission(JSONObject args, final CompletionHandler handler) throws JSONException {
        if (args == null) {
            return;
        }

        String permission = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        int permissionState = PermissionUtils.isGranted(permission) ? 1 : 0;
        JSONObject result = new JSONObject();
        result.put(StringDecryptor.decrypt(""), permission);
        result.put(StringDecryptor.decrypt(""), permissionState);

        handler.complete(result.toString());
    }



    /**
     * 弹出toast
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void toast(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }
        final String message = args.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }, false);

    }


    /**
     * @param args
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject args, final CompletionHandler handler) throws Exception {
        if (mContext != null) {
            AdCoreSdk.getWxLoginCallback();
        }
        WxBindResult errResult = new WxBindResult();
        errResult.setSuccess(false);
        errResult.setCode(-1);
        errResult.setMsg(StringDecryptor.decrypt(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(errResult));
        }
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject args) throws JSONException {
        String historyMath = args != null ? args.toString() : "";
        SceneAdPath path = new SceneAdPath();
        if (args != null) {
            JSONObject extra = args.optJSONObject(StringDecryptor.decrypt(""));
            if (extra != null) {
                String enSource = extra.optString(StringDecryptor.decrypt(""));
                String fromSource = extra.optString(StringDecryptor.decrypt(""));
                path.setActivityEntrance(enSource);
                path.setActivitySource(fromSource);
            }
        }

        ISupportService supportService = ModuleService.getService(ISupportService.class);
        supportService.showGeneralWinningDialog(historyMath, path);
    }

    /**
     * 设置渠道
     *
     * @param args
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject args) throws JSONException {
        String channel = args.optString(StringDecryptor.decrypt(""));
        AdCoreSdk.setPendingChannel(channel);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject args) throws JSONException {
        ThreadUtils.runInUIThread(new SetActionButtonsTask(this, args), false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject args) {
    }


    @JavascriptInterface
    public void updateTipStatus(JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(args.optInt(StringDecryptor.decrypt("")));
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void downloadFile(JSONObject args) {
        if (args == null) {
            return;
        }
    }

    private void startDownloadFile(String url, String fileName) {
        DownloadManagerHelper.getInstance(mContext).downloadAsync(url, fileName, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecryptor.decrypt(""), 1).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecryptor.decrypt(""), 1).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void downloadFile(final String url, final String fileName) {
        if (mContext == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // 判断存储权限状态
        if (ContextCompat.checkSelfPermission(mContext, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, fileName);
        } else {
            // 申请权限
            PermissionUtils.permission(StringDecryptor.decrypt("")).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity,
                        PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {
                    startDownloadFile(url, fileName);
                }

                @Override
                public void onDenied(@NonNull List<String> permissionsDeniedForever,
                        @NonNull List<String> permissionsDenied) {
                }
            }).theme(ScreenUtils::setFullScreen).request();
        }
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject jsonObject) throws Exception {

        final AdModuleExcitationBean bean = jsonObject != null ? JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(new ShowExitRewardViewTask(this, bean));

    }

    @JavascriptInterface
    public void showRewardView(JSONObject jsonObject) throws Exception {

        final AdModuleExcitationBean bean = jsonObject != null ? JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class) : null;
        ThreadUtils.runInUIThread(() -> displayRewardView(bean));

    }

    /**
     * 显示激励性文案
     *
     * @param excitationBean
     */
    private void displayRewardView(AdModuleExcitationBean excitationBean) {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.showRewardView(excitationBean);
        }
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }

    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    @JavascriptInterface
    public void filterApp(JSONObject obj) {
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject obj) throws JSONException {
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject obj, CompletionHandler handler) throws JSONException {
        if (AdCoreSdk.isDebug()) {
            Toast.makeText(mContext, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动应用设置页
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        Activity activity = getActivity();
        if (activity != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 上报行为打点
     *
     * @param obj
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject obj) {
        if (mContext == null) {
            return;
        }
        String advertiserId = obj.optString(StringDecryptor.decrypt(""));
        String adPageId = obj.optString(StringDecryptor.decrypt(""));

        // 打点
        StatisticsReporter.getInstance(mContext).reportAndRecord(advertiserId, adPageId);
    }

    /**
     * 打开注销页面
     *
     * @param obj
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject obj) {
        if (getActivity() != null) {
            AdCoreSdk.openLogoutPage(getActivity());
        }
    }

    /**
     * 注销账号
     * @param obj
     * @throws Exception
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject obj) throws Exception{
        LogoutHintActivity.markLogoutRequested();
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            if (AdCoreSdk.getSceneAdParams().getBeforeLogoutHint() != null) {
                IBeforeLogoutHint hint = (IBeforeLogoutHint) AdCoreSdk.getSceneAdParams().getBeforeLogoutHint().newInstance();
                hint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        ActivateOperationManager.getInstance().saveConfig(true, true, System.currentTimeMillis());
    }

    /**
     * @param obj
     * @throws JSONException
     */
    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject obj) throws JSONException {
        AdCoreSdk.openPage(mContext, obj.toString());
    }

    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem item) {
        return item.getAdPlatform() + StringDecryptor.decrypt("") + item.getAdId()
                + StringDecryptor.decrypt("") + System.currentTimeMillis();
    }

    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }
}
