/*
 * Holds a platform ad object of type T behind a common contract: subclasses supply the content
 * getters and the registration hooks, while this class manages the listener, the main-thread
 * handler and the order of registration. registerView with one view registers at once and queues a
 * DelayedRegisterTask 200 ms later. The list overload removes every pending message on the handler
 * and lets only its first call reach doRegister. Show, click and show-failure events are wrapped
 * in notifier Runnables and run on the UI thread.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：聚合的广告结果
 */
public abstract class NativeAd<T> {

    /**
     * Shared default button text, decrypted once when the class loads.
     */
    protected final static String DEFAULT_BTN_TEXT = StringDecryptor.decrypt("");

    /**
     * Bound to the main looper, so delayed registration tasks run on the UI thread.
     */
    protected Handler handler;
    protected IAdListener mAdListener;
    /**
     * Set by the first list registration; every later list registration skips doRegister.
     */
    private boolean hasCallRegisterNew;
    protected T mNativeAdObj;
    /**
     * A cache that subclasses may fill lazily, as KuaishouNativeAd does in getImageUrlList.
     */
    protected List<String> mImageUrlList;
    protected INativeAdRender render;

    /**
     * The listener may be null; the notifiers check for it before calling it.
     */
    public NativeAd(T nativeAdObj, @Nullable IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        setAdListener(listener);
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    @DrawableRes
    public abstract int getAdTag();

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Returns null by default, meaning there is no tag container unless a subclass overrides this.
     */
    protected ViewGroup getAdTagVG(ViewGroup adContainer) {
        return null;
    }

    public String getAdDiscountTag() {
        return null;
    }

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }


    public abstract String getIconUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract List<String> getImageUrlList();

    public String getDownloadUrl() {
        return null;
    }

    public abstract String getBtnText();

    public abstract View getAdvancedView();

    public String getAdTagUrl(){
        return null;
    }

    public void notifyAdShow() {
        // Creates a new notifier for each event, which reads the listener current when it runs,
        // not when it was posted.
        ThreadUtils.runInUIThread(new AdShowNotifier(this), false);
    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new AdClickNotifier(this), false);
    }

    public void notifyAdShowFailed(final ErrorInfo errorInfo){
        ThreadUtils.runInUIThread(new AdShowFailedNotifier(this, errorInfo), false);
    }

    public abstract void unRegisterView();

    public abstract String getSourceType();

    public abstract boolean isIsApp();

    public String getPackageName() {
        return null;
    }

    public abstract String getSource();

    protected void doRegister(@NonNull ViewGroup parent, @NonNull View view) {
    }

    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> views) {
    }

    public void registerView(@NonNull ViewGroup parent, @NonNull View view) {
        doRegister(parent, view);
        // The follow-up task is posted 200 ms later and is removed if the list overload is called
        // first.
        handler.postDelayed(new DelayedRegisterTask(this, view, parent), 200);
    }

    public void registerView(@NonNull ViewGroup parent, @NonNull List<View> views) {
        // 取消单视图注册后延迟投递的任务
        handler.removeCallbacksAndMessages(null);
        // Only the first list registration reaches doRegister; later calls do nothing beyond a
        // decrypt call and clearing pending messages.
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(parent, views);
        } else {
            StringDecryptor.decrypt("");
        }
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    /**
     * Builds the object from the five getters using decrypted keys; a JSONException is swallowed,
     * so the result may lack the fields after the failing put.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), getTitle());
            jsonObject.put(StringDecryptor.decrypt(""), getDescription());
            jsonObject.put(StringDecryptor.decrypt(""), getIconUrl());
            jsonObject.put(StringDecryptor.decrypt(""), getImageUrlList());
            jsonObject.put(StringDecryptor.decrypt(""), getBtnText());
        } catch (JSONException e) {
        }

        return jsonObject;
    }
}
