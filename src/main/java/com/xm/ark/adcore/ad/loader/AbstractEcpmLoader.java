/*
 * Runs an ad slot's loader chain in ecpm order on top of ChainLoader, and keeps the waterfall
 * bookkeeping in an AdWaterfall it creates for itself. startLoad resets that waterfall and tags
 * the marker with cacheKey and the scene id. It then either dispatches at once when canStartLoad
 * allows, or has the marker build the loader list on a worker thread and report back through
 * ListResultCallback. Each success or failure is recorded by the waterfall first, then handled by
 * ChainLoader, then followed by the waterfall's loadAd.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.Handler;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

/**
 * ECPM的加载 基类;支持ecpm排序;提供公用的实现。
 */
public abstract class AbstractEcpmLoader extends ChainLoader {
    protected String sourceTag;
    protected LoaderMarker marker;
    /**
     * 广告层级加载器 缓存;
     */
    protected final WaterfallController waterfall;
    /**
     * 广告源状态信息；
     */
    protected List<AdLoaderState> stateList;

    public AbstractEcpmLoader(AdSlotState adSlotState) {
        super(adSlotState);
        // Starts out finished, and isFinished also reports finished while stateList is null or
        // empty.
        this.finished = true;
        this.waterfall = new AdWaterfall(this);
    }

    /**
     * 开始广告请求,并设置参数
     */
    @Override
    public void startLoad() {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // 重置瀑布流状态
        AdWaterfall adWaterfall = (AdWaterfall) waterfall;
        // Drops loaders queued by an earlier run and every pending callback and message on the
        // waterfall's handler, so nothing from that run fires into this one.
        adWaterfall.pendingLoaders.clear();
        adWaterfall.handler.removeCallbacksAndMessages(null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        ((AdWaterfall) waterfall).setAppInfo(poolKey, cacheKey, getSceneId());
        String sceneId = getSceneId();
        // marker must already be an AdLoaderListBuilder here, otherwise the cast throws
        // ClassCastException.
        AdLoaderListBuilder markerImpl = (AdLoaderListBuilder) marker;
        markerImpl.tag = cacheKey;
        markerImpl.label = sceneId;
        for (int i = 0; i < 10; i++) {}
        // isLoadBlocked is false by default; a subclass that returns true stops here, after the
        // waterfall and marker were prepared but before anything is dispatched.
        if (isLoadBlocked()) {
            return;
        }

        // When canStartLoad is true the chain is dispatched synchronously on the calling thread,
        // with the onBeforeDispatch hook run first.
        if (canStartLoad()) {
            StringDecryptor.decrypt("");
            onBeforeDispatch();
            dispatchLoad();
            return;
        }
        // 在工作线程中处理并回调结果
        AdLoaderListBuilder loaderMarker = (AdLoaderListBuilder) marker;
        ListResultCallback callback = new ListResultCallback(this);
        // Otherwise the marker builds the loader list off the calling thread, and
        // ListResultCallback, which holds this loader, receives the outcome.
        ThreadUtils.runInGlobalWorkThread(new MarkerLoadTask(loaderMarker, callback));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告源前置处理方法;
     */
    protected void onBeforeDispatch() {

    }

    protected abstract boolean canStartLoad();

    /**
     * 是否提前拦截广告请求;
     */
    protected boolean isLoadBlocked() {
        return false;
    }
    /**
     * Replaces ChainLoader's timeout scheduling with no action.
     */
    @Override
    protected void scheduleTimeout() {
    }

    @Override
    protected void loadNext() {
        // The walk below runs only when logging is enabled and prints each loader from headLoader
        // onward through the waterfall; super.loadNext runs either way.
        if(LogUtils.isLogEnable()) {
            getSceneId();
            StringDecryptor.decrypt("");
            for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
                ((AdWaterfall) waterfall).printLoaderInfo(loader);
                getSceneId();
                StringDecryptor.decrypt("");
                loader.getPositionId();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            if(currentLoader != null) {
                getSceneId();
                StringDecryptor.decrypt("");
                currentLoader.getPositionId();
                StringDecryptor.decrypt("");
                int level = currentLoader.ecpmIndex;
                StringDecryptor.decrypt("");
                currentLoader.getEcpm();
                StringDecryptor.decrypt("");
            }
            getSceneId();
            StringDecryptor.decrypt("");
        }
        super.loadNext();
    }

    @Override
    public void destroy() {
        super.destroy();
        AdWaterfall adWaterfall = (AdWaterfall) waterfall;
        Handler handler = adWaterfall.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        adWaterfall.pendingLoaders.clear();
        adWaterfall.sortedStates = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        stateList = null;
    }

    @Override
    protected void onPrepare() {
        ((AdWaterfall) waterfall).cancel();
    }

    @Override
    protected boolean allPreviousFailed(AdLoader loader) {
        // The answer comes straight from the waterfall's trySelectAndShow for this loader.
        return ((AdWaterfall) waterfall).trySelectAndShow(loader);
    }

    @Override
    public boolean isFinished() {
        return super.isFinished() || stateList == null || stateList.size() == 0;
    }
    @Override
    public void clearLoaders(boolean chooseMaxEcpmAd) {
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        ((AdWaterfall) waterfall).onLoaderFinished(loader, false);
        // Order matters: the waterfall records the result before ChainLoader sees the failure, and
        // loadAd runs only after ChainLoader has handled it.
        super.onLoadFailed(loader);
        ((AdWaterfall) waterfall).loadAd(loader, false);
    }

    /**
     * True when loader1 outranks loader2: a larger ecpmIndex wins, so 3 beats 1, and equal indexes
     * fall back to waterfall order. sortedStates must be non-null for a tie, and destroy sets it
     * to null.
     */
    @Override
    protected boolean isHigherWeight(AdLoader loader1, AdLoader loader2) {
        AdWaterfall adWaterfall = (AdWaterfall) waterfall;
        int ecpmIndex1 = loader1.ecpmIndex;
        int ecpmIndex2 = loader2.ecpmIndex;
        boolean higher = false;
        if (ecpmIndex1 == ecpmIndex2) {
            // 同一层级时按在瀑布流中的位置比较
            int position = 0;
            int position1 = 0;
            int position2 = 0;
            // Positions count from 1, so 0 means not found, and the loop stops once both loaders
            // are found. With equal indexes, loader1 at position 3 and loader2 at position 1 gives
            // true, and a missing loader1 always gives false.
            for (AdLoaderState state : adWaterfall.sortedStates) {
                position++;
                AdLoader stateLoader = state.currentLoader;
                if (stateLoader == loader1) {
                    position1 = position;
                } else if (stateLoader == loader2) {
                    position2 = position;
                }
                if (position1 > 0 && position2 > 0) {
                    break;
                }
            }
            if (position1 > position2) {
                higher = true;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return higher;
        }
        if (ecpmIndex1 > ecpmIndex2) {
            higher = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return higher;
    }

    @Override
    protected boolean isParentProcessed(AdLoader loader) {
        // True when either isParentHasProcess or isChannelTimeout reports true for the loader.
        return loader.isParentHasProcess() || loader.isChannelTimeout();
    }

    @Override
    protected void onLoadSucceed(AdLoader loader) {
        ((AdWaterfall) waterfall).onLoaderFinished(loader, true);
        // Same order as the failure path, with true passed to the waterfall.
        super.onLoadSucceed(loader);
        ((AdWaterfall) waterfall).loadAd(loader, true);
    }

    protected abstract boolean canDispatch();
    protected abstract String getSceneId();
}
