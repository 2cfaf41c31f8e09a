/*
 * Singleton that drives loading of auto-strategy configuration. loadAutoStrategy asks
 * AutoStrategyNetController for the strategy file response, and handleStrategyResponse converts it
 * to an AutoStrategyConfig and hands each strategy table to AutoStrategyCache for saving. It then
 * passes the V2 strategies to the shared AutoStrategyStore, which resolves their tables against
 * the local cache and reports through an AutoStrategyListener wrapping the caller's listener. The
 * store calls back into this controller to download or preload per-strategy files through an
 * AdResourceLoader that shares the same store.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.AutoStrategyConverter;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.xm.ark.adcore.ad.loader.cache.AutoStrategyCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyController {

    private final AutoStrategyNetController loader;

    private final List<ResultCallback<Boolean>> listeners;

    private final AutoStrategyStore            strategyStore;

    private final AdResourceLoader             requester;

    static {
        StringDecoder.decode("");
    }

    public AutoStrategyController() {
        this.loader = new AutoStrategyNetController(AdCoreSdk.getApplication());
        this.listeners = new ArrayList<>();
        this.strategyStore = AutoStrategyStore.getInstance();
        // The store reaches back through this reference from preloadTables and applyStrategy, so
        // the controller must be set before either runs.
        this.strategyStore.setController(this);

        requester = new AdResourceLoader(strategyStore);
    }

    public static AutoStrategyController getInstance() {
        return AutoStrategyController.SingletonHolder.INSTANCE;
    }

    public void loadAutoStrategy(Response.Listener<AutoStrategyConfig> listener, Response.ErrorListener
            errorListener) {
        // Only successful responses go through handleStrategyResponse; errorListener is passed
        // straight to the network controller, so failures never reach the conversion step.
        loader.requestAutoStrategy(response -> handleStrategyResponse(listener, response), errorListener);

    }

    public void handleStrategyResponse(Response.Listener listener, AdAutoStrategyFileProto
            .AdAutoStrategyFileResponse response) {
        AutoStrategyConfig config = AutoStrategyConverter.toAutoStrategyConfig(response);
        // A separate copy of the V1 strategy list, so the AutoStrategyListener holds its own list
        // rather than the config's.
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> items = new ArrayList<>();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategies = config
                .getAutoStrategies();
        items.addAll(autoStrategies);

        for (AutoStrategyConfig.AutoStrategyConfigTables strategy : autoStrategies) {
            // Saving is handed to ThreadUtils.runInGlobalWorkThread rather than run inline, one
            // task per strategy.
            ThreadUtils.runInGlobalWorkThread(() -> AutoStrategyCache.saveConfig(strategy));
            // 以下调用只求值，结果不使用
            StringDecoder.decode("");
            StringDecoder.decode("");
            strategy.getAutoStrategyId();
            StringDecoder.decode("");
            if (strategy.getAdAutoStrategyTables() != null) {
                strategy.getAdAutoStrategyTables().size();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            strategy.getAutoStrategyId();
            StringDecoder.decode("");
            if (strategy.getAdAutoStrategyTables() != null) {
                strategy.getAdAutoStrategyTables().size();
            }
        }
        // Only the V2 strategies are resolved against the local cache here; the V1 copy and the
        // whole config travel with the listener, which receives the resolved V2 list.
        strategyStore.resolveStrategies(
                config.getAutoV2Strategies(),
                new AutoStrategyListener(items, config, listener)
        );

    }

    /**
     * Used by AutoStrategyStore.preloadTables, which counts down its latch from this listener's
     * onFail and onSuccess.
     */
    public void requestAutoStrategy(final String autoStrategyId, final String url,
                                    final ICommonRequestListener<String> listener) {
        requester.fetch(autoStrategyId, url, listener);
    }

    /**
     * Download whose result goes straight into the store: on success the store reads and merges
     * the downloaded file, and a failure is dropped.
     */
    public void fetchStrategy(final String autoStrategyId, final String url) {
        requester.fetch(autoStrategyId, url, new ICommonRequestListener<String>() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(String unused) {
                strategyStore.applyStrategy(autoStrategyId, url);
            }
        });
    }

    /**
     * Reached from AutoStrategyStore.applyStrategy when no usable strategy file was found on disk.
     */
    public void applyStrategy(String autoStrategyId, String url) {
        requester.preload(autoStrategyId, url);
    }


    public void removeListener(ResultCallback<Boolean> listener) {
        // Adds and removes both lock on the list itself, so they may be called from different
        // threads.
        synchronized (listeners) {
            listeners.remove(listener);
        }

    }

    public void addListener(ResultCallback<Boolean> listener) {
        synchronized (listeners) {
            StringDecoder.decode("");
            listeners.add(listener);
        }
    }

    /**
     * Holder class: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private final static class SingletonHolder {
        private static final AutoStrategyController INSTANCE =
                new AutoStrategyController();
    }

}
