/*
 * Base class for ad sources: a subclass supplies its source type and its own init, and the base
 * keeps a volatile ready flag that initSucceed and initFailed change and isReady reads. The base
 * gives defaults for the optional hooks: no Activity start handling, cacheable, not video, version
 * 0 with a null name, and no asynchronous callback support.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.LoaderSourceCallback;
import com.xm.ark.adcore.core.SceneAdParams;

public abstract class AdSource {
    /**
     * 是否已初始化完毕。
     */
    private volatile boolean ready;

    /**
     * 用于标记当前广告源是否需要处理生命周期中Activity.onStart()方法
     */
    protected boolean needHandleActivityStart = true;
    /**
     * Runs the subclass init, then reports success to the callback's loader right away, whatever
     * init did; the callback must be a LoaderSourceCallback, otherwise the cast throws
     * ClassCastException.
     */
    public void init(Context context, SceneAdParams params, InitCallback callback) {
        init(context, params);
        if(null != callback){
            ((LoaderSourceCallback) callback).loader.onInitCompleted(true, null);
        }

    }
    public abstract void init(Context context, SceneAdParams params);


    /**
     * Default does nothing; sources that leave needHandleActivityStart true can override this to
     * work with the started Activity.
     */
    public void initWhenActivityStart(Activity activity){
    }

    public abstract String getSourceType();

    public void setRealSourceType(String realSourceType) {

    }

    /**
     * By default the real source type is just getSourceType, and setRealSourceType stores nothing.
     */
    public String getRealSourceType() {
        return getSourceType();
    }


    @Deprecated
    public boolean canCache(int reqId){
        return true;
    }

    /**
     * 是否为视频广告
     */
    @Deprecated
    public boolean isVideoAd(int adId){
        return false;
    }

    /**
     * 初始化失败
     */
    protected void initFailed() {
        ready = false;
    }

    /**
     * 广告源初始化成功。
     */
    public void initSucceed() {
        ready = true;
    }

    /**
     * 是否已初始化完毕
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 获取广告源版本号
     */
    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    /**
     * 个性化广告开关
     */
    public void personalEnable(boolean enable) {
        getSourceType();
        StringDecryptor.decrypt("");
    }

    /**
     * 是否支持异步回调
     */
    public boolean isSupportAsynCallback(){
        return false;
    }

    public interface InitCallback {

    }
}
