/*
 * Merges a batch of auto-strategy entries delivered through ValueCallback2 into the list given at
 * construction, stores that list on the config, and passes the config to an optional Volley
 * listener.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

public final class AutoStrategyListener implements ValueCallback2 {
    public final ArrayList strategies;
    public final AutoStrategyConfig config;
    public final Response.Listener listener;

    @Override
    public final void onResult(Object obj) {
        ArrayList strategies = this.strategies;
        AutoStrategyConfig autoStrategyConfig = this.config;
        Response.Listener listener = this.listener;
        // The result is cast to List without a check, so a non-List object throws
        // ClassCastException here. Entries are appended to the same list on every call, so
        // repeated results accumulate.
        strategies.addAll((List) obj);
        autoStrategyConfig.setAutoV2Strategies(strategies);
        // A null listener is allowed: the config is still updated, but no one is told.
        if (listener != null) {
            listener.onResponse(autoStrategyConfig);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public AutoStrategyListener(ArrayList strategies, AutoStrategyConfig autoStrategyConfig, Response.Listener listener) {
        this.strategies = strategies;
        this.config = autoStrategyConfig;
        this.listener = listener;
    }
}
