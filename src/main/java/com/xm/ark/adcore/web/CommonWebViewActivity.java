/*
 * Hosts a web page inside an activity. onCreate reads the page settings from intent extras, then
 * builds the action bar, guide bar, error and loading views and the web view with its JS
 * interfaces, and finally calls loadPage. loadPage attaches the common request head and any extra
 * JSON to the request and arms a 30-second load timeout on a main-thread handler. The static
 * accessors let the page's listeners, clients and runnables read and write shared fields such as
 * loading, pageStarted, canJsBack and the two pending upload callbacks. EventBus events reload the
 * page when the user changes and forward web messages into the page's JS; onDestroy releases the
 * web view, the handler tasks and the event registration.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdCloseNotifier;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.utils.common.CountdownHelper;
import com.xm.ark.adcore.utils.common.LayoutAdjuster;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ImageUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.StandardPermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.eltaria.callmodule.ui.view.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ClickTracker;
import unnamed.DailyShowGate;
import unnamed.EventPayload;
import unnamed.PendingAdHolder;
import unnamed.UserIdChangeEvent;
import unnamed.WebEvent;
import unnamed.WebNotifyEvent;

public class CommonWebViewActivity extends BaseActivity
        implements IBaseWebViewContainer, WebChromeHandler.FileChooserListener {
    /**
     * JSON object string from the intent whose top-level keys loadPage copies into the head JSON;
     * if it does not parse, the exception ends loadPage before any url is loaded.
     */
    protected String extraJson;
    private ActionBarButtonController actionButtonController;
    ProgressBar progressBar;
    private View.OnClickListener closeClickListener;
    private CommonPageLoading pageLoading;
    private IconImageView menuImage;
    private View energyCloseTip;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    TextView outerTitle;
    private CommonErrorView errorView;
    private SceneAdPath adPath;
    /**
     * Created in onCreate and posted 300 ms after progress reaches 100; setLoadProgress removes it
     * again when progress drops below 100.
     */
    private Runnable progressHideTask;
    protected String jsInterfaceClass;
    /**
     * When true, and the page allows JS back and is not loading, a back press runs a JS call in
     * the page instead of navigating.
     */
    protected boolean backPressEnabled;
    protected String title;
    protected boolean reloadWhenLogin;
    /**
     * When true, onResume and onPause each run a JS call in the page.
     */
    protected boolean onResumeOnPause;
    protected String url;
    protected CommonActionBar actionBar;
    /**
     * Set to null by onDestroy and by onDetachedFromWindow, so code that can run after those calls
     * checks it first.
     */
    ObservableWebView webView;
    private ImageView closeButton;
    /**
     * Created once in onCreate; each loadPage removes it and posts it again 30 s later, and
     * onDestroy removes it.
     */
    Runnable loadTimeoutTask;
    /**
     * Pending multi-Uri answer for the page's file chooser. It is answered with the picked image's
     * Uri, or with null on cancel or failure, and is reset after a successful answer.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    protected boolean guideBarEnabled;
    protected boolean fullScreen;
    /**
     * When true, the system back key walks the web history before leaving the activity.
     */
    protected boolean goBackInWeb;
    /**
     * Chooses loadPage's path: true hands the url and head JSON to WebViewHelper.loadUrlWithJson,
     * false sends the head as HTTP headers through loadUrl.
     */
    protected boolean jsLoadMode;
    /**
     * Taken from PendingAdHolder at the end of onCreate and notified by finish.
     */
    private HdAdCloseNotifier adLoader;
    private SceneSdkBaseWebInterface jsInterface;
    private ViewGroup nativeAdGroup;
    /**
     * Stays null unless onCreate inflates it from its ViewStub.
     */
    WebTaskView taskView;
    private View webGuideBar;
    private ImageView backButton;
    /**
     * Pending single-Uri answer for the page's file chooser; onActivityResult answers this one
     * first when both callbacks are set.
     */
    private ValueCallback<Uri> uploadCallback;
    protected String subtitle;
    private View energyTip;
    private View.OnClickListener backClickListener;
    protected String sourceName;
    private ViewGroup bannerContainer;
    Handler handler;
    private LayoutAdjuster pageHelper;
    protected boolean actionBarHidden;
    /**
     * A value of 1 hides the status-bar strip and makes the web view transparent; any other value
     * keeps the default look.
     */
    protected int displayMode;
    /**
     * Read once at construction and passed to WebViewHelper.setupWebView in onCreate.
     */
    final boolean debugMode = AdCoreSdk.isDebug();
    final String className = getClass().getSimpleName();
    /**
     * While true, both back paths skip the JS back call, and refreshWebView reruns loadPage
     * instead of running its JS snippet; loadPage resets it to false.
     */
    boolean loading;
    /**
     * loadPage clears this flag, so each newly loaded page must enable JS back again through
     * setCanJsBack.
     */
    boolean canJsBack;
    boolean hasPendingCall;
    /**
     * When true, loadPage puts the common request head and the issue info into both the head JSON
     * and the header map.
     */
    protected boolean includePhead;
    private boolean taskViewEnabled;
    /**
     * Set to true by the first showTaskView; each later call replays the task view instead.
     */
    private boolean taskViewShown;
    boolean pageStarted;
    /**
     * Starts true, so web messages are forwarded until a notify event carries a flag that differs
     * from this page's.
     */
    private boolean eventsEnabled;
    private String titleBarColor;
    private String titleTextColorValue;
    private boolean statusBarOpaque;
    private boolean darkBackIcon;
    /**
     * elapsedRealtime of the previous scroll callback; it is zero before the first one, so the
     * first gap equals the time since boot and adds no progress.
     */
    private long lastScrollTime;

    /**
     * These defaults hold until onCreate overwrites them from the intent extras. The colour
     * strings are parsed in onCreate, and any parse failure falls back to a fixed colour.
     */
    public CommonWebViewActivity() {
        new HashMap<>();
        loading = false;
        canJsBack = false;
        hasPendingCall = false;
        includePhead = true;
        taskViewEnabled = false;
        taskViewShown = false;
        pageStarted = false;
        eventsEnabled = true;
        titleBarColor = StringDecryptor.decrypt("");
        titleTextColorValue = StringDecryptor.decrypt("");
        statusBarOpaque = true;
        darkBackIcon = true;
        lastScrollTime = 0L;
    }

    // Static accessors used by the page's helper classes.
    static boolean setLoading(CommonWebViewActivity activity, boolean loading) {
        // Like the other static setters, this returns the value it stored, so a caller can assign
        // and test in one expression.
        activity.loading = loading;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loading;
    }

    /**
     * Shows the close button only while the web view can go back; once the web view is gone, it
     * does nothing.
     */
    final void updateCloseButton() {
        if (this.webView == null) {
            for (int i = 0; i < 10; ++i) {
            }
            return;
        }

        if (this.webView.canGoBack()) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    final void hideActionBar() {
        StringDecryptor.decrypt("");
        ViewUtils.hide(this.actionBar);
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Only shows the error view. The retry listener set in onCreate calls loadPage, which hides
     * the view again.
     */
    static void showErrorView(CommonWebViewActivity activity) {
        StringDecryptor.decrypt("");
        ViewUtils.show(activity.errorView);
        long now = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (now < sdkInt) {
            System.out.println("i am a java");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The url and view arguments do not affect the result: the only effect is showTaskView, so
     * every finished load after the first replays the task view.
     */
    static void onPageLoadFinished(CommonWebViewActivity activity, WebView view, String url) {
        activity.showTaskView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    final void hideErrorView() {
        StringDecryptor.decrypt("");
        ViewUtils.hide(this.errorView);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static void hideWebView(CommonWebViewActivity activity) {
        StringDecryptor.decrypt("");
        ViewUtils.hide(activity.webView);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        for (int i = 0; i < 10; ++i) {
        }
    }

    static void doShowWebView(CommonWebViewActivity activity) {
        activity.showWebView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static TextView getOuterTitle(CommonWebViewActivity activity) {
        TextView outerTitle = activity.outerTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return outerTitle;
    }

    final void showWebView() {
        StringDecryptor.decrypt("");
        ViewUtils.show(this.webView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    final void showWebGuideBar() {
        StringDecryptor.decrypt("");
        ViewUtils.show(this.webGuideBar);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    static void doHideActionBar(CommonWebViewActivity activity) {
        activity.hideActionBar();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static boolean isPageStarted(CommonWebViewActivity activity) {
        boolean pageStarted = activity.pageStarted;
        for (int i = 0; i < 10; ++i) {
        }
        return pageStarted;
    }

    /**
     * Answers both pending file callbacks with null so the page's chooser is not left waiting. The
     * fields keep their values, and any exception thrown by a callback is ignored.
     */
    static void clearUploadCallbacks(CommonWebViewActivity activity) {
        try {
            if (activity.uploadCallback != null) {
                activity.uploadCallback.onReceiveValue(null);
            }

            if (activity.fileChooserCallback != null) {
                activity.fileChooserCallback.onReceiveValue(null);
            }
        } catch (Exception ignored) {
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static boolean getPendingCallFlag(CommonWebViewActivity activity) {
        boolean hasPendingCall = activity.hasPendingCall;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasPendingCall;
    }

    /**
     * Acts only when the task view is enabled and has been inflated: the first call just marks it
     * shown, and each later call replays it.
     */
    final void showTaskView() {
        if (this.taskViewEnabled && this.taskView != null) {
            if (this.taskViewShown) {
                this.taskView.replay();
            }

            this.taskViewShown = true;
            for (int i = 0; i < 10; ++i) {
            }
            return;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static boolean setPageStarted(CommonWebViewActivity activity, boolean pageStarted) {
        activity.pageStarted = pageStarted;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pageStarted;
    }

    /**
     * Clears the field and returns null whatever callback is passed; it is called after a Uri has
     * been delivered, so the same callback is not answered twice.
     */
    static ValueCallback<Uri> resetUploadCallback(CommonWebViewActivity activity, ValueCallback<Uri> callback) {
        activity.uploadCallback = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    static ObservableWebView getWebView(CommonWebViewActivity activity) {
        ObservableWebView webView = activity.webView;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return webView;
    }

    /**
     * Does nothing without a web view. While loading is true it reruns loadPage; otherwise it runs
     * a JS snippet in the page instead of reloading.
     */
    static void refreshWebView(CommonWebViewActivity activity) {
        if (activity.webView != null) {
            if (activity.loading) {
                activity.loadPage();
            } else {
                String script = StringDecryptor.decrypt("");
                WebViewHelper.loadJs(activity.webView, script);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static Handler getHandler(CommonWebViewActivity activity) {
        Handler handler = activity.handler;
        for (int i = 0; i < 10; ++i) {
        }
        return handler;
    }

    static void doShowWebGuideBar(CommonWebViewActivity activity) {
        activity.showWebGuideBar();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns its argument unchanged and touches no field of the activity.
     */
    static boolean keepFlag(CommonWebViewActivity activity, boolean flag) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }

    static boolean isLoading(CommonWebViewActivity activity) {
        boolean loading = activity.loading;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loading;
    }

    static boolean setPendingCall(CommonWebViewActivity activity, boolean hasPendingCall) {
        activity.hasPendingCall = hasPendingCall;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasPendingCall;
    }

    static boolean setCanJsBack(CommonWebViewActivity activity, boolean canJsBack) {
        activity.canJsBack = canJsBack;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return canJsBack;
    }

    /**
     * Same as resetUploadCallback, but for the multi-Uri callback.
     */
    static ValueCallback<Uri[]> resetFileChooserCallback(CommonWebViewActivity activity, ValueCallback<Uri[]> callback) {
        activity.fileChooserCallback = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    static Runnable getLoadTimeoutTask(CommonWebViewActivity activity) {
        Runnable loadTimeoutTask = activity.loadTimeoutTask;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loadTimeoutTask;
    }

    /**
     * At 100 or more, progressHideTask is posted for 300 ms later. Below 100, any queued hide is
     * removed and the bar is shown again. For example, progress 40 arriving right after a finished
     * load cancels the pending hide, so the bar stays visible.
     */
    final void setLoadProgress(int progress) {
        this.progressBar.setProgress(progress);
        if (progress >= 100) {
            if (this.handler != null && this.progressHideTask != null) {
                this.handler.postDelayed(this.progressHideTask, 300L);
            }
        } else {
            if (this.handler != null && this.loadTimeoutTask != null) {
                this.handler.removeCallbacks(this.progressHideTask);
            }

            ViewUtils.show(this.progressBar);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static ValueCallback<Uri[]> getFileChooserCallback(CommonWebViewActivity activity) {
        ValueCallback<Uri[]> fileChooserCallback = activity.fileChooserCallback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fileChooserCallback;
    }

    static boolean isDebugMode(CommonWebViewActivity activity) {
        boolean debugMode = activity.debugMode;
        for (int i = 0; i < 10; ++i) {
        }
        return debugMode;
    }

    static void doShowActionBar(CommonWebViewActivity activity) {
        activity.showActionBar();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void doSetLoadProgress(CommonWebViewActivity activity, int progress) {
        activity.setLoadProgress(progress);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static ProgressBar getProgressBar(CommonWebViewActivity activity) {
        ProgressBar bar = activity.progressBar;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bar;
    }

    static View getEnergyCloseTip(CommonWebViewActivity activity) {
        View energyCloseTip = activity.energyCloseTip;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return energyCloseTip;
    }

    final void showActionBar() {
        StringDecryptor.decrypt("");
        ViewUtils.show(this.actionBar);
        for (int i = 0; i < 10; ++i) {
        }
    }

    static void doUpdateCloseButton(CommonWebViewActivity activity) {
        activity.updateCloseButton();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void doHideErrorView(CommonWebViewActivity activity) {
        activity.hideErrorView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static String getClassName(CommonWebViewActivity activity) {
        String className = activity.className;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return className;
    }

    static boolean keepOtherFlag(CommonWebViewActivity activity, boolean flag) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }

    static WebTaskView getTaskView(CommonWebViewActivity activity) {
        WebTaskView taskView = activity.taskView;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return taskView;
    }

    static ValueCallback<Uri> getUploadCallback(CommonWebViewActivity activity) {
        ValueCallback<Uri> uploadCallback = activity.uploadCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return uploadCallback;
    }

    /**
     * Goes through finish, so the pending ad loader is notified as well.
     */
    @Override
    public void close() {
        this.finish();
        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        this.backPressEnabled = enabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.onResumeOnPause = enabled;
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * onCreate turns refresh off, so the page has to call this to enable pull-to-refresh.
     */
    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.setEnableRefresh(enabled);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadWhenLogin = enabled;
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * super.finish runs first; then the ad loader taken from PendingAdHolder in onCreate is told
     * that the page closed.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.adLoader != null) {
            this.adLoader.notifyClose();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Activity getActivity() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup container = this.bannerContainer;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return container;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        ViewGroup group = this.nativeAdGroup;
        for (int i = 0; i < 10; ++i) {
        }

        return group;
    }

    /**
     * EventBus delivers this on the main thread. A user change reloads the page only when
     * enableReloadWhenLogin turned reloading on and the web view still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && this.webView != null && this.reloadWhenLogin) {
            this.reload();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void hideLoadingPage() {
        StringDecryptor.decrypt("");
        ViewUtils.hide(this.pageLoading);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void onWebScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: scroll callbacks 40 ms apart add 40 × 5 = 200 progress; a gap of 101 ms or more
        // adds nothing and only resets the clock.
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastScrollTime;
        // Fast scrolling advances the task view in proportion to the gap.
        if (elapsed <= 100L) {
            taskView.addProgress(elapsed * 5L);
        }

        lastScrollTime = now;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Starts a picker with request code 10000, which onActivityResult treats the same as 10001, as
     * an image result.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decrypt(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                StringDecryptor.decrypt(""));

        this.startActivityForResult(intent, 10000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only stores the callback; onActivityResult answers it later.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType) {
        this.uploadCallback = uploadCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds a fixed 500 progress whatever value is passed, and needs taskView to be inflated.
     */
    public void pulseTaskView(int value) {
        this.taskView.addProgress(500L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores the multi-Uri callback. When the url contains a decrypted marker, it requests a
     * permission through StandardPermissionManager, passing one runnable for each outcome.
     */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.fileChooserCallback = filePathCallback;
        if (this.url.contains(StringDecryptor.decrypt(""))) {
            StandardPermissionManager.getInstance().requestPermission(
                    this, StringDecryptor.decrypt(""),
                    new CommonWebViewRefreshRunnable(this), new ActivityRefreshTask(this));

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    protected void loadPage() {
        System.currentTimeMillis();
        // pageStarted is cleared on every call. The rest runs only when both the web view and the
        // JS interface exist: it resets the JS back and loading flags and the page chrome before
        // loading.
        pageStarted = false;
        if (this.webView != null && jsInterface != null) {
            this.canJsBack = false;
            this.loading = false;
            this.showLoadingPage();
            this.onRefreshComplete();
            this.hideErrorView();
            if (!fullScreen && guideBarEnabled) {
                this.showActionBar();
            }

            // Removing before posting keeps a single timeout pending, so calling loadPage twice
            // restarts the 30-second window instead of stacking two timeouts.
            if (handler != null && loadTimeoutTask != null) {
                handler.removeCallbacks(loadTimeoutTask);
                handler.postDelayed(loadTimeoutTask, 30000L);
            }

            try {
                JSONObject pheadJson = new JSONObject();
                HashMap<String, String> headMap = new HashMap<>();
                // The head is added twice: as JSON entries in pheadJson for the JS load path, and
                // as string headers in headMap for loadUrl.
                if (includePhead) {
                    JSONObject phead = NetSeverUtils.getPheadJson(this.getApplicationContext());
                    phead.put(StringDecryptor.decrypt(""), AdCoreSdk.getPheadExtra().toString());
                    pheadJson.put(StringDecryptor.decrypt(""), phead);
                    headMap.put(StringDecryptor.decrypt(""), phead.toString());
                    pheadJson.put(StringDecryptor.decrypt(""), AdCoreSdk.getIssueInfoJson());
                    headMap.put(StringDecryptor.decrypt(""), AdCoreSdk.getIssueInfoJson().toString());
                    StringDecryptor.decrypt("");
                    headMap.get(StringDecryptor.decrypt(""));
                }

                // Extra keys are copied after the head entries, so an extra key equal to a head
                // key replaces it in pheadJson, while headMap keeps the original value.
                if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                    JSONObject extra = new JSONObject(extraJson);
                    Iterator<String> keys = extra.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        pheadJson.put(key, extra.get(key));
                    }
                }

                // In JS mode the JSON goes to WebViewHelper. Otherwise headMap is sent as headers
                // unless the serialized JSON is empty or equals a decrypted comparison string, in
                // which case the url loads without headers.
                if (jsLoadMode) {
                    WebViewHelper.loadUrlWithJson(this.webView, url, pheadJson);
                } else {
                    String paramString = pheadJson.toString();
                    if (!TextUtils.isEmpty(paramString) && !paramString.equals(StringDecryptor.decrypt(""))) {
                        this.webView.loadUrl(url, headMap);
                        // Each loadUrl is paired with the analytics helper's loadUrl2, so the
                        // tracker records the same load.
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url, headMap);
                    } else {
                        this.webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url);
                    }
                }
            } catch (Exception e) {
                // A JSON or load failure is only printed. The loading page stays shown and the
                // timeout posted above remains pending.
                e.printStackTrace();
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are request codes 10000 or 10001 with result -1 (RESULT_OK). For any other
        // combination, result 0 (RESULT_CANCELED) answers both callbacks with null so the chooser
        // can be used again; other result codes leave the callbacks pending.
        if (requestCode != 10000 && requestCode != 10001 || resultCode != -1) {
            if (resultCode == 0) {
                try {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                    }

                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // Path lookup, decoding, compression and the MediaStore insert run on a worker thread,
            // and the callbacks are answered from that thread.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String picturePath;
                        if (data.getData() != null) {
                            picturePath = ImageUtils.getFilePath(
                                    CommonWebViewActivity.this.getApplicationContext(),
                                    data.getData());
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        } else {
                            picturePath = null;
                        }

                        Bitmap bitmap;
                        Uri uri;
                        if (picturePath != null
                                && (bitmap = ImageUtils.decodeSampledBitmap(picturePath, 1280, 1280)) != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(
                                    CommonWebViewActivity.this.getContentResolver(),
                                    bitmap, StringDecryptor.decrypt("") + System.currentTimeMillis(),
                                    null));
                        } else {
                            uri = null;
                        }

                        // If both callbacks have already been cleared, there is no one to answer,
                        // so the result is dropped.
                        if (CommonWebViewActivity.getUploadCallback(CommonWebViewActivity.this) == null
                                && CommonWebViewActivity.getFileChooserCallback(CommonWebViewActivity.this) == null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }

                        // A missing Intent Uri, an unresolved path or a failed decode leads here,
                        // and both callbacks are answered with null but not reset.
                        if (uri == null) {
                            if (CommonWebViewActivity.getUploadCallback(CommonWebViewActivity.this) != null) {
                                CommonWebViewActivity.getUploadCallback(CommonWebViewActivity.this).onReceiveValue(null);
                            }

                            if (CommonWebViewActivity.getFileChooserCallback(CommonWebViewActivity.this) != null) {
                                CommonWebViewActivity.getFileChooserCallback(CommonWebViewActivity.this).onReceiveValue(null);
                            }

                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }

                        // The single-Uri callback takes priority when both are set. Only the
                        // callback that was answered is reset, so the other stays pending; any
                        // exception above drops the result and leaves both callbacks set.
                        if (CommonWebViewActivity.getUploadCallback(CommonWebViewActivity.this) != null) {
                            CommonWebViewActivity.getUploadCallback(CommonWebViewActivity.this).onReceiveValue(uri);
                            CommonWebViewActivity.resetUploadCallback(CommonWebViewActivity.this, null);
                        } else {
                            CommonWebViewActivity.getFileChooserCallback(CommonWebViewActivity.this)
                                    .onReceiveValue(new Uri[]{uri});
                            CommonWebViewActivity.resetFileChooserCallback(CommonWebViewActivity.this, null);
                        }
                    } catch (Exception ignored) {
                    }

                    for (int i = 0; i < 10; ++i) {
                    }
                }
            });
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onBackPressed() {
        // With back handling enabled, a JS back call replaces navigation while the page allows JS
        // back and is not loading.
        if (backPressEnabled) {
            if (this.webView != null && canJsBack && !loading) {
                WebViewHelper.loadJs(this.webView, StringDecryptor.decrypt(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }

        // Otherwise goBackInWeb walks the web history and refreshes the close button. Once history
        // runs out, or when the flag is false, the default back behaviour closes the activity.
        if (goBackInWeb && this.webView.canGoBack()) {
            this.webView.goBack();
            this.updateCloseButton();
        } else {
            if (this.subtitle != null) {
                TextUtils.isEmpty(this.subtitle.trim());
            }

            for (int i = 0; i < 10; ++i) {
            }

            super.onBackPressed();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Each setting comes from an intent extra keyed by a decrypted name. When an extra is
        // missing, includePhead, guideBarEnabled, darkBackIcon and statusBarOpaque default to
        // true, the other flags to false, and displayMode to 0.
        this.displayMode = intent.getIntExtra(StringDecryptor.decrypt(""), 0);
        title = intent.getStringExtra(StringDecryptor.decrypt(""));
        url = intent.getStringExtra(StringDecryptor.decrypt(""));
        includePhead = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);
        jsLoadMode = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        actionBarHidden = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        subtitle = intent.getStringExtra(StringDecryptor.decrypt(""));
        backPressEnabled = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        onResumeOnPause = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        fullScreen = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        guideBarEnabled = intent.getBooleanExtra(
                StringDecryptor.decrypt(""),
                true);

        extraJson = intent.getStringExtra(StringDecryptor.decrypt(""));
        goBackInWeb = intent.getBooleanExtra(
                StringDecryptor.decrypt(""), false);

        intent.getStringExtra(StringDecryptor.decrypt(""));
        sourceName = intent.getStringExtra(StringDecryptor.decrypt(""));
        jsInterfaceClass = intent.getStringExtra(StringDecryptor.decrypt(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        titleBarColor = intent.getStringExtra(StringDecryptor.decrypt(""));
        titleTextColorValue = intent.getStringExtra(StringDecryptor.decrypt(""));
        darkBackIcon = intent.getBooleanExtra(
                StringDecryptor.decrypt(""), true);

        statusBarOpaque = intent.getBooleanExtra(
                StringDecryptor.decrypt(""), true);

        adPath = new SceneAdPath();
        // Entrance and source are read from the extras bundle with decrypted defaults; without a
        // bundle, adPath is left as newly constructed.
        Bundle bunble = intent.getExtras();
        if (bunble != null) {
            String entrance = bunble.getString(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            String source = bunble.getString(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));

            this.adPath.setActivityEntrance(entrance);
            this.adPath.setActivitySource(source);
        }

        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBusUtil.register(this);
        // requestWindowFeature must run before setContentView, which is why the full-screen setup
        // comes first.
        if (fullScreen) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        StatusBarUtil.setTranslate(this, !statusBarOpaque);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        View it;
        // displayMode 1 hides the status strip here; the web view is made transparent further
        // down.
        if (displayMode == 1) {
            it = this.findViewById(R.id.common_webview_fade_status);
            it.setVisibility(View.GONE);
        }

        pageHelper = new LayoutAdjuster(this);
        handler = new Handler(Looper.getMainLooper());
        // Both runnables are created once and reused by loadPage and setLoadProgress for the life
        // of the activity.
        loadTimeoutTask = new LoadTimeoutRunnable(this);

        progressHideTask = new ProgressHideRunnable(this);

        actionBar = this.findViewById(R.id.actionbar);
        final View bar = this.findViewById(R.id.common_webview_fade_status);
        int barColor;

        // A missing or invalid colour string makes parseColor throw, so a fixed fallback colour
        // from a decrypted string is used instead; the text colour below is handled the same way.
        try {
            barColor = Color.parseColor(titleBarColor);
        } catch (Exception e) {
            barColor = Color.parseColor(
                    StringDecryptor.decrypt(""));
        }

        actionBar.setBackgroundColor(barColor);
        bar.setBackgroundColor(barColor);
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), bar);
        actionBar.setTitle(title);

        int textColor;

        try {
            textColor = Color.parseColor(titleTextColorValue);
        } catch (Exception e) {
            textColor = Color.parseColor(
                    StringDecryptor.decrypt(""));
        }

        actionBar.getTitle().setTextColor(textColor);
        actionBar.getMenu().setTextColor(textColor);
        // darkBackIcon selects the black back icon; otherwise the white one is used.
        actionBar.getBackButton().setImageResource(darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // The action bar's back button follows the same JS-back rule as onBackPressed but ignores
        // goBackInWeb, so in every other case it finishes the activity.
        actionBar.setBackButtonOnClickListener(v -> {
            if (this.backPressEnabled
                    && this.webView != null
                    && this.canJsBack
                    && !this.loading) {
                WebViewHelper.loadJs(
                        this.webView,
                        StringDecryptor.decrypt(""));

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                CommonWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backClickListener = new CommonWebViewActivity$9(this);
        closeClickListener = new CommonWebViewActivity$10(this);
        webGuideBar = this.findViewById(R.id.webview_guide_bar);
        outerTitle = this.findViewById(R.id.outter_webview_title);
        outerTitle.setText(title);
        backButton = this.findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = this.findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuImage = this.findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new CommonWebViewActivity$2(this));
        // A non-empty title turns guideBarEnabled on, overriding the extra.
        if (!TextUtils.isEmpty(title)) {
            guideBarEnabled = true;
        }

        // In full screen both bars and the status strip are hidden. Otherwise the action bar shows
        // only when guideBarEnabled is set and actionBarHidden is not, and the guide bar shows
        // exactly when actionBarHidden is set.
        if (fullScreen) {
            this.hideActionBar();
            this.hideWebGuideBar();
            it = this.findViewById(R.id.common_webview_fade_status);
            it.setVisibility(View.GONE);
        } else {
            if (guideBarEnabled && !actionBarHidden) {
                this.showActionBar();
            } else {
                this.hideActionBar();
            }

            if (actionBarHidden) {
                this.showWebGuideBar();
            } else {
                this.hideWebGuideBar();
            }
        }

        errorView = this.findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new CommonWebViewActivity$3(this));
        pageLoading = this.findViewById(R.id.page_loading);
        pullToRefreshWebView = this.findViewById(R.id.webView);
        this.enablePullToRefresh(false);
        pullToRefreshWebView.setOnRefreshListener(new PullRefreshListener(this));

        // The page's web view is the refreshable child of the pull-to-refresh container, so both
        // are styled together for displayMode 1.
        webView = (ObservableWebView) this.pullToRefreshWebView.getRefreshableView();
        if (displayMode == 1) {
            pullToRefreshWebView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (webView != null) {
            // The base interface receives this activity both as context and as container, so page
            // JS can reach the container methods such as close, reload and setActionButtons.
            jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(jsInterface);
            // A class named in the intent is built by reflection through its no-argument
            // constructor and added as another JS interface; if that fails, the page loads without
            // it.
            if (!TextUtils.isEmpty(jsInterfaceClass)) {
                try {
                    Object jsObject = Class.forName(jsInterfaceClass).newInstance();
                    webView.addJavascriptInterface(jsObject);
                } catch (Exception e) {
                    StringDecryptor.decrypt("");
                }
            }

            // A pending pair from PendingAdHolder holds the JS name in first and a
            // BaseWebInterface class in second. The class needs a (Context, WebView,
            // IBaseWebViewContainer) constructor, and any failure is only printed.
            Pair jsPair = PendingAdHolder.getInstance().getPendingPair();
            if (jsPair != null) {
                Object second = jsPair.second;
                if (second != null && jsPair.first != null) {
                    Class interfaceClass = (Class) second;

                    try {
                        BaseWebInterface extraInterface = (BaseWebInterface) interfaceClass.getDeclaredConstructor(
                                Context.class, WebView.class, IBaseWebViewContainer.class)
                                .newInstance(this, webView, this);

                        webView.addJavascriptInterface(extraInterface, (String) jsPair.first);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        WebViewHelper.setupWebView(
                this.getApplicationContext(),
                webView,
                debugMode);

        // This activity is passed twice: as the page's context and as the file chooser listener it
        // implements.
        CommonWebChromeClient chromeClient = new CommonWebChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new CommonWebViewClient(this));
        progressBar = this.findViewById(R.id.common_webview_progressBar);
        bannerContainer = this.findViewById(R.id.fl_ad_container);
        nativeAdGroup = this.findViewById(R.id.native_ad_group);
        // The task view is inflated from its ViewStub at most once, and only when it is enabled
        // and DailyShowGate reports that it has not been shown today.
        if (taskViewEnabled && !DailyShowGate.wasShownToday()) {
            if (taskView == null) {
                ViewStub stub = this.findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                taskView = (WebTaskView) stub.inflate();
                // The scroll and click hooks are attached only here, so they exist only alongside
                // an inflated task view, whose progress the click hook advances.
                webView.setOnScrollChangedCallback(new ScrollChangedCallback(this));
                webView.setCustomOncliclListener(new CommonWebViewActivity$15(
                        this));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            taskView.setVisibility(View.VISIBLE);
            CountdownHelper.create(new WebController(this));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // loadPage runs only after the handler, runnables, JS interfaces and clients exist,
        // because it uses all of them.
        loadPage();
        ClickTracker.getInstance(
                this.getApplicationContext()).addCallback(
                StringDecryptor.decrypt(""), new TrackEventCallback(this));

        // Taken last; finish notifies this loader when the page closes.
        adLoader = PendingAdHolder.getInstance().getPendingAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the web view, JS interface, view listeners, handler tasks, helpers and finally
        // the EventBus registration, nulling each field so that late callbacks see null.
        super.onDestroy();
        if (this.webView != null) {
            WebViewHelper.destroyWebView(this.webView);
            this.webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(loadTimeoutTask);
            handler.removeCallbacks(progressHideTask);
            // Passing null also removes any other callbacks and messages posted to this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        loadTimeoutTask = null;
        if (pageHelper != null) {
            pageHelper.release();
            pageHelper = null;
        }

        if (actionButtonController != null) {
            actionButtonController.destroy();
            actionButtonController = null;
        }

        if (adLoader != null) {
            adLoader = null;
        }

        EventBusUtil.unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * This can run before onDestroy; destroying the web view here means onDestroy finds it null
     * and skips it. The task view is released here but not in onDestroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.webView != null) {
            WebViewHelper.destroyWebView(this.webView);
            this.webView = null;
        }

        if (this.taskView != null) {
            this.taskView.release();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs a JS call only when enableOnResumeOnPause turned it on, and it needs the web view
        // to still exist.
        if (onResumeOnPause) {
            WebViewHelper.loadJs(
                    this.webView,
                    StringDecryptor.decrypt(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRefreshComplete() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.closeHeaderOrFooter();
        }

        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume passes what 0 and this page's unique flag to postNotifyEvent, the same pair
        // that onWebNotifyEvent checks.
        if (jsInterface != null) {
            WebViewHelper.postNotifyEvent(
                    0, jsInterface.getUniqueFlag());
        }

        if (onResumeOnPause) {
            WebViewHelper.loadJs(
                    this.webView,
                    StringDecryptor.decrypt(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebEvent event) {
        // Only what 0 is forwarded: the payload's value and key go through buildJsCall to a
        // decrypted function name and run in the page.
        if (eventsEnabled && event != null && this.webView != null) {
            if (event.getWhat() == 0) {
                EventPayload payload = event.getData();
                StringDecryptor.decrypt("");
                payload.getKey();
                WebViewHelper.loadJs(this.webView,
                        WebViewHelper.buildJsCall(
                                StringDecryptor.decrypt(""), payload.getValue(), payload.getKey()));
            }

            for (int i = 0; i < 10; ++i) {
            }
            return;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && this.webView != null) {
            if (event.getWhat() == 0) {
                // Only the page whose flag matches keeps receiving web messages.
                if (jsInterface != null && event.getData() != null) {
                    eventsEnabled = jsInterface.getUniqueFlag().equals(event.getData());
                } else {
                    // Without a JS interface or a flag in the event, this page starts receiving
                    // web messages again.
                    eventsEnabled = true;
                }

                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void hideWebGuideBar() {
        StringDecryptor.decrypt("");
        ViewUtils.hide(this.webGuideBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pullToRefresh() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.autoRefresh();
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reload() {
        this.loadPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setActionButtons(String buttonsJson) {
        // A call after destroy does nothing. Otherwise the controller is created once and reused,
        // and each call parses the JSON into an ActionBarButtonList and binds it to the action
        // bar's menu container and the web view.
        if (this.isDestroyed()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (this.actionButtonController == null) {
            this.actionButtonController = new ActionBarButtonController(this.getApplicationContext());
        }

        ActionBarButtonList buttonList = JSON.parseObject(buttonsJson, ActionBarButtonList.class);
        this.actionButtonController
                .bind(buttonList, this.actionBar.getMenuContainer(), this.webView);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showLoadingDialog() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showLoadingPage() {
        StringDecryptor.decrypt("");
        ViewUtils.show(this.pageLoading);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void updateTipStatus(int status) {
        // Status 1 adds the energy tip, 3 adds a full-screen close tip, 2 and 4 hide them, and any
        // other value hides both. Each 1 or 3 inflates a new view and the field keeps only the
        // latest, so hiding affects just that one.
        switch (status) {
            case 1:
                try {
                    // The tip goes into the content view of AdCoreSdk's current activity, which
                    // may not be this one; failures, such as there being no current activity, are
                    // printed and ignored.
                    View decorView = AdCoreSdk.getCurrentActivity().findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        this.energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        ((ViewGroup) decorView).addView(this.energyTip, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (this.energyTip != null) {
                    this.energyTip.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    // The close tip fills the top activity's content view and hides itself when
                    // tapped.
                    View decorView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        this.energyCloseTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        this.energyCloseTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (CommonWebViewActivity.getEnergyCloseTip(CommonWebViewActivity.this) != null) {
                                    CommonWebViewActivity.getEnergyCloseTip(CommonWebViewActivity.this).setVisibility(View.GONE);
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        });

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        ((ViewGroup) decorView).addView(this.energyCloseTip, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (this.energyCloseTip != null) {
                    this.energyCloseTip.setVisibility(View.GONE);
                }
                break;
            default:
                if (this.energyTip != null) {
                    this.energyTip.setVisibility(View.GONE);
                }

                if (this.energyCloseTip != null) {
                    this.energyCloseTip.setVisibility(View.GONE);
                }
                break;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /** Whether the last load of the page failed (its error is shown when the load ends). */
    boolean loadFailed;

    void setLoadFailedWithHtml(boolean failed) {
        // A failure shows the error view at once; false only stores the flag and leaves the views
        // unchanged.
        loadFailed = failed;
        if (failed) {
            showErrorView(this);
        }
    }

    void showLoadingLayout(boolean show) {
        if (show) {
            showLoadingPage();
        } else {
            hideLoadingPage();
        }
    }

    void showLoadingDialog(boolean show) {
        if (show) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    /** A link the page opens becomes the page's url (what a reload loads). */
    void processSpecialAuth(WebView view, String targetUrl) {
        // Only non-empty urls from this activity's own web view are kept, so a later reload or
        // retry loads that link.
        if (!TextUtils.isEmpty(targetUrl) && view == this.webView) {
            this.url = targetUrl;
        }
    }

    void setPageLoadState(boolean started) {
        setPageStarted(this, started);
    }

    void showRefreshLable(boolean show) {
        // Only the false case acts, ending the pull-to-refresh animation; true does nothing.
        if (!show) {
            onRefreshComplete();
        }
    }
}
