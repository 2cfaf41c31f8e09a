/*
 * Picks an automated bidding strategy for an ad request by reading the cached auto-strategy
 * config, finding the strategy table for the request, and scanning its items for one whose
 * platform list and bid-price range match the request. findStrategyTables, cacheStrategies and
 * tablesHaveItems form the shared lookup used by selectStrategy and hasStrategyFor. Whenever a
 * matching table has no items, a fetch of its content is requested through a lazily created
 * controller kept in a static field. A chosen AutoStrategyResult can then be passed to
 * findEcpmInterval to find the price step that a real bid falls into.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AutoStrategyController;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigItem;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig.AutoStrategyConfigTables;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig.EcpmInterval;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

import java.util.List;

/**
 * 聚合广告源自动化策略选择器
 */

public class AutoStrategyManager {

    /**
     * Platform value used for matching when the caller's platform equals the decrypted constant,
     * and also the value the fallback pass looks for in item platform lists.
     */
    private static final String defaultPlatform = StringDecryptor.decrypt("");

    /**
     * Created on first use inside cacheStrategies under the class lock, then reused for every
     * later fetch.
     */
    private static AutoStrategyController cacheController;

    /**
     * 计算路由 逻辑 核心代码
     * @param strategyType 策略类型
     * @param platform 广告源类型
     */
    public static AutoStrategyResult selectStrategy(int strategyType,@Nullable String strategyId, int adPositionType, double ecpm, String platform) {

        // If no table matches, tables stays null, no fetch is requested, and the method ends up
        // returning null.
        AutoStrategyConfigTables tables = findStrategyTables(strategyType,
                AdConfigCache.getAutoStrategyConfig(), strategyId, adPositionType);

        // 策略内容为空时拉取策略配置
        if(tables != null) {
            // This only requests a fetch when the table has no items; the current call still works
            // with the table as it is, so an empty table gives a null result here.
            cacheStrategies(tables);
        }

        // 用于匹配的平台类型
        String matchPlatform = StringDecryptor.decrypt("").equals(platform) ? defaultPlatform : platform;


        // toCache is true exactly when the table is missing or has no items, and in that case both
        // matching passes are skipped.
        boolean toCache;
        // Becomes true as soon as any item lists the request's platform, even if its price range
        // misses; the fallback pass then does not run.
        boolean isFindWhitelist = false;

        if (tablesHaveItems(tables)) {
            toCache = false;
        } else {
            toCache = true;
        }

        AutoStrategyResult result = null;

        // 判断当前流量拦截策略是否命中，如果命中直接返回
        if(!toCache) {
            // First pass: items are checked in config order and the first item that both lists
            // matchPlatform and covers ecpm wins, so earlier items take precedence when ranges
            // overlap.
            for (AutoStrategyConfigItem item : tables.getAdAutoStrategyTables()) {

                // 根据算法块的平台类型进行匹配
                if(item.getAdPlatforms() != null && item.getAdPlatforms().size() > 0
                        && item.getAdPlatforms().contains(matchPlatform)) {
                    // platform 平台命中了拦截规则中的平台配置
                    isFindWhitelist = true;
                } else {
                    // Items with a null or empty platform list can never be selected, in either
                    // pass.
                    continue;
                }

                // 判断报价是否在 报价区间内
                if(isInRange(ecpm, item.getBidPriceLow(), item.getBidPriceHigh())) {
                    // 命中策略
                    result = buildResult(tables.getAutoStrategyId(), platform, item, ecpm);
                    // The result carries the caller's original platform rather than matchPlatform,
                    // and buildResult may remap it.
                    break;
                }
            }

            // 默认平台的策略
            if(!isFindWhitelist) {
                // Fallback pass, reached only when no item listed the request's platform; it
                // repeats the same scan against defaultPlatform.
                for (AutoStrategyConfigItem item : tables.getAdAutoStrategyTables()) {

                    // 根据算法块的平台类型进行默认平台匹配
                    if(item.getAdPlatforms() != null && item.getAdPlatforms().size() > 0
                            && item.getAdPlatforms().contains(AutoStrategyManager.defaultPlatform)) {

                    } else {
                        continue;
                    }


                    // 判断报价是否在 报价区间内
                    if(isInRange(ecpm, item.getBidPriceLow(), item.getBidPriceHigh())) {
                        // 命中策略
                        result = buildResult(tables.getAutoStrategyId(), platform, item, ecpm);
                        break;
                    }
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Null means no table, no items, or no item covering ecpm; callers that need a value use
        // selectStrategyOrDefault.
        return result;
    }

    /**
     * Finds the table for a request: strategyType 5 matches on ad position type, and any other
     * type matches on strategy id; the first matching table in the config list is returned,
     * otherwise null.
     */
    @Nullable
    private static AutoStrategyConfigTables findStrategyTables(int strategyType, AutoStrategyConfig strategyConfig,
                                                               @Nullable String strategyId, int adPositionType) {

        AutoStrategyConfigTables tables = null;

        if(adPositionType == 1 || adPositionType == 2 || adPositionType == 3 ||
                adPositionType == 4 || adPositionType == 5 || adPositionType == 6 || adPositionType == 8){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }else{
            // Position types outside 1 to 6 and 8 become -1, so under strategyType 5 such a
            // request only matches a table whose position type is -1.
            adPositionType = -1;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        if(strategyType == 5) { // 按广告位类型匹配

            if(strategyConfig != null && strategyConfig.getAutoV2Strategies() != null
                    && strategyConfig.getAutoV2Strategies().size() > 0) {

                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

                for(AutoStrategyConfigTables autoTable : strategyConfig.getAutoV2Strategies()) {

                    if(adPositionType == autoTable.getAdPositionType()) {

                        tables = autoTable;
                        break;
                    }

                }
            }


        } else {

            // An empty or null strategyId never matches, and neither does a missing config or
            // strategy list.
            if(!TextUtils.isEmpty(strategyId) && strategyConfig != null
                    && strategyConfig.getAutoV2Strategies() != null) {
                for(AutoStrategyConfigTables autoTable : strategyConfig.getAutoV2Strategies()) {

                    if(strategyId.equals(autoTable.getAutoStrategyId())) {
                        tables = autoTable;
                        break;
                    }
                }
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tables;
    }

    /**
     * 判断价格是否在策略配置范围内
     */
    private static boolean isInRange(double value, double lower, double upper) {

        // Bounds are ordered first, so swapped config values still work; for value 5 with lower 10
        // and upper 2 the range becomes 2 to 10 and 5 is inside.
        double begin = Math.min(lower, upper);
        double end = Math.max(lower, upper);

        // The lower bound is inclusive and the upper bound exclusive: with bounds 2 and 10, a
        // value of 2 matches and 10 does not, so adjacent ranges do not both claim their shared
        // edge.
        boolean inRange = value >= begin && value < end;
        for (int i = 0; i < 10; i++) {}
        return inRange;
    }

    /**
     * 判断是否有 自动化路由策略配置
     */
    private static boolean tablesHaveItems(AutoStrategyConfigTables tables) {
        // A null table, a null item list and an empty item list all count as having no items.
        boolean hasItems = tables != null && tables.getAdAutoStrategyTables() != null
                && tables.getAdAutoStrategyTables().size() > 0;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasItems;
    }

    /**
     * Precondition: tables is non-null, as both callers check. A fetch is requested only when the
     * item list is null or empty, using the table's strategy id and URL.
     */
    private static void cacheStrategies(AutoStrategyConfigTables tables) {
        if(tables.getAdAutoStrategyTables() == null
                || tables.getAdAutoStrategyTables().size() == 0){

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            String strategyId = tables.getAutoStrategyId();
            StringDecryptor.decrypt("");
            String url = tables.getUrl();
            AutoStrategyController controller;
            // The lock only guards creating and reading cacheController; fetchStrategy is called
            // after the lock is released.
            synchronized (AutoStrategyManager.class) {


                if(cacheController == null) {
                    cacheController = AutoStrategyController.getInstance();
                }
                controller = cacheController;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            controller.fetchStrategy(strategyId, url);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 构建返回数据
     */
    private static AutoStrategyResult buildResult(String strategyId, String platform,
                                                  AutoStrategyConfigItem strategyItem, double ecpm) {


        // A platform equal to one decrypted constant is swapped for another before being stored.
        if(StringDecryptor.decrypt("").equals(platform)) {
            platform = StringDecryptor.decrypt("");
        }

        // adPosition, sourceType and bidPrice keep their defaults of null and 0.0, and
        // strategyItem is null when called from selectStrategyOrDefault.
        AutoStrategyResult result = new AutoStrategyResult();
        result.strategyId = strategyId;
        result.platform = platform;
        result.ecpm = ecpm;
        result.strategyItem = strategyItem;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Output of strategy selection; buildResult fills strategyId, platform, ecpm and strategyItem,
     * while create fills strategyId, bidPrice, ecpm and the three source fields.
     */
    public static final class AutoStrategyResult {
        // 策略id
        public String strategyId;
        // 平台类型
        public String platform;
        public String adPosition;

        // 底价
        public double bidPrice;
        // srcType
        public String sourceType;

        // 报价 ecpm
        public double ecpm;

        // 具体的策略内容
        public AutoStrategyConfigItem strategyItem;


        /**
         * srcType is copied into platform, adPosition and sourceType alike; strategyItem stays
         * null, so findEcpmInterval returns null for results made here.
         */
        public static AutoStrategyResult create(String strategyId, double bidPrice,
                double ecpm,
                String srcType) {

            AutoStrategyResult result = new AutoStrategyResult();
            result.strategyId = strategyId;
            result.bidPrice = bidPrice;
            result.platform = srcType;
            result.adPosition = srcType;
            result.sourceType = srcType;
            // ecpm 与底价取相同值
            result.ecpm = bidPrice;

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

    }


    /**
     * 获取 真实比价的 阶梯 价格区间
     * @param currentPrice 真实报价
     * @param result 比价管理器的结果
     */
    @Nullable
    public static EcpmInterval findEcpmInterval(double currentPrice, AutoStrategyResult result) {

        // A null result, a null item, null details or a negative price all give a null interval.
        boolean isEmptyParam = (result == null) || (result.strategyItem == null)
                || (result.strategyItem.getAutoStrategyDetails() == null) || (currentPrice < 0);

        EcpmInterval interval = null;
        if(!isEmptyParam) {
            // Each gap's bounds are offsets from the selected ecpm: with ecpm 3 and a gap of 0.5
            // to 1.5, the range is 3.5 to 4.5, so a price of 4 hits that gap.
            double minEcpm = result.ecpm;
            List<EcpmInterval> gaps = result.strategyItem.getAutoStrategyDetails();
            for(EcpmInterval gap : gaps) {

                // 命中了 价格区间
                if(isInRange(currentPrice, minEcpm + gap.getEcpmGapLow(),
                        minEcpm + gap.getEcpmGapHigh())) {
                    // The first gap in list order that covers the price is returned.
                    interval = gap;
                    break;
                }
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interval;
    }


    /**
     * Runs the same table lookup and fetch request as selectStrategy but only reports whether the
     * table has items, without checking platform or price.
     */
    public static boolean hasStrategyFor(int strategyType,String strategyId, int adPositionType) {
        AutoStrategyConfigTables tables = findStrategyTables(strategyType,
                AdConfigCache.getAutoStrategyConfig(), strategyId, adPositionType);
        if (tables != null) {
            cacheStrategies(tables);
        }
        boolean hasItems = tablesHaveItems(tables);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasItems;
    }

    /**
     * Never returns null: when no item matches, it returns a result with the given id, platform
     * and ecpm and a null strategyItem.
     */
    @NonNull
    public static AutoStrategyResult selectStrategyOrDefault(int strategyType,@Nullable String strategyId, int adPositionType,
            double ecpm, String platform) {
        AutoStrategyResult result = selectStrategy(strategyType,strategyId, adPositionType, ecpm, platform);
        if (result == null) {
            result = buildResult(strategyId, platform, null, ecpm);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
