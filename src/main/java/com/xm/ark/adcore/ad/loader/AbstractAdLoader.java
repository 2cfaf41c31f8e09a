/*
 * Loads ads for one slot, first checking whether loading must wait for the auto-strategy
 * configuration. When isLoadBlocked finds strategy type 1, no observers, not stopped and nothing
 * in AdConfigCache, it registers a listener with AutoStrategyController that later calls
 * completeLoad, and reports the load as blocked. completeLoad hands the result to an
 * AutoConfigCallback and only then starts the real load through the parent. The strategy field set
 * while waiting is pushed into the worker by onBeforeDispatch. The list of loaders comes from an
 * AutoStrategyLoader created in the constructor.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AutoStrategyController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.manager.AutoStrategyManager;
import com.xm.ark.adcore.core.ResultCallback;

import java.util.Objects;

import unnamed.CallbackWrapper;
import unnamed.TimeoutTask;

public abstract class AbstractAdLoader extends AbstractEcpmLoader {
    protected final String unitKey;
    /**
     * 广告位配置
     */
    protected final PositionConfigBean positionConfig;
    /**
     * 策略
     */
    protected AutoStrategyManager.AutoStrategyResult strategy;


    public AbstractAdLoader(AdSlotState slotState, PositionConfigBean positionConfig) {
        super(slotState);
        // getSceneId returns this key, so the scene id is always the decrypted prefix joined with
        // groupId.
        this.unitKey = StringDecryptor.decrypt("") + groupId;
        // The same value goes to logTag and, as the request id, to the waterfall; the cast throws
        // ClassCastException if the inherited waterfall is not an AdWaterfall.
        String requestId = logTag = StringDecryptor.decrypt("");
        this.positionConfig = positionConfig;

        ((AdWaterfall) this.waterfall).setRequestId(requestId);

        // isChild is false, so this loader builds the top-level list from positionConfig and reads
        // strategyMap from this object.
        this.marker = new AutoStrategyLoader(this, positionConfig, slotState, false);
    }

    @Override
    public void startLoad() {
        super.startLoad();
    }

    /**
     * 返回 true 表示需等待自动策略配置返回后再开始加载
     */
    @Override
    protected boolean isLoadBlocked() {
        // Loading goes ahead at once when observers already exist, when the strategy type is
        // anything but 1, or after a stop.
        if (hasObservers() || strategyType != 1 || stopped) {
            return false;
        }

        StringDecryptor.decrypt("");
        // One callback serves both paths: it gets true at once when a config is cached, or the
        // listener's result later.
        final ResultCallback resultCallback = new AutoConfigCallback(this);

        //判断是否已经有自动配置了
        if (AdConfigCache.getAutoStrategyConfig() == null) {
            Objects.requireNonNull(AutoStrategyController.getInstance());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // When the controller answers, completeLoad passes the result on and restarts loading
            // through super.startLoad, so the wait ends in a real load.
            ResultCallback<Boolean> completeLoad = result -> completeLoad(resultCallback, result);
            CallbackWrapper<Boolean> eventBus = new CallbackWrapper<>(completeLoad);
            TimeoutTask<Boolean> task = new TimeoutTask<>(eventBus, 60, false);
            task.setDispatcher(new AdTaskDispatcher(task));
            AutoStrategyController.getInstance().addListener(task);

            // Placeholder strategy for this position with both prices 0.0, held until
            // onBeforeDispatch hands it to the worker.
            strategy = AutoStrategyManager.AutoStrategyResult.create(adPosition, 0.0, 0.0, StringDecryptor.decrypt(""));
            return true;
        }
        // A cached config means no wait: the callback is told true and loading proceeds in the
        // same call.
        resultCallback.onResult(true);
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void onBeforeDispatch() {
        // With no worker the strategy is not applied and dispatch continues.
        if (worker != null) {
            worker.updateUnitBeanByAutoConfig(adPosition, strategy);
        }
    }

    @Override
    protected String getSceneId() {
        return unitKey;
    }

    @Override
    protected boolean canStartLoad() {
        // No map or an empty map counts as having no strategies, which allows the load.
        if (strategyMap == null || strategyMap.size() == 0) {
            return true;
        }

        // The load is allowed only when every value is null; a single non-null strategy makes this
        // return false.
        boolean strategyEmpty = true;
        for (AutoStrategyManager.AutoStrategyResult value : strategyMap.values()) {
            if (value != null) {
                strategyEmpty = false;
                break;
            }
        }

        if (strategyEmpty) {
            StringDecryptor.decrypt("");
        }
        return strategyEmpty;
    }

    /**
     * The callback runs before loading restarts, so whatever it records is in place when
     * super.startLoad begins.
     */
    public void completeLoad(ResultCallback resultCallback, Boolean result) {
        resultCallback.onResult(result);
        super.startLoad();
    }

    /** Set once the auto-strategy weights have been applied to this loader's chain. */
    protected boolean autoConfigApplied;
}
