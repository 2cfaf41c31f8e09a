/*
 * Splash-ad view that loads one ad through the ad core SDK into its ad container, tracks progress
 * in adState, and tells a FinishCallback when the ad appears and when the flow ends. requestShowAd
 * sets pendingShow and starts loadAd. The listener then shows the ad once it has loaded, or ends
 * the flow on failure. A 15-second main-thread timeout marks the load as failed. showAdIfReady is
 * a separate entry point that shows the ad, waits or ends, depending on adState. Ending paths call
 * finishAd, which cancels the timeout, destroys the worker and calls onFinish.
 */
package com.eltaria.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.EventTracker;

import com.quadabex.aver.R;
import com.telravik.tool.statistics.AnalyticsManager;
import com.telravik.tool.utils.DebugLog;
import com.telravik.tool.utils.ThreadUtils2;
import com.eltaria.callshow.StringDecryptor;
import com.rn.io.utils.StatisticsReporter;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AppSettings;

/**
 * 管理开屏广告
 */

public class StartupView extends RelativeLayout {

    /**
     * 广告状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        /**
         * 未初始化
         */
        int NO_INIT = -1;

        /**
         * 广告拉取状态
         */
        int LOADING = 0;
        /**
         * 广告已拉取
         */
        int LOADED = 1;
        /**
         * 广告显示状态
         */
        int SHOWING = 2;
        /**
         * 广告加载失败
         */
        int LOAD_FAILED = 3;
        /**
         * 广告显示失败
         */
        int SHOW_FAIL = 4;
        /**
         * 视频播放完成
         */
        int VIDEO_FINISHED = 5;
        /**
         * 广告关闭
         */
        int CLOSE = 6;
    }

    /**
     * Holds one of the State constants; volatile so a write from one thread is seen by readers on
     * another.
     */
    private volatile int adState = State.NO_INIT;
    /**
     * True once a caller wants the ad shown. Load outcomes only show the ad or end the flow while
     * this is set; otherwise they just record adState.
     */
    private volatile boolean pendingShow = false;
    private FrameLayout adContainer;
    private AdWorker adWorker;
    private FinishCallback finishCallback;
    /**
     * Wall-clock start of the latest load, used in onAdLoaded to log how long loading took.
     */
    private long loadStartTime;
    /**
     * A single Runnable instance, so the same object posted with a delay can later be removed by
     * removeFromMain.
     */
    private Runnable timeoutTask = this::onTimeout;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 结束广告
     */
    private void finishAd() {
        // Cancels the pending timeout so it cannot fire after the flow has ended.
        ThreadUtils2.removeFromMain(timeoutTask);
        DebugLog.logWarning(StringDecryptor.decrypt(""));
        // The isDestroy check keeps a worker that onTimeout already destroyed from being destroyed
        // again.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
        // 发射完成回调
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    /**
     * 显示广告，不能显示时直接回调finishCallback结束
     */
    public void showAdIfReady() {
        // When splash ads are disabled, the flow ends at once without touching adWorker.
        if (!AdConfig.isSplashAdEnabled()) {
            StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            finishAd();
            return;
        }
        StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (adState == State.LOADED) {
            // LOADED is set only in onAdLoaded, after adWorker was assigned, so adWorker is
            // non-null here.
            adWorker.show((Activity) getContext());
        } else if (adState == State.LOADING) {
            //加载中不显示，加载成功 后再显示
            pendingShow = true;
        } else {
            // Any other state, including not started, failed, showing or closed, ends the flow
            // right away.
            finishAd();
        }
    }

    /**
     * 预加载开屏广告
     */

    public void loadAd() {
        DebugLog.logWarning(StringDecryptor.decrypt(""));
        // Loading goes on only when shouldSkipAd and isAdLoadBlocked both return false; otherwise
        // the method returns with adState unchanged.
        boolean bootError = !AppSettings.shouldSkipAd() && !AppSettings.isAdLoadBlocked();
        if (!bootError) {
            return;
        }
        loadStartTime = System.currentTimeMillis();
        // Guards against a second load: once a worker exists or the state has moved on, later
        // calls only reset loadStartTime.
        if (adState == State.NO_INIT && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);

            // The cast requires the view's context to be an Activity.
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecryptor.decrypt("")), params, new AdListener2() {

                @Override
                public void onAdLoaded() {
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    AdCoreSdk.preloadAds();
                    // LOADED is recorded before the pendingShow checks, so a later showAdIfReady
                    // can still show the ad when no show was waiting.
                    adState = State.LOADED;
                    ThreadUtils2.removeFromMain(timeoutTask);
                    long time = System.currentTimeMillis() - loadStartTime;
                    DebugLog.logWarning(StringDecryptor.decrypt("") + time + StringDecryptor.decrypt("") + pendingShow);
                    // With a show pending: if shouldSkipAd now returns true, the flow ends; a live
                    // worker shows the ad; a destroyed or missing worker also ends the flow. With
                    // no show pending, the ad just stays loaded.
                    if (pendingShow && AppSettings.shouldSkipAd()) {
                        //如果不满足显示条件，则直接显示结束
                        StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        finishAd();
                    } else if (pendingShow && adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else if (pendingShow) {
                        finishAd();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    AdCoreSdk.preloadAds();
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), msg);
                    DebugLog.logWarning(StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), msg));
                    // A failure with no pending show only records LOAD_FAILED; a later
                    // showAdIfReady then ends the flow.
                    adState = State.LOAD_FAILED;
                    //广告加载失败
                    if (pendingShow) {
                        finishAd();
                    }
                }

                @Override
                public void onAdShowed() {
                    EventTracker.trackStringFlag(StringDecryptor.decrypt(""), true);
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    adState = State.SHOWING;
                    // Sends show() to the callback; the flow continues until the ad closes, fails
                    // to show, or its video finishes.
                    notifyFinishShow();
                }

                @Override
                public void onAdClosed() {
                    // 广告关闭
                    DebugLog.logWarning(StringDecryptor.decrypt(""));
                    // Closing, show failure and video end each record their state and end the flow
                    // through finishAd.
                    adState = State.CLOSE;

                    finishAd();

                }

                @Override
                public void onAdShowFailed() {
                    // 广告显示失败
                    DebugLog.logWarning(StringDecryptor.decrypt(""));
                    adState = State.SHOW_FAIL;

                    finishAd();
                }

                @Override
                public void onVideoFinish() {
                    // 视频播放完成

                    DebugLog.logWarning(StringDecryptor.decrypt(""));
                    adState = State.VIDEO_FINISHED;

                    finishAd();
                }
            });
            adWorker.load();
            adState = State.LOADING;
            DebugLog.logWarning(StringDecryptor.decrypt(""));
            // Arms a 15000 ms (15 s) timeout on the main thread; onAdLoaded removes it, otherwise
            // onTimeout marks the load as failed.
            ThreadUtils2.runOnMainDelayed(timeoutTask, 15000L);
        }
    }

    private void notifyFinishShow() {
        if (finishCallback != null) {
            finishCallback.show();
        }
    }

    /**
     * Logs an analytics event carrying the 15000 ms limit and marks LOAD_FAILED; the flow ends
     * here only if a show is pending.
     */
    public void onTimeout() {
        StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), 15000);
            AnalyticsManager.track2(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 销毁广告
        if (adWorker != null && !adWorker.isDestroy()) {
            // Destroying the worker means onAdLoaded's show branch, which checks isDestroy, will
            // not show a late ad.
            adWorker.destroy();
        }
        adState = State.LOAD_FAILED;
        //广告加载超时
        if (pendingShow) {
            finishAd();
        }

    }

    protected void initView() {
        // attachToRoot is true, so the layout's views become children of this view; setClickable
        // makes it consume touches so they do not reach views beneath it.
        LayoutInflater.from(getContext()).inflate(R.layout.jzxz, this, true);
        setClickable(true);
        // The container the SDK renders the ad into, passed to AdWorkerParams in loadAd.
        adContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    /**
     * 需要请求一次显示开屏广告，这个操作才生效，否则设置的回调函数将无效
     */
    public void requestShowAd() {
        // pendingShow is set before loadAd so the load callbacks know to show the ad or end the
        // flow; this path does not need showAdIfReady.
        pendingShow = true;
        loadAd();
    }

    public void setFinishCallback(FinishCallback finishCallbck) {
        // Null is allowed; finishAd and notifyFinishShow then skip the call.
        finishCallback = finishCallbck;
    }

    /**
     * onFinish is called when the ad flow ends, show when the ad has appeared.
     */
    public interface FinishCallback {
        /**
         * 广告消失
         */
        void onFinish();

        void show();
    }

}
