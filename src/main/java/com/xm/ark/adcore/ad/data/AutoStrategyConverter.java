/*
 * Turns the server's protobuf auto-strategy messages into local AutoStrategyConfig entities.
 * toAutoStrategyConfig handles a whole file response: each flash entry becomes a table whose
 * groups go through toConfigItemsFromGroups and then toEcpmIntervals, and each address entry
 * becomes a V2 table that holds only an id, a position type and a URL. toConfigTables handles one
 * AdAutoStrategy from the other proto, through toConfigItems, which maps the ECPM details inline.
 * Nested lists that are null or empty come back as null rather than as empty lists, and bid prices
 * and ECPM gaps are narrowed to int.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConverter {

    /**
     * 转换 AdAutoStrategyProto 的策略表
     */
    private static ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> toConfigItems(List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTables){
        // Stays null unless the input has at least one table, so a strategy with no tables stores
        // null, not an empty list.
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> autoStrategyConfigItems = null;
        // adAutoStrategyTables
        if(adAutoStrategyTables!=null && adAutoStrategyTables.size()>0){
            autoStrategyConfigItems = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable adAutoStrategyTable : adAutoStrategyTables){
                AutoStrategyConfig.AutoStrategyConfigItem item = new AutoStrategyConfig.AutoStrategyConfigItem();
                item.setAbscissa(adAutoStrategyTable.getAbscissa());
                // Both bid prices are cast to int on the way in, so the local item keeps only int
                // precision.
                item.setBidPriceHigh((int) adAutoStrategyTable.getBidPriceHigh());
                item.setBidPriceLow((int) adAutoStrategyTable.getBidPriceLow());

                //AutoStrategyDetails
                List<AdAutoStrategyProto.AdAutoStrategyDetail> autoStrategyDetailsList = adAutoStrategyTable.getAutoStrategyDetailsList();
                // Null when the table has no details; for example, a table with two details yields
                // two EcpmIntervals and one with none yields null.
                ArrayList<AutoStrategyConfig.EcpmInterval> autoStrategyDetails = null;
                if(autoStrategyDetailsList!=null && autoStrategyDetailsList.size()>0){
                    autoStrategyDetails = new ArrayList<>();
                    for (AdAutoStrategyProto.AdAutoStrategyDetail autoStrategyDetail : autoStrategyDetailsList){
                        // Same field mapping as toEcpmIntervals, repeated here because
                        // AdAutoStrategyProto's detail type differs from the file proto's item
                        // type.
                        AutoStrategyConfig.EcpmInterval ecpmInterval = new AutoStrategyConfig.EcpmInterval();
                        ecpmInterval.setEcpmGapHigh((int) autoStrategyDetail.getEcpmGapHigh());
                        ecpmInterval.setEcpmGapLow((int) autoStrategyDetail.getEcpmGapLow());
                        ecpmInterval.setOrdinate(autoStrategyDetail.getOrdinate());
                        ecpmInterval.setProbability(autoStrategyDetail.getProbability());
                        autoStrategyDetails.add(ecpmInterval);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                item.setAutoStrategyDetails(autoStrategyDetails);

                // Platforms are taken straight from the proto getter without any conversion.
                item.setAdPlatforms(adAutoStrategyTable.getAdPlatformsList());

                autoStrategyConfigItems.add(item);
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return autoStrategyConfigItems;
    }



    /**
     * 转换 AdAutoStrategyFileProto 的策略组
     */
    private static ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> toConfigItemsFromGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> adAutoStrategyGroups){
        // Null unless at least one group is given, matching the null-on-empty rule of
        // toConfigItems.
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> autoStrategyConfigItems = null;
        // adAutoStrategyTables
        if(adAutoStrategyGroups!=null && adAutoStrategyGroups.size()>0){
            autoStrategyConfigItems = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoStrategyGroup : adAutoStrategyGroups){
                AutoStrategyConfig.AutoStrategyConfigItem item = new AutoStrategyConfig.AutoStrategyConfigItem();
                item.setAbscissa(adAutoStrategyGroup.getAbscissa());
                item.setBidPriceHigh((int) adAutoStrategyGroup.getBidPriceHigh());
                item.setBidPriceLow((int) adAutoStrategyGroup.getBidPriceLow());

                //AutoStrategyDetails
                List<AdAutoStrategyFileProto.AdAutoStrategyItem> autoStrategyDetailsList = adAutoStrategyGroup.getAutoStrategyDetailsList();
                // Details are delegated to toEcpmIntervals, so a group with no details also gets
                // null here.
                ArrayList<AutoStrategyConfig.EcpmInterval> autoStrategyDetails = toEcpmIntervals(autoStrategyDetailsList);
                item.setAutoStrategyDetails(autoStrategyDetails);

                item.setAdPlatforms(adAutoStrategyGroup.getAdPlatformsList());

                autoStrategyConfigItems.add(item);
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return autoStrategyConfigItems;
    }

    /**
     * 将服务器返回的实际数据转换成本地实体配置
     */
    public static AutoStrategyConfig toAutoStrategyConfig(AdAutoStrategyFileProto.AdAutoStrategyFileResponse strategyFileResponse) {
        // A new config is built on each call, and only the two lists that are present get set on
        // it.
        AutoStrategyConfig config = new AutoStrategyConfig();
        // Flash
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashStrategyList = strategyFileResponse.getFlashList();
        // When the flash list is present, even if empty, autoStrategies is set to a list;
        // otherwise it stays unset.
        if (flashStrategyList != null) {
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategyConfigTables = new ArrayList<>();
            // The list is attached before the loop and filled in place, so the config ends up
            // holding every converted entry.
            config.setAutoStrategies(autoStrategyConfigTables);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig strategy : flashStrategyList) {
                //AutoStrategyConfigTables
                AutoStrategyConfig.AutoStrategyConfigTables item = new AutoStrategyConfig.AutoStrategyConfigTables();
                item.setAutoStrategyId(strategy.getAutoStrategyId());
                item.setAdPositionType(strategy.getAdPositionType());

                //adAutoStrategyTables
                List<AdAutoStrategyFileProto.AdAutoStrategyGroup> adAutoStrategyGroups = strategy.getAdAutoStrategyTablesList();
                // Groups run through toConfigItemsFromGroups, which returns null when the strategy
                // has no groups.
                ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> autoStrategyConfigItems = toConfigItemsFromGroups(adAutoStrategyGroups);
                item.setAdAutoStrategyTables(autoStrategyConfigItems);

                autoStrategyConfigTables.add(item);
            }
        }

        List<AdAutoStrategyFileProto.AutoStrategyAddress> autoStrategyAddressList = strategyFileResponse.getAddrList();
        // The same presence rule applies here; address entries fill autoV2Strategies, not
        // autoStrategies.
        if(autoStrategyAddressList!=null){
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategyConfigTables = new ArrayList<>();
            config.setAutoV2Strategies(autoStrategyConfigTables);
            for (AdAutoStrategyFileProto.AutoStrategyAddress strategyAddress : autoStrategyAddressList){
                AutoStrategyConfig.AutoStrategyConfigTables item = new AutoStrategyConfig.AutoStrategyConfigTables();
                item.setAutoStrategyId(strategyAddress.getAutoStrategyId());
                item.setAdPositionType(strategyAddress.getAdPositionType());
                // V2 tables hold no strategy groups, so readers of autoV2Strategies get only the
                // id, position type and URL.
                item.setAdAutoStrategyTables(null);
                item.setUrl(strategyAddress.getUrl());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                autoStrategyConfigTables.add(item);
            }

        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return config;
    }

    /**
     * Maps each file-proto item to an EcpmInterval, casting both gap bounds to int, and returns
     * null for a null or empty list.
     */
    private static ArrayList<AutoStrategyConfig.EcpmInterval> toEcpmIntervals(List<AdAutoStrategyFileProto.AdAutoStrategyItem> autoStrategyDetailsList){
        ArrayList<AutoStrategyConfig.EcpmInterval> autoStrategyDetails = null;
        if (autoStrategyDetailsList != null && autoStrategyDetailsList.size() > 0) {
            autoStrategyDetails = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem autoStrategyDetail : autoStrategyDetailsList) {
                AutoStrategyConfig.EcpmInterval ecpmInterval = new AutoStrategyConfig.EcpmInterval();
                ecpmInterval.setEcpmGapHigh((int) autoStrategyDetail.getEcpmGapHigh());
                ecpmInterval.setEcpmGapLow((int) autoStrategyDetail.getEcpmGapLow());
                ecpmInterval.setOrdinate(autoStrategyDetail.getOrdinate());
                ecpmInterval.setProbability(autoStrategyDetail.getProbability());
                autoStrategyDetails.add(ecpmInterval);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return autoStrategyDetails;
    }

    /**
     * 将服务器返回的实际数据转换成本地实体配置
     */
    public static AutoStrategyConfig.AutoStrategyConfigTables toConfigTables(AdAutoStrategyProto.AdAutoStrategy strategy) {
        // Builds one table from a single AdAutoStrategy; unlike toAutoStrategyConfig it reads from
        // AdAutoStrategyProto, so its tables go through toConfigItems.
        AutoStrategyConfig.AutoStrategyConfigTables item = new AutoStrategyConfig.AutoStrategyConfigTables();
        item.setAutoStrategyId(strategy.getAutoStrategyId());
        item.setAdPositionType(strategy.getAdPositionType());

        //adAutoStrategyTables
        List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTables = strategy.getAdAutoStrategyTablesList();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> autoStrategyConfigItems = toConfigItems(adAutoStrategyTables);
        item.setAdAutoStrategyTables(autoStrategyConfigItems);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return item;
    }


}
