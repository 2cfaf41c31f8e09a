/*
 * Result callback that finishes automatic configuration for an ad loader: it asks
 * AutoStrategyManager whether a strategy exists, reports that to the worker, builds a zero weight
 * for each configured platform and applies the strategy.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.HashMap;

public final class AutoConfigCallback implements ResultCallback {
    public final AbstractAdLoader config;

    public AutoConfigCallback(AbstractAdLoader abstractAdLoader) {
        this.config = abstractAdLoader;
    }

    @Override
    public final void onResult(Object obj) {
        AbstractAdLoader abstractAdLoader = this.config;
        // The result must be a Boolean or the cast throws ClassCastException.
        Boolean hasAutoConfig = (Boolean) obj;
        boolean hasStrategy = AutoStrategyManager.hasStrategyFor(abstractAdLoader.maxCount, abstractAdLoader.sourceId, abstractAdLoader.getMaxLoadCount());
        AdWorker worker = abstractAdLoader.worker;
        if (worker != null) {
            worker.updateUnitHasAutoConfig(abstractAdLoader.adPosition, hasStrategy);
        }
        // Each platform starts at weight 0.0; a platform listed twice keeps a single entry, and
        // with no config the map is empty.
        HashMap<String, Double> autoWeight = new HashMap<>();
        PositionConfigBean positionConfigBean = abstractAdLoader.positionConfig;
        if (positionConfigBean != null && positionConfigBean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem positionConfig : abstractAdLoader.positionConfig.getAdConfig()) {
                autoWeight.put(positionConfig.getAdPlatform(), 0.0d);
            }
        }
        abstractAdLoader.applyAutoStrategy(autoWeight, abstractAdLoader.maxCount, abstractAdLoader);
        // Set only after applyAutoStrategy returns, so an exception there leaves it false.
        abstractAdLoader.autoConfigApplied = true;
    }
}
