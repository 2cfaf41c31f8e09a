/*
 * Builds the auto-strategy list of loader states from a position's ad config items. Each item's
 * platform is matched to a strategy in the context's strategyMap, then its eCPM to an interval of
 * that strategy. Items with no strategy, with no interval, or priced below a positive bid price
 * are dropped. Kept states carry strategy, item and interval; their count goes to the worker once
 * the list is built, and each bound loader gets the strategy and interval added to its statistics.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略广告加载器
 *
 */
public class AutoStrategyLoader extends AdLoaderListBuilder {
    /**
     * Kept as a ChainLoader so strategyMap can be read; the same object is also passed to the
     * parent constructor.
     */
    protected ChainLoader context;


    public AutoStrategyLoader(ChainLoader context, PositionConfigBean positionConfig, AdSlotState slotState, boolean isChild) {
        super(context, positionConfig, slotState, isChild);
        this.context = context;
    }

    protected AutoStrategyManager.AutoStrategyResult getStrategyByPlatform(String platform) {
        // A platform missing from the map falls back to a fixed decrypted key; the lookup can
        // still return null when that key is absent.
        String platforValue = !context.strategyMap.containsKey(platform) ? StringDecryptor.decrypt("") : platform;
        AutoStrategyManager.AutoStrategyResult strategy = context.strategyMap.get(platforValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return strategy;
    }

    @Override
    protected void onListBuilt(List<AdLoaderState> list) {
        super.onListBuilt(list);
        //更新策略列表个数
        group.worker.updateUnitAutoConfigWtfCount(group.adPosition, list.size());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void bindLoader(AdLoaderState state, AdLoader loader) {
        super.bindLoader(state, loader);
        //追加广告策略信息
        loader.appendAutoStrategyStatistics(state.strategy, state.ecpmInterval);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public List<AdLoaderState> buildStates() {
        ArrayList<AdLoaderState> list = new ArrayList<>();
        // A null or empty config list yields an empty result.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem positionConfig : adConfig) {
                double ecpmPrice = positionConfig.getEcpmPrice();
                AutoStrategyManager.AutoStrategyResult strategy = getStrategyByPlatform(positionConfig.getAdPlatform());

                AutoStrategyConfig.EcpmInterval interval = null;
                if (strategy != null) {
                    //获取eCPM区间
                    interval = AutoStrategyManager.findEcpmInterval(ecpmPrice, strategy);
                }
                if (interval != null) {
                    double bidPrice = strategy.bidPrice;
                    //过滤低eCPM
                    if (bidPrice > 0 && ecpmPrice < bidPrice) {
                        StringDecryptor.decrypt("");
                        positionConfig.getAdId();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        continue;
                    }
                    AdLoaderState state = new AdLoaderState();
                    state.strategy = strategy;
                    state.positionItem = positionConfig;
                    state.ecpmInterval = interval;

                    list.add(state);

                    // Only reads values for logging; nothing here changes the list.
                    if (LogUtils.isLogEnable()) {
                        StringDecryptor.decrypt("");
                        positionConfig.getAdId();
                        StringDecryptor.decrypt("");
                        positionConfig.getAdPlatform();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        interval.getEcpmGapLow();
                        StringDecryptor.decrypt("");
                        interval.getEcpmGapHigh();
                        StringDecryptor.decrypt("");
                    }
                    continue;
                }
                // The item's platform has no strategy, even under the fallback key, so the item is
                // skipped.
                if (strategy == null) {
                    if (LogUtils.isLogEnable()) {
                        StringDecryptor.decrypt("");
                        positionConfig.getAdId();
                        StringDecryptor.decrypt("");
                        positionConfig.getAdPlatform();
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        positionConfig.getAdPlatform();
                        StringDecryptor.decrypt("");
                    }
                    continue;
                }
                // A strategy was found but no interval matched, so the item is skipped.
                if (LogUtils.isLogEnable()) {
                    StringDecryptor.decrypt("");
                    positionConfig.getAdId();
                    StringDecryptor.decrypt("");
                    positionConfig.getAdPlatform();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return list;
    }
}
