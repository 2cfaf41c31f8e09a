/*
 * Turns server ad-config responses into the SDK's plain beans, and offers one helper that reports
 * when a view leaves its parent. convertPositionConfig builds a PositionConfigBean and uses
 * convertAdRule on each normal rule and each bid rule. convertGlobalConfig builds a
 * GlobalConfigBean and passes its impression-limit list to convertImpressionLimits and both pool
 * lists to convertPoolConfigs. All the methods are static and keep no state, and each converter
 * returns null when given null. Optional strings are copied only when non-empty, so blank values
 * leave the bean's own defaults in place.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.view.ObservableRemoveView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static helpers. Nothing is cached between calls, so each call builds new result objects.
 */
public class AdConfigConverter {

    /**
     * Has two modes. With a target view, it watches the parent's hierarchy for that exact child.
     * Without one, it adds an invisible marker view whose removal triggers the callback.
     */
    public static void observeViewRemoval(ViewGroup parentLayout, View observableView, ObservableRemoveView.OnRemovedListener removeListener) {
        // With no parent there is nothing to watch, so the call does nothing and the listener
        // never fires.
        if (parentLayout == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (observableView != null) {
            // setOnHierarchyChangeListener replaces any listener already on the parent, so a
            // second call for the same parent drops the first watch.
            parentLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    // The check is by reference, so removing some other child of the same parent
                    // does not fire the callback.
                    if (removeListener != null && observableView == child) {
                        // Any exception thrown by the callback is swallowed here, so it cannot
                        // escape into the ViewGroup's removeView call.
                        try {
                            removeListener.onRemoved();
                        } catch (Exception e) {
                        }
                    }
                }
            });
            return;
        }
        ObservableRemoveView observableView1 = new ObservableRemoveView(parentLayout.getContext());
        // The ViewGroup overload addView(child, width, height) gives the marker a size of 0 by 0,
        // so it takes no visible space in the layout.
        parentLayout.addView(observableView1, 0, 0);
        // The listener is wrapped in RemoveViewCallbackProxy before being set on the marker.
        observableView1.setRemoveListener(new RemoveViewCallbackProxy(removeListener));
    }

    /**
     * Maps one ad rule to a PositionConfigItem, or returns null for a null rule. Callers add that
     * null to their lists as is.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRule(AdConfigProto.AdConfigResp.AdRuleConfig rule) {
        if (rule == null) {
            return null;
        }
        PositionConfigBean.PositionConfigItem bean = new PositionConfigBean.PositionConfigItem();
        // Empty or null strings are skipped, so the item keeps its default for that field.
        if (!TextUtils.isEmpty(rule.getAdId())) {
            bean.setAdId(rule.getAdId());
        }
        if (!TextUtils.isEmpty(rule.getAdName())) {
            bean.setAdName(rule.getAdName());
        }
        if (!TextUtils.isEmpty(rule.getAdPlatform())) {
            bean.setAdPlatform(rule.getAdPlatform());
        }
        // A style of 0 counts as unset and leaves the item's default style.
        if (rule.getAdStyle() != 0) {
            bean.setAdStyle(rule.getAdStyle());
        }
        bean.setAdType(rule.getAdType());
        if (!TextUtils.isEmpty(rule.getAdTypeName())) {
            bean.setAdTypeName(rule.getAdTypeName());
        }
        bean.setOpenShare(rule.getOpenShare());
        // The names change here: outSort becomes priorityS and, below, inSort becomes weightL and
        // ecpm becomes thirdEcpm.
        bean.setPriorityS(rule.getOutSort());
        bean.setProperty(rule.getProperty());
        bean.setRevealEcpm(rule.getRevealEcpm());
        bean.setShakeStatus(rule.getShakeStatus());
        bean.setThirdEcpm(rule.getEcpm());
        bean.setUseIcon(rule.getUseIcon());
        // -1 marks that the rule has no bidding type. It differs from an explicit 0, which is
        // copied as 0.
        bean.setBiddingType(rule.hasBiddingType() ? rule.getBiddingType() : -1);
        bean.setWeightL(rule.getInSort());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bean;
    }

    /**
     * Copies the global settings, then builds the nested parts in this order: ad-type configs,
     * impression limits, frequency config, pools and channel concurrency. Only the debug step runs
     * on another thread.
     */
    public static GlobalConfigBean convertGlobalConfig(GlobalConfigBeanPb.Resp configResp) {
        if (configResp == null) {
            return null;
        }
        GlobalConfigBean bean = new GlobalConfigBean();
        bean.appSourceConfig = configResp.getAppSourceConfig();
        bean.isUserMustang = configResp.getUserMustang();
        bean.projectId = configResp.getProjectId();
        // Both prices are turned into strings, so a value of 5 is stored as "5".
        bean.winPrice = String.valueOf(configResp.getWiPrice());
        bean.lossPrice = String.valueOf(configResp.getFaPrice());
        bean.sourceRequestRate = configResp.getUploadRate();
        bean.sourceRequestUploadMissPosition = configResp.getUploadMissPositionList();
        bean.closePositionList = configResp.getClosePositionListList();
        bean.filterUploadEventList = configResp.getFilterEventListList();
        bean.bidCacheTimeMinute = configResp.getBidCacheTime();
        // If the list is null, bean.configs is set to null. An empty list gives an empty, non-null
        // result.
        List<GlobalConfigBeanPb.PositionAdTypeConfig> posTypeConfigsList = configResp.getPositionAdTypeConfigsList();
        List<GlobalConfigBean.PositionAdTypeConfig> typeConfigs = null;
        if (posTypeConfigsList != null) {
            typeConfigs = new ArrayList<>();
            for (GlobalConfigBeanPb.PositionAdTypeConfig it : posTypeConfigsList) {
                // Each entry starts from defaultConfig, so fields the server leaves at zero keep
                // their defaults.
                GlobalConfigBean.PositionAdTypeConfig config = GlobalConfigBean.PositionAdTypeConfig.defaultConfig();
                try {
                    // The ad type comes as a string. A value that is not a number, such as "abc",
                    // is rethrown below as a RuntimeException, and the whole conversion fails with
                    // no partial bean.
                    config.adType = Integer.parseInt(it.getAdType());
                } catch (NumberFormatException e) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    throw new RuntimeException(e);
                }
                // Only positive times override the defaults. 0 or a negative value keeps the
                // default from defaultConfig.
                if (it.getExpireTime() > 0) {
                    config.expireTime = it.getExpireTime();
                }
                if (it.getOverTime() > 0) {
                    config.overTime = it.getOverTime();
                }
                typeConfigs.add(config);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        bean.configs = typeConfigs;
        bean.impressionLimits = convertImpressionLimits(configResp.getImpressionLimitsList());
        GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto = configResp.getAdReqFreqConfigDto();
        GlobalConfigBean.AdFrequencyConfig frequencyConfig = null;
        // If the frequency DTO is null, adFrequencyConfig stays null.
        if (adReqFreqConfigDto == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            frequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
            frequencyConfig.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
            // fillAudience is copied into a new ArrayList, so later changes to it do not touch the
            // response object.
            frequencyConfig.fillAudience = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
            frequencyConfig.freqTime = adReqFreqConfigDto.getFreqTime();
            frequencyConfig.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
            frequencyConfig.shareEcpm = adReqFreqConfigDto.getShareEcpm();
            frequencyConfig.shareStatus = adReqFreqConfigDto.getShareStatus();
            frequencyConfig.mergeStatus = adReqFreqConfigDto.getMergeStatus();
            frequencyConfig.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
            List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceUnShowRecycleFieldsList = adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList();
            List<GlobalConfigBean.HighPriceItem> list = null;
            // If the high-price list is null, highPriceUnShowRecycleFields is null. An empty list
            // gives an empty list.
            if (highPriceUnShowRecycleFieldsList != null) {
                list = new ArrayList<>();
                for (GlobalConfigBeanPb.HighPriceUnShowRecycleField input : highPriceUnShowRecycleFieldsList) {
                    GlobalConfigBean.HighPriceItem high = new GlobalConfigBean.HighPriceItem();
                    high.ecpm = input.getEcpm();
                    high.positionType = input.getPositionType();
                    list.add(high);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            frequencyConfig.highPriceUnShowRecycleFields = list;
            frequencyConfig.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
            frequencyConfig.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
            frequencyConfig.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
            frequencyConfig.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
            // This list is set only when it has entries. Otherwise the field keeps whatever
            // AdFrequencyConfig starts with.
            if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
                frequencyConfig.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
            }
            frequencyConfig.clientBid = adReqFreqConfigDto.getClientBid();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        bean.adFrequencyConfig = frequencyConfig;
        // The base and high pools use the same converter and the same BasePoolConfig element type.
        bean.basePoolConfigList = convertPoolConfigs(configResp.getBasePoolConfigListList());
        bean.highPoolConfigList = convertPoolConfigs(configResp.getHighPoolConfigListList());
        bean.ip = configResp.getIp();
        bean.ksMediaId = configResp.getKsMediaId();
        bean.waterfallDropNum = configResp.getWaterfallDropNum();
        GlobalConfigBeanPb.WaterfallParallel parallelNum = configResp.getWaterfallParallelNum();
        GlobalConfigBean.ChannelConcurrentConfig concurrentConfig = null;
        // If there are no parallel settings, channelConcurrentConfig stays null.
        if (parallelNum == null) {
            for (int i = 0; i < 10; i++) {}
        } else {
            concurrentConfig = new GlobalConfigBean.ChannelConcurrentConfig();
            // The five per-platform parallel counts go to concurrencyD, E, C, B and A in that
            // order. A gets the count for all other platforms.
            concurrentConfig.concurrencyD = parallelNum.getCsjParallelNum();
            concurrentConfig.concurrencyE = parallelNum.getGdtParallelNum();
            concurrentConfig.concurrencyC = parallelNum.getBaiduParallelNum();
            concurrentConfig.concurrencyB = parallelNum.getKsParallelNum();
            concurrentConfig.concurrencyA = parallelNum.getElsePlatformParallelNum();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        bean.channelConcurrentConfig = concurrentConfig;
        bean.bidCacheLimit = configResp.getBidCacheLimit();
        // In debug builds only, the finished bean is turned into JSON with fastjson on a pooled
        // thread and the result is thrown away. That thread reads the bean after this method
        // returns, so it can run at the same time as any change the caller makes.
        if (AdCoreSdk.isDebug()) {
            CommonCachedExecutors.runInThread(() -> {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        JSON.toJSONString(bean);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
            );
        }
        return bean;

    }

    /**
     * Returns null for a null input. Otherwise it returns one ImpressionLimit per item, in the
     * same order.
     */
    private static List<GlobalConfigBean.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimitList) {
        if (impressionLimitList == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        List<GlobalConfigBean.ImpressionLimit> list = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO impressionLimitVO : impressionLimitList) {
            GlobalConfigBean.ImpressionLimit impressionLimit = new GlobalConfigBean.ImpressionLimit();
            impressionLimit.adPositionType = impressionLimitVO.getAdPositionType();
            List<GlobalConfigBeanPb.PlatformLimitVO> platformLimitsList = impressionLimitVO.getPlatformLimitsList();
            List<GlobalConfigBean.PlatformLimit> platformLimits = null;
            // If an item has a null platform list, its platformLimits is null instead of empty.
            if (platformLimitsList == null) {
                for (int i = 0; i < 10; i++) {}
            } else {
                platformLimits = new ArrayList<>();
                for (GlobalConfigBeanPb.PlatformLimitVO platformLimitVO : platformLimitsList) {
                    GlobalConfigBean.PlatformLimit limit = new GlobalConfigBean.PlatformLimit();
                    limit.limitedBidding = platformLimitVO.getLimitedBidding();
                    limit.limitedPlatform = platformLimitVO.getLimitedPlatform();
                    limit.limitedTime = platformLimitVO.getLimitedTime();
                    platformLimits.add(limit);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            impressionLimit.platformLimits = platformLimits;
            list.add(impressionLimit);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    /**
     * Returns null for a null list. Otherwise it returns one BasePoolConfig per pool, in input
     * order, whichever list is passed in.
     */
    private static List<GlobalConfigBean.BasePoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> errorPositionConfigList) {
        if (errorPositionConfigList == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        List<GlobalConfigBean.BasePoolConfig> basePoolList = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : errorPositionConfigList) {
            GlobalConfigBean.BasePoolConfig basePoolConfig = new GlobalConfigBean.BasePoolConfig();
            basePoolConfig.adType = poolConfig.getAdType();
            basePoolConfig.poolId = poolConfig.getPoolId();
            // positionIds gets the list the getter returns. No new list is made for it here.
            basePoolConfig.positionIds = poolConfig.getPositionIdList();
            basePoolList.add(basePoolConfig);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return basePoolList;
    }

    /**
     * Builds the bean for one ad position. Both rule lists go through convertAdRule, and the
     * scalar fields are copied one by one.
     */
    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp positionInfoEntity) {
        if (positionInfoEntity == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        PositionConfigBean positionConfigBean = new PositionConfigBean();
        // The list is set only when it is non-empty, so an empty rule list leaves adConfig at the
        // bean's default.
        if (positionInfoEntity.getConfigsList() != null && positionInfoEntity.getConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> addConfig = new ArrayList<PositionConfigBean.PositionConfigItem>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig configEntity : positionInfoEntity.getConfigsList()) {
                addConfig.add(convertAdRule(configEntity));
            }
            positionConfigBean.setAdConfig(addConfig);
        }
        positionConfigBean.setAdPositionType(positionInfoEntity.getAdPositionType());
        if (!TextUtils.isEmpty(positionInfoEntity.getAdPositionTypeName())) {
            positionConfigBean.setAdPositionTypeName(positionInfoEntity.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getAdPosName())) {
            positionConfigBean.setAdPosName(positionInfoEntity.getAdPosName());
        }
        // The crowd id fills two fields: audienceId here and crowdId further down.
        if (!TextUtils.isEmpty(positionInfoEntity.getCrowdId())) {
            positionConfigBean.setAudienceId(positionInfoEntity.getCrowdId());
        }
        if (positionInfoEntity.getBidConfigsList() != null && positionInfoEntity.getBidConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> bindConfig = new ArrayList<PositionConfigBean.PositionConfigItem>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig configEntity : positionInfoEntity.getBidConfigsList()) {
                bindConfig.add(convertAdRule(configEntity));
            }
            positionConfigBean.setBidConfigs(bindConfig);
        }
        // The names do not match: cacheAfterShow feeds cacheEmptyAutoPush, and priceRatioStatus
        // feeds cacheNotEmptyAutoBidding.
        positionConfigBean.setCacheEmptyAutoPush(positionInfoEntity.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(positionInfoEntity.getPriceRatioStatus());
        if (!TextUtils.isEmpty(positionInfoEntity.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(positionInfoEntity.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getCrowdId())) {
            positionConfigBean.setCrowdId(positionInfoEntity.getCrowdId());
        }
        positionConfigBean.setEnableCache(positionInfoEntity.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(positionInfoEntity.getHighStatus());
        // The cast to int keeps only the low 32 bits, so 4294967297 becomes 1.
        positionConfigBean.setIntervalTime((int) positionInfoEntity.getIntervalTime());
        if (positionInfoEntity.getLimitAdIdList() != null && positionInfoEntity.getLimitAdIdList().size() > 0) {
            positionConfigBean.setLimitAdId(new ArrayList<>(positionInfoEntity.getLimitAdIdList()));
        }
        if (positionInfoEntity.getLimitPlatformList() != null && positionInfoEntity.getLimitPlatformList().size() > 0) {
            positionConfigBean.setLimitPlatform(new ArrayList<>(positionInfoEntity.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getLimitStg())) {
            positionConfigBean.setLimitStg(positionInfoEntity.getLimitStg());
        }
        // A module id of 0 means none. Any other value is stored as a string, so 12 becomes "12".
        if (positionInfoEntity.getModuleId() != 0) {
            positionConfigBean.setModuleId(String.valueOf(positionInfoEntity.getModuleId()));
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getModuleName())) {
            positionConfigBean.setModuleName(positionInfoEntity.getModuleName());
        }
        positionConfigBean.setMuted(positionInfoEntity.getMuted());
        if (!TextUtils.isEmpty(positionInfoEntity.getStgId())) {
            positionConfigBean.setStgId(positionInfoEntity.getStgId());
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getStgName())) {
            positionConfigBean.setStgName(positionInfoEntity.getStgName());
        }
        positionConfigBean.setUsePreStg(positionInfoEntity.getUsePreStg());
        if (!TextUtils.isEmpty(positionInfoEntity.getVrAdPosId())) {
            positionConfigBean.setVAdPosId(positionInfoEntity.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(positionInfoEntity.getVrAdPosName())) {
            positionConfigBean.setVadPosName(positionInfoEntity.getVrAdPosName());
        }
        positionConfigBean.setAlgStrategy(positionInfoEntity.getAlgStrategy());
        // The map is copied into a new HashMap only when it has entries. Otherwise predictEcpmMap
        // keeps its default.
        if (positionInfoEntity.getPredictEcpmMapMap() != null && positionInfoEntity.getPredictEcpmMapCount() > 0) {
            positionConfigBean.setPredictEcpmMap(new HashMap<>(positionInfoEntity.getPredictEcpmMapMap()));
        }
        positionConfigBean.setPredictId(positionInfoEntity.getPredictId());
        positionConfigBean.setIp(positionInfoEntity.getIp());
        positionConfigBean.setAutoStrategyType(positionInfoEntity.getStrategyAudienceType());
        positionConfigBean.setAutoStrategyId(positionInfoEntity.getAutoStrategyId());
        // Here too the names differ: strategyAudienceType becomes autoStrategyType, and
        // realTimeBidType becomes bidStrategyType.
        positionConfigBean.setBidStrategyType(positionInfoEntity.getRealTimeBidType());

        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return positionConfigBean;
    }
}
