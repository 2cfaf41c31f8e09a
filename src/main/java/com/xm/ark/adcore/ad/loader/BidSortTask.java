/*
 * Ranks a bidding session's loader states by eCPM and turns them into ad loaders. The states from
 * the builder are sorted with the eCPM comparator, and each one gets a load index that it shares
 * with neighbours of the same price. A single request built from the loader group is then passed
 * to createLoader for every state in sorted order. Each state that gets a loader is bound to it,
 * given the CSJ id and appended to the group. The resulting list is stored on the builder and
 * delivered to the callback on the UI thread through ResultDispatchTask.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.widget.Toast;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the builder and callback so that the whole sort-and-create pass can run later on any
 * thread; only the final callback is moved to the UI thread.
 */
public final class BidSortTask implements Runnable {

    public final AdLoaderListBuilder bidSession;
    public final ValueCallback2 resultCallback;

    public BidSortTask(AdLoaderListBuilder bidSession,
            ValueCallback2 resultCallback) {
        this.bidSession = bidSession;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        AdLoaderListBuilder builder = bidSession;
        ValueCallback2 valueCallback2 = resultCallback;
        Objects.requireNonNull(builder);
        StringDecryptor.decrypt("");
        List<AdLoaderState> sortResult = builder.getLoaderStates();
        // The sort reorders the list returned by getLoaderStates, so everything below, including
        // the order loaders are appended to the group, follows the comparator.
        Collections.sort(sortResult, new AdLoaderListBuilder.EcpmPriceComparator());

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // ecpm 相同的广告使用相同的序号
        double lastEcpm = -999;
        // The index starts at 0 and lastEcpm at -999, so the first state gets index 1. Prices 5.0,
        // 5.0, 3.0 give indexes 1, 1, 2, because a new index is taken only when the exact double
        // value changes from the previous state.
        int index = 0;
        for (AdLoaderState state : sortResult) {
            double ecpmPrice = state.positionItem.getEcpmPrice();
            if (lastEcpm != ecpmPrice) {
                index++;
            }

            state.loadIndex = index;

            if (LogUtils.isLogEnable()) {
                StringDecryptor.decrypt("");
                state.positionItem.getAdId();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            lastEcpm = ecpmPrice;
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        StringDecryptor.decrypt("");
        sortResult.size();
        StringDecryptor.decrypt("");


        List<AdLoaderState> availableStates = new ArrayList<>();

        // This config is fetched once and passed to every createLoader call in the loop below.
        GlobalConfigBean.PositionAdTypeConfig positionAdTypeConfig = GlobalAdConfig.getInstance().getConfigById(builder.loaderGroup.getMaxLoadCount());

        // The platform switch filter exists only in debug builds; in release builds createLoader
        // receives null.
        PlatformSwitchFilter platformSwitchFilter = AdCoreSdk.isDebug() ? new PlatformSwitchFilter() : null;
        // A single helper keyed by the group id applies the CSJ id to every loader created in this
        // pass.
        CsjPrimeIdHelper csjPrimeIdHelper = new CsjPrimeIdHelper(builder.loaderGroup.groupId);

        // One request object is filled once and shared by all createLoader calls, so every loader
        // sees the same session, context, worker and scene request.
        AdLoaderDispatcher.LoaderRequest request = new AdLoaderDispatcher.LoaderRequest();
        AdLoaderGroup holder = builder.loaderGroup;
        request.sessionId = holder.adPosition;
        request.preLoad = builder.preLoad;
        request.context = holder.context;
        request.positionConfig = builder.positionConfig;

        request.adWorker = holder.worker;
        request.sceneAdRequest = holder.strategyHolder.getSceneAdRequest();
        request.configTimeCost = builder.loaderGroup.strategyHolder.getConfigTimeCost();

        for(long j=0;j<10;j++){}
        boolean showToast = false;
        for (AdLoaderState state : sortResult) {
            AdLoaderDispatcher.LoaderResult result = builder.createLoader(state.positionItem,
                    positionAdTypeConfig,
                    request,
                    platformSwitchFilter);

            // 显示toast
            showToast |= result.handled;

            AdLoader loader = result.loader;
            // A state that gets no loader is not bound, not appended to the group and left out of
            // the callback list.
            if (loader == null) {
                continue;
            }

            // The state is bound to its loader before it joins the available list, so later reads
            // of state.currentLoader in the logging block find the loader.
            builder.bindLoader(state, loader);
            availableStates.add(state);

            csjPrimeIdHelper.applyCsjIdToLoader(loader);
            holder.appendLoader(loader);
        }

        if (showToast) {
            Toast.makeText(AdCoreSdk.getApplication(),
                    StringDecryptor.decrypt(""),
                    Toast.LENGTH_SHORT).show();
        }

        if (LogUtils.isLogEnable()) {
            if (availableStates.size() > 0) {
                for (AdLoaderState state : availableStates) {
                    StringDecryptor.decrypt("");
                    state.positionItem.getAdId();
                    StringDecryptor.decrypt("");
                    state.currentLoader.getEcpm();
                    StringDecryptor.decrypt("");
                    int ecpmIndex = state.currentLoader.ecpmIndex;
                    StringDecryptor.decrypt("");
                }
            }
        }

        // The builder and the callback receive the same read-only view, so neither can change the
        // list the other sees.
        List<AdLoaderState> callbackList = Collections.unmodifiableList(availableStates);

        builder.setLoadedStates(callbackList);

        long x=0;
        if(x+64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        // Delivery is posted to the UI thread, so the callback runs after run() has stored the
        // states on the builder.
        ThreadUtils.runInUIThread(new ResultDispatchTask(valueCallback2, callbackList));


        if(x+64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
