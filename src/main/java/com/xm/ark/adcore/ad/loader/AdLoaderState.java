/*
 * Holds the mutable per-load state of an ad loader: a start flag, a load index, an ecpm interval,
 * the auto-strategy result, the current loader and the position item.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoaderState {
    /**
     * Starts false and can be flipped atomically, so threads racing to start a load can see one
     * shared value.
     */
    protected final AtomicBoolean loadStarted = new AtomicBoolean(false);

    protected int loadIndex;

    protected AutoStrategyConfig.EcpmInterval ecpmInterval;

    protected AutoStrategyManager.AutoStrategyResult strategy;

    protected AdLoader currentLoader;

    protected PositionConfigBean.PositionConfigItem positionItem;
}
