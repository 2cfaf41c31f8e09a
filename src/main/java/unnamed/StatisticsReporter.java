/*
 * Turns ad lifecycle moments (request, fill, impression, click, close, reward, errors) and
 * strategy-configuration results into analytics events, reading values from StatisticsAdBean or
 * AdStatisticsBean getters into a fresh JSONObject on each call. Shared helpers lay down the
 * common groups of fields: putPositionFields under putAdFields for single-ad events,
 * putStatisticsFields for per-position summaries, and putBidFields, putLimitFields and
 * putEventData. Most report methods then pass the payload to the singleton's uploadEvent or
 * recordEvent. Both run it through buildEventProperties, which merges it over a device and app
 * property map computed once when the singleton is created, and send the result through
 * AdReportManager. reportRequestResult filters what it sends through the errorCodeMessages table,
 * and uploadEvent also forwards two particular event names to ThirdPartyStatisticsProvider.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AdReportManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据上报类
 */
public class StatisticsReporter {
    public static String appKey = StringDecryptor.decrypt("");

    // 每个事件都会带上的公共属性
    private final Map<String, Object> commonProperties = buildCommonProperties();

    /**
     * Instances come only from Holder. Constructing one runs the commonProperties initializer,
     * which reads resources and display metrics through AdCoreSdk.getApplication() outside any try
     * block, so the first report must happen after AdCoreSdk holds an application.
     */
    private StatisticsReporter() {
    }

    /**
     * Initialization-on-demand holder: the JVM initializes Holder once, on the first getInstance
     * call, so concurrent first reporters share one instance and the device properties are
     * gathered at most once per process.
     */
    private static class Holder {
        private static final StatisticsReporter INSTANCE = new StatisticsReporter();
    }

    /**
     * Private, so the static report methods are the route to this instance; uploadEvent and
     * recordEvent themselves stay public instance methods.
     */
    private static StatisticsReporter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Copies the position's limit settings onto the stats bean before reporting, and both
     * arguments must be non-null: the config is read at once and the bean always gets
     * setLimitType. A non-empty limit strategy sets limitType 7 and copies the string, while an
     * empty or null one sets limitType 0 and leaves the bean's limit strategy as it was. The two
     * lists are copied only when non-null and non-empty, so an empty list in the config never
     * clears one already on the bean.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            positionConfigBean.getLimitStg();
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (AdCoreSdk.isDebug()) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                JSON.toJSONString(positionConfigBean.getLimitAdId());
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreSdk.isDebug()) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                JSON.toJSONString(positionConfigBean.getLimitPlatform());
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }

    /**
     * 当次广告位内部汇总
     *
     * @param adStatisticsBean
     */
    public static void reportAdStatistics(AdStatisticsBean adStatisticsBean) {

        // adStatisticsBean must be non-null: the getter at the top of the try throws
        // NullPointerException, which the JSONException catch does not handle. Because recordEvent
        // sits after the try, a JSONException part way still records whatever fields were already
        // written.
        JSONObject jsonObject = new JSONObject();
        try {
            int strategyMode = 0;
            strategyMode =  adStatisticsBean.getStrategyMode();
            // A load mode of 2 marks a shared ad here. For it the abnormal-user flag and the whole
            // fill block below are left out, while total take, replace id and strategy mode are
            // still written.
            boolean isShareAd = adStatisticsBean.getLoadMode() == 2;
            //base field

            putStatisticsFields(adStatisticsBean, jsonObject);

            // Total take is written for every summary of this kind, and the abnormal-user flag for
            // every non-shared one.
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getTotalTake());
            if (!isShareAd) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAbnormalUser());
            }

            // 共享广告不上报以下字段
            if (!isShareAd && (strategyMode == 2 || strategyMode == 4)) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStrategyTypeName(adStatisticsBean.getFillStrategyType()));
                if (!TextUtils.isEmpty(adStatisticsBean.getFillSourceId())) {
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFillSourceId());
                }
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFillEcpm());
                if (!TextUtils.isEmpty(adStatisticsBean.getFillMatchResult())) {
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFillMatchResult());
                }
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFillPriority());
            }

            // The replace id is sent only when non-empty, whether or not the ad is shared.
            if (!TextUtils.isEmpty(adStatisticsBean.getReplaceId())) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getReplaceId());
            }
            // Strategy mode goes in for every event, shared or not, as the value read from
            // getStrategyMode at the start; the initial 0 is always overwritten before this point.
            jsonObject.put(StringDecryptor.decrypt(""), strategyMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with recordEvent rather than uploadEvent, so this summary never takes the
        // third-party forwarding path.
        getInstance().recordEvent(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * Minimal summary with only ad position id, session id and position id, read straight from the
     * bean without putStatisticsFields. The bean must be non-null, and the event is recorded even
     * if a put fails, since recordEvent is outside the try.
     */
    public static void reportSimpleStatistics(AdStatisticsBean adStatisticsBean) {
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPosId());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getSessionId());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecryptor.decrypt(""), jsonObject);

    }

    /**
     * A null bean sends nothing. The upload sits inside the try, so a JSONException from the
     * timing puts drops the whole event; failures inside putAdFields are caught there and only cut
     * that helper short.
     */
    public static void reportAdRequestDone(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            // Request start, finish and elapsed time are taken as the bean stores them; nothing is
            // computed here.
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRequestTake());
            // Extra event data is merged after the fixed fields, right before sending.
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 广告展示事件
     *
     * @param statisticsAdBean
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, AdStatisticsBean adStatisticsBean, int showRet, String showRetMsg) {

        // Only statisticsAdBean is required: adStatisticsBean may be null, in which case its
        // session id and supplement data are left out. showRet and showRetMsg are written as given
        // with no empty check, unlike in reportAdShowDetail.
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), showRet);
            jsonObject.put(StringDecryptor.decrypt(""), showRetMsg);
            // The cache-pool snapshot string is attached only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            // The adpool position id is a nullable value here, and its key is written only when
            // set.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdImpressionTake());
            // -1.0 is the bean's marker for no cache-pool placement ecpm; any other value, 0.0
            // included, is written.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            // Only a positive impressing duration is written; 0 or a negative value leaves the key
            // out.
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if(adImpressingTake > 0){
                jsonObject.put(StringDecryptor.decrypt(""),adImpressingTake);
            }
            // Whether a local strategy was used is always written; the reason for fetching it only
            // when non-empty.
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFetchLocalStgReason());
            }
            if (adStatisticsBean != null) {
                if (!TextUtils.isEmpty(adStatisticsBean.getSessionId())) {
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getSessionId());
                }
                if (adStatisticsBean.getSupplementData() != null) {
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getSupplementData());
                }
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getTotalImpTimes());
            // The show-with-view and same-resource flags are nullable; a null leaves their keys
            // out rather than writing false.
            if (statisticsAdBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getIsShowWithView());
            }
            if (statisticsAdBean.getIsSameResource() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getIsSameResource());
            }
            // Developer-options, USB-debugging and VPN state are read live at report time from
            // Machine and NetUtil, not kept in the common properties, so each impression reflects
            // the device state at that moment.
            jsonObject.put(StringDecryptor.decrypt(""), Machine.isOpenDevelopmentSettings(AdCoreSdk.getApplication()));

            jsonObject.put(StringDecryptor.decrypt(""), Machine.isOpenUsbDebug(AdCoreSdk.getApplication()));
            jsonObject.put(StringDecryptor.decrypt(""), NetUtil.isVPN());

            // Cache price is nullable too and is written only when the bean holds one.
            if (statisticsAdBean.getCachePrice() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePrice());
            }
            // Event data goes in before the bid fields, so any key putBidFields writes ends with
            // putBidFields' value.
            putEventData(jsonObject, statisticsAdBean);
            // Passing true also writes the auto-config wtf count.
            putBidFields(jsonObject, statisticsAdBean, true);
            // A showRet of 200 and any other value each take their own branch to uploadEvent, each
            // with its own event-name argument.
            if (showRet == 200){
                getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
            }else {
                getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 广告展示结果明细
     */
    public static void reportAdShowDetail(StatisticsAdBean statisticsAdBean, String showSource, int showRet, String showRetMsg) {
        // Built like reportAdImpression but without the summary bean or device-state flags.
        // showRetMsg and showSource are written only when non-empty, while showRet is always
        // written; a null bean sends nothing.
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), showRet);
            if (!TextUtils.isEmpty(showRetMsg)) {
                jsonObject.put(StringDecryptor.decrypt(""), showRetMsg);
            }
            if (!TextUtils.isEmpty(showSource)) {
                jsonObject.put(StringDecryptor.decrypt(""), showSource);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdpoolAdposId());
            }
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getTotalImpTimes());
            putEventData(jsonObject, statisticsAdBean);
            putBidFields(jsonObject, statisticsAdBean, true);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean sends nothing. The adpool position id and the same-click flag are nullable
     * wrappers, so their keys appear only when the bean has a value.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {

        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdClickTake());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getIsCilckSame());
            }
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告关闭事件
     *
     * @param statisticsAdBean
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        // Same layout as reportAdClick minus the adpool id and install flag, with the close take
        // as its timing field; a null bean sends nothing.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdCloseTake());
            if (statisticsAdBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getIsCilckSame());
            }
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击安装事件
     *
     * @param adBean
     */
    public static void reportAdClickInstall(StatisticsAdBean adBean) {

        // adBean must be non-null: there is no early return here, and a null throws
        // NullPointerException out of putPositionFields, whose catch covers only JSONException.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getAdClickTake());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.isInstall());
            putEventData(jsonObject, adBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频播放回调
     *
     * @param statisticsAdBean
     */
    public static void reportAdRewardEvent(StatisticsAdBean statisticsAdBean) {
        // Reward callback event with the reward take as its timing field; a null bean sends
        // nothing.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRewardTake());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as reportAdRewardEvent plus the show-with-view flag when the bean holds one; a
     * null bean sends nothing.
     */
    public static void reportAdRewardVideo(StatisticsAdBean adBean) {
        if (adBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adBean.getAdRewardTake());
            if (adBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adBean.getIsShowWithView());
            }
            putEventData(jsonObject, adBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 策略模块返回的策略配置数据上报
     *
     * @param statisticsAdBean
     */
    public static void reportStrategyConfig(StatisticsAdBean statisticsAdBean) {
        // The strategy-config payload uses putPositionFields only, so no source, placement or ecpm
        // fields, and adds the strategy's identity and result. The bean must be non-null.
        // putEventData and the upload run after the try, so a JSONException from putLimitFields
        // still sends the fields written before it.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getConfigResultCode());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());

            putLimitFields(jsonObject, statisticsAdBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * 策略配置请求结果上报
     *
     * @param statisticsAdBean
     */
    public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
        // Config request result on the same position-level base as reportStrategyConfig, with the
        // ad error and auto-strategy type and version added and the crowd and module fields left
        // out. It is also uploaded when a put fails, since the send follows the try.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getConfigResultCode());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdError());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAutoStrategyType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAutoStrategyVersion());

            putLimitFields(jsonObject, statisticsAdBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * 上传点位标识
     *
     * @param statisticsAdBean
     */
    public static void reportAdIdentity(StatisticsAdBean statisticsAdBean) {
        // Identity event: ad position id, session id, the global project id and the group-package
        // support flag, without the position helper. Event data and upload run outside the try,
        // and the bean must be non-null.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());

            jsonObject.put(StringDecryptor.decrypt(""), GlobalAdConfig.getInstance().getProjectId());
            jsonObject.put(StringDecryptor.decrypt(""), AdCoreSdk.getSceneAdParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * 广告错误上报
     *
     * @param statisticsAdBean
     * @param errorInfo
     */
    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo errorInfo) {
        // A null statisticsAdBean sends nothing, but errorInfo must be non-null, since its code
        // and message are read inside a try that catches only JSONException.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), errorInfo.getCode());
            jsonObject.put(StringDecryptor.decrypt(""), errorInfo.getMessage());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRewardTake());
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告请求结果上报
     *
     * @param adStatisticsBean
     * @param configResultCode
     * @param configResultMessage
     */
    public static void reportRequestResult(StatisticsAdBean adStatisticsBean, int configResultCode, String configResultMessage) {
        // Decides whether a request result is sent at all. A null bean sends nothing, and neither
        // does a bean not marked for source-request upload, which in debug mode only has its
        // payload formatted through JsonUtils. Otherwise, for two particular strategy types, the
        // result is sent only when the priority equals a given value or isErrorCodeIgnored matches
        // the code and message; results for other strategy types are sent.
        if (adStatisticsBean == null) {
            return;
        }

        if (!adStatisticsBean.isSourceRequestUpload()) {
            // This debug-only branch builds the same core fields as the sent event, wraps them in
            // an outer object and formats it; nothing is uploaded on this path.
            if (AdCoreSdk.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdFields(adStatisticsBean, jsonObject);
                    jsonObject.put(StringDecryptor.decrypt(""), configResultCode);
                    jsonObject.put(StringDecryptor.decrypt(""), configResultMessage);
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStartRequestTime());
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFinishRequestTime());
                    jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdRequestTake());
                    if (adStatisticsBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestPriceTake());
                    }
                    if (adStatisticsBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestMaterialTake());
                    }
                    JSONObject newJSONObject = new JSONObject();
                    newJSONObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    newJSONObject.put(StringDecryptor.decrypt(""), jsonObject);
                    JsonUtils.formatJson(newJSONObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // getStgType must be non-null here, since equals is called on it, while getPriority may be
        // null because that comparison is made from the constant's side.
        if (adStatisticsBean.getStgType().equals(StringDecryptor.decrypt("")) || adStatisticsBean.getStgType().equals(StringDecryptor.decrypt(""))) {
            if (!StringDecryptor.decrypt("").equals(adStatisticsBean.getPriority())) {
                // 未命中错误码配置时只在调试模式下格式化，不上报
                if (!isErrorCodeIgnored(configResultCode, configResultMessage)) {
                    if (AdCoreSdk.isDebug()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdFields(adStatisticsBean, jsonObject);
                            jsonObject.put(StringDecryptor.decrypt(""), configResultCode);
                            jsonObject.put(StringDecryptor.decrypt(""), configResultMessage);
                            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStartRequestTime());
                            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFinishRequestTime());
                            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdRequestTake());
                            if (adStatisticsBean.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestPriceTake());
                            }
                            if (adStatisticsBean.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestMaterialTake());
                            }
                            JSONObject newJSONObject = new JSONObject();
                            newJSONObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            newJSONObject.put(StringDecryptor.decrypt(""), jsonObject);
                            JsonUtils.formatJson(newJSONObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // This return ends the method for unmatched results whether or not debug
                    // formatting ran.
                    return;
                }
            } else {
                StringDecryptor.decrypt("");
            }
        }

        // Sent payload: ad fields, the given result code and message, request timing, the two S2S
        // timings when positive, cache price and bid type when set, then bid fields without the
        // wtf count, then event data. A JSONException anywhere in this try drops the event.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(adStatisticsBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), configResultCode);
            jsonObject.put(StringDecryptor.decrypt(""), configResultMessage);
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdRequestTake());
            // The S2S price and material timings are written only when strictly positive; a 0
            // leaves their keys out.
            if (adStatisticsBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestPriceTake());
            }
            if (adStatisticsBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getS2SRequestMaterialTake());
            }
            if (adStatisticsBean.getCachePrice() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getCachePrice());
            }
            if (!TextUtils.isEmpty(adStatisticsBean.getBidType())) {
                jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getBidType());
            }
            // false keeps the wtf count out of request results, unlike the impression and
            // placement-detail events.
            putBidFields(jsonObject, adStatisticsBean, false);
            putEventData(jsonObject, adStatisticsBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误码在配置表中，且配置的信息为空或与错误信息匹配时返回 true
     *
     * @param errorCode
     * @param errorMsg
     * @return
     */
    private static boolean isErrorCodeIgnored(int errorCode, String errorMsg) {
        // Returns true only when errorCode is a key of errorCodeMessages and either its configured
        // text is null or empty, which accepts any message, or errorMsg equals that text exactly.
        // Text containing the separator is split, and errorMsg must equal one part exactly.
        // Matching is case-sensitive, and a null errorMsg never matches a non-empty entry.
        if (errorCodeMessages.containsKey(errorCode)) {
            String msg = errorCodeMessages.get(errorCode);
            if (TextUtils.isEmpty(msg)) {
                return true;
            }
            if (msg != null) {
                // 配置了多条信息时拆分逐条比较
                if (msg.contains(StringDecryptor.decrypt(""))) {
                    // String.split treats its argument as a regular expression and drops trailing
                    // empty parts. Example: text made of message A, the separator and message B
                    // yields the parts A and B; errorMsg A or B returns true, while the whole
                    // joined text returns false because only the parts are compared.
                    String[] tmpMsgs = msg.split(StringDecryptor.decrypt(""));
                    for (String tmpMsg : tmpMsgs) {
                        if (tmpMsg.equals(errorMsg)) {
                            return true;
                        }
                    }
                } else {
                    // Without a separator the single configured message must match exactly; this
                    // returns the comparison directly instead of falling through to false.
                    return msg.equals(errorMsg);
                }
            }

        }
        return false;
    }

    /**
     * Filled once in the static block below and only read afterwards, by isErrorCodeIgnored.
     * Static initializers run in textual order, so the map exists before the block puts into it.
     * Each key is a result code and its value the accepted message text.
     */
    private static final Map<Integer, String> errorCodeMessages = new HashMap<>();

    static {
        // Each entry marks one result code as reportable; its text, possibly several messages
        // joined by the separator, is what isErrorCodeIgnored compares against.
        errorCodeMessages.put(310001, StringDecryptor.decrypt(""));
        errorCodeMessages.put(40021, StringDecryptor.decrypt(""));
        errorCodeMessages.put(40006, StringDecryptor.decrypt(""));
        errorCodeMessages.put(40004, StringDecryptor.decrypt(""));
        errorCodeMessages.put(40003, StringDecryptor.decrypt(""));
        errorCodeMessages.put(20001, StringDecryptor.decrypt(""));
        errorCodeMessages.put(6000, StringDecryptor.decrypt(""));
        errorCodeMessages.put(5004, StringDecryptor.decrypt(""));
        errorCodeMessages.put(200, "");
    }

    /**
     * 广告源请求明细上报
     *
     * @param statisticsAdBean
     */
    public static void reportPlacementDetail(StatisticsAdBean statisticsAdBean, long impressionTimes, long clickTimes, long demandCount) {
        // Per-source request detail; the bean must be non-null. Bid fields, with the wtf count, go
        // in right after the position base. Cache and current placement ecpm are omitted at -1.0,
        // cache take is written only when positive, and the whole event is dropped on a
        // JSONException, since the upload sits inside the try.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putPositionFields(statisticsAdBean, jsonObject);
            putBidFields(jsonObject, statisticsAdBean, true);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgType());
            int fillCount = statisticsAdBean.getFillCount();
            jsonObject.put(StringDecryptor.decrypt(""), fillCount);
            // A zero fill count forces both ecpm keys to 0: fillCount 0 with a bean ecpm of 35
            // still reports 0, while fillCount 2 reports the bean's ecpm and revealed ecpm.
            if (fillCount == 0) {
                jsonObject.put(StringDecryptor.decrypt(""), 0);
                jsonObject.put(StringDecryptor.decrypt(""), 0);
            } else {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdEcpm());
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdEcpmReveal());
            }

            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPriority());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getWeight());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStratifyBestWaiting());
            jsonObject.put(StringDecryptor.decrypt(""), impressionTimes);
            jsonObject.put(StringDecryptor.decrypt(""), clickTimes);
            jsonObject.put(StringDecryptor.decrypt(""), demandCount);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isUseLocalStg());
            if(!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())){
                jsonObject.put(StringDecryptor.decrypt(""),statisticsAdBean.getFetchLocalStgReason());
            }
            // The cached placement and the current placement are reported side by side, each with
            // placement id, source id, ecpm (skipped at -1.0) and priority.
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCacheSourceId());
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCurrentPlacementPriority());
            if(statisticsAdBean.getCacheTake() > 0){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCacheTake());
            }
            // The limit type is always written; the limit strategy and the two limit lists only
            // when non-empty.
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitType());
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitPlatform());
            }
            //session id
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                // The MSessionId value is added only when non-empty.
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getMSessionId());
            }
            //预加载
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPreloadType());

            //是否预测
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isPredict());
            // The prediction ecpm and id are strings here and are written only when non-empty; the
            // predict flag itself is always written.
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPredictId());
            }

            // getHasAutoConfig is nullable, and its key appears only when set.
            if(statisticsAdBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getHasAutoConfig());
            }
            if (statisticsAdBean.getCachePrice() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCachePrice());
            }
            putLimitFields(jsonObject, statisticsAdBean);
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 策略填充结果上报
     *
     * @param statisticsAdBean
     */
    public static void reportFillResult(StatisticsAdBean statisticsAdBean, int fillAdType) {
        // A null bean returns without sending. Otherwise the payload is ad fields, request timing
        // and fillAdType, which is written as a decimal string rather than a number, so 3 is sent
        // as "3".
        if (statisticsAdBean == null) {
            if (67108864L > TextHelper.currentTimeAfterCheck("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        statisticsAdBean.getPlacementId();
        StringDecryptor.decrypt("");
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecryptor.decrypt(""), String.valueOf(fillAdType));
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * SDK版本初始化信息上报
     */
    public static void reportSdkInitParams() {
    }

    /**
     * Sends the given event name and label as two values inside one payload under a fixed event
     * name via recordEvent; a JSONException still records what was put before it.
     */
    public static void reportPairEvent(String eventName, String label) {
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            jsonObject.put(StringDecryptor.decrypt(""), eventName);
            jsonObject.put(StringDecryptor.decrypt(""), label);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecryptor.decrypt(""), jsonObject);
    }


    /**
     * 异常日志上报
     *
     * @param message
     */
    public static void reportErrorCode(int errCode, String message) {
        // Goes through uploadJson, so it is recorded without third-party forwarding. A
        // JSONException is swallowed and nothing is sent, since the call sits inside the try.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), errCode);
            json.put(StringDecryptor.decrypt(""), message);
            uploadJson(StringDecryptor.decrypt(""), json);
        } catch (JSONException e) {

        }

    }

    /**
     * Merges the bean's extra event JSON into the payload when present; statisticsAdBean must be
     * non-null.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        //新增字段上报
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(statisticsAdBean.getEventDataJsonObject(), jsonObject);
        }
    }

    /**
     * Writes the position-level base shared by every per-ad event. It catches its own
     * JSONException, so a failed put stops the remaining position fields but the caller keeps
     * going.
     */
    private static void putPositionFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // A virtual position id, when present, replaces the real id and name under the same
            // two keys. With an empty vAdPosId those keys get adPosId and adPosName; the real name
            // is also written on the line below either way.
            if(TextUtils.isEmpty(vAdPosId)){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosId());
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosName());
            }else{
                jsonObject.put(StringDecryptor.decrypt(""), vAdPosId);
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getvAdPosName());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPosName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPositionType());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getShowLimit());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getEcpmLimit());
            jsonObject.put(StringDecryptor.decrypt(""), GlobalAdConfig.getInstance().getProjectId());
            jsonObject.put(StringDecryptor.decrypt(""), AdCoreSdk.getSceneAdParams().isSupportGroupPackages());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLoadMode());

            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPlacementRequestId());
            }
            // ModuleService may have no user service registered; ip and city are added only when
            // both the service and its login result exist.
            IUserService mUserService = ModuleService.getService(IUserService.class);
            if (mUserService != null) {
                WxUserLoginResult wxUserData = mUserService.getWxUserInfo();
                if (wxUserData != null) {
                    String ip = wxUserData.getCurrentIp();
                    String city = wxUserData.getCurrentCity();
                    // With Android's org.json, putting a null value removes the key, so a null ip
                    // or city leaves that key out.
                    jsonObject.put(StringDecryptor.decrypt(""), ip);
                    jsonObject.put(StringDecryptor.decrypt(""), city);
                }
            }
            //targetAdWorker hashCode
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-ad field set: the position base first, then source, placement, mediation, strategy,
     * creative, ecpm, style, priority, session and prediction fields. With its own try,
     * putAdFields never throws JSONException, so callers' catch blocks see only failures from
     * their own puts.
     */
    private static void putAdFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        putPositionFields(statisticsAdBean, jsonObject);
        try {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getMediation());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getMediationId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStgType());
            // -1 is the bean's marker for no stratify waiting value; any other value, 0 included,
            // is written.
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecryptor.decrypt(""), stratifyBestWaiting);
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAderIds())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAderIds());
            }
            //广告来源ID
            if(!TextUtils.isEmpty(statisticsAdBean.getAdFromId())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdFromId());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppName())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdAppName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdAppPackageName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            //广告主
            if(!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdvertiser());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdTitle())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdTitle());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getAdDesc())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdDesc());
            }
            if(statisticsAdBean.getPromotionPrdEcpm() != null){
                jsonObject.put(StringDecryptor.decrypt(""),statisticsAdBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdEcpmReveal());
            //广告类型
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdType());
            String p = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(p)) {
                jsonObject.put(StringDecryptor.decrypt(""), p);
            }
            //广告样式
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdStyle());
            //广告模式
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdMode());

            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPriority());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getWeight());

            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getReqSessionId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSourceSessionId());
            }

            // The version code is tied to the version name: with an empty name neither is written,
            // even if a code is set.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdSdkVersionName());
            }
            // Likewise, the fill type is written only when the fill position id is non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFillType());
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFillAdpos());
            }

            //频次控制开关
            boolean isFrequencyControlOn = GlobalAdConfig.isFrequencyControlOn();
            // The open-share flag is always written. The frequency rate is added only when
            // frequency control is on and the rate is non-null, both read from GlobalAdConfig at
            // report time.
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isOpenShare());
            if (isFrequencyControlOn) {
                Double frequencyRate = GlobalAdConfig.getFrequencyRate();
                if (frequencyRate != null) {
                    jsonObject.put(StringDecryptor.decrypt(""), frequencyRate.doubleValue());
                }
            }

            //是否预测
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心模块关键数据汇总
     *
     * @param adStatisticsBean
     */
    public static void reportCoreEvent(AdStatisticsBean adStatisticsBean) {
        // Core summary for one position request; the bean must be non-null. Built on
        // putStatisticsFields, then timings, unit request count, cache take when positive, ecpm
        // and reveal, the strategy type name and the fill count. Recorded outside the try, so a
        // JSONException still records the fields already put.
        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putStatisticsFields(adStatisticsBean, jsonObject);

            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getRequestTake());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getUnitRequestNum());
            long cacheTake = adStatisticsBean.getCacheTake();
            // Cache take is written only when positive; 0 leaves the key out.
            if(cacheTake > 0){
                jsonObject.put(StringDecryptor.decrypt(""), cacheTake);
            }
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdEcpm());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdEcpmReveal());
            // The type name is looked up from getStrategyType, not from getStrategyMode as in
            // reportAdStatistics.
            int strategyMode = adStatisticsBean.getStrategyType();
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStrategyTypeName(strategyMode));
            int fillCount = adStatisticsBean.getFillCount();//以统计对象中的填充次数为准
            // A fill count of zero or below becomes -1: 0 and -3 both report -1, while 2 reports
            // 2.
            jsonObject.put(StringDecryptor.decrypt(""), (fillCount <= 0) ? -1 : fillCount);

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            adStatisticsBean.getAdEcpm();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adStatisticsBean.getAdEcpmReveal();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().recordEvent(StringDecryptor.decrypt(""), jsonObject);
    }

    /**
     * 汇总数据的公共字段
     *
     * @param adStatisticsBean
     */
    private static void putStatisticsFields(AdStatisticsBean adStatisticsBean, JSONObject jsonObject) throws JSONException {
        // Summary-level base shared by reportAdStatistics and reportCoreEvent. Unlike
        // putPositionFields it does not catch, so a JSONException aborts the caller's remaining
        // puts.
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPosId());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getSessionId());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getPositionId());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPosName());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPositionType());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPositionTypeName());
        // Same rule as putPositionFields: a non-empty virtual position id and name replace the
        // real pair under the same keys.
        if (TextUtils.isEmpty(adStatisticsBean.getVAdPosId())) {
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPosId());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdPosName());
        } else {
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getVAdPosId());
            jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getVAdPosName());
        }
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStgId());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getStgName());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getCrowdId());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getLoadMode());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdModule());
        jsonObject.put(StringDecryptor.decrypt(""), adStatisticsBean.getAdModuleName());
    }

    /**
     * Each limit field is written only when present: a non-empty strategy string, or a non-null,
     * non-empty list.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getLimitPlatform());
        }
    }

    /**
     * bidLevel and autoStrategyType are written every time. Bid range, wtf range with its level,
     * bid source id and auto-strategy version are written only when non-empty, and bid price when
     * it is 0 or more, so a negative price is omitted. The flag adds the auto-config wtf count:
     * impression, show-detail and placement-detail pass true, request results pass false.
     */
    private static void putBidFields(JSONObject jsonObject, StatisticsAdBean statisticsAdBean, boolean isAddAutoAndWtfCount) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getBidRange())) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getBidRange());
        }
        if (statisticsAdBean.getBidPrice() >= 0) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getBidPrice());
        }

        jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getBidLevel());

        if (!TextUtils.isEmpty(statisticsAdBean.getWtfRange())) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getWtfRange());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getWtfLevel());
        }

        if (!TextUtils.isEmpty(statisticsAdBean.getBidSourceId())) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(statisticsAdBean.getAutoStrategyVersion())) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAutoStrategyVersion());
        }
        if (isAddAutoAndWtfCount) {
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAutoConfigWtfCount());
        }
        jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAutoStrategyType());
    }
    /**
     * 广告请求次数
     *
     * @param statisticsAdBean
     */
    public static void reportAdRequestCount(StatisticsAdBean statisticsAdBean, int sdkRequestNum) {
        // A null bean sends nothing. sdkRequestNum is the caller's count, written as given beside
        // the bean's request timing.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecryptor.decrypt(""), sdkRequestNum);
            putEventData(jsonObject, statisticsAdBean);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the bean with fastjson, filtered through a StatisticsBeanFilter built for its
     * runtime class, then reparses the text into an org.json object for uploadEvent.
     * statisticsBean must be non-null. Extra event data is not merged, and a parse failure drops
     * the event.
     */
    public static void reportJsonBean(BaseStatisticsBean statisticsBean) {
        String jsonString = JSON.toJSONString(statisticsBean, new StatisticsBeanFilter(statisticsBean.getClass()), new SerializerFeature[0]);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for an arbitrary event name; it records the payload without the third-party
     * forwarding that uploadEvent applies.
     */
    public static void uploadJson(String eventName, JSONObject jsonObject) {
        getInstance().recordEvent(eventName, jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 广告请求结果-来源请求数据
     *
     * @param statisticsAdBean
     * @param isSuccess
     * @param requestCount
     */
    public static void reportSourceRequest(StatisticsAdBean statisticsAdBean,boolean isSuccess,int requestCount) {
        // A null bean sends nothing. The success flag becomes one of two constant strings, and
        // requestCount a decimal string. The session id falls back from the request session id to
        // the session id to an empty string, so that key is always present.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        //base field
        try {
            jsonObject.put(StringDecryptor.decrypt(""),isSuccess ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            jsonObject.put(StringDecryptor.decrypt(""),String.valueOf(requestCount));
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getAdEcpm());
            if(!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getReqSessionId());
            }else if(!TextUtils.isEmpty(statisticsAdBean.getSessionId())){
                jsonObject.put(StringDecryptor.decrypt(""), statisticsAdBean.getSessionId());
            }else{
                jsonObject.put(StringDecryptor.decrypt(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data and upload run after the try, so the event goes out even if a put failed.
        putEventData(jsonObject, statisticsAdBean);
        getInstance().uploadEvent(StringDecryptor.decrypt(""), jsonObject);
    }


    /**
     * 生成新的 sessionId
     *
     * @return
     */
    public static String newSessionId() {
        // Delegates to SceneUtil; nothing here keeps the id.
        return SceneUtil.newSessionId();
    }

    /**
     * Gathers device and app properties once, when the singleton is constructed, and returns them
     * unmodifiable, so they stay fixed for the life of the process. Several values are stored
     * under two keys each. A failure reading package info drops only the version keys, and a
     * failed real-size lookup falls back to DisplayMetrics.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        String osVersionKey = StringDecryptor.decrypt("");
        String osVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by a constant, so the OS version keys are never null.
        map.put(osVersionKey, osVersion == null ? StringDecryptor.decrypt("") : osVersion);
        map.put(StringDecryptor.decrypt(""), osVersion == null ? StringDecryptor.decrypt("") : osVersion);
        // getCarrierName is called once per key, so the two keys come from separate telephony
        // reads.
        map.put(StringDecryptor.decrypt(""), getCarrierName());
        map.put(StringDecryptor.decrypt(""), getCarrierName());
        map.put(StringDecryptor.decrypt(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model takes a constant; otherwise the model is trimmed of surrounding
        // whitespace before it is stored.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            map.put(StringDecryptor.decrypt(""), model.trim());
            map.put(StringDecryptor.decrypt(""), model.trim());
        }
        try {
            // Flag 0 asks for basic package info only. versionName may be null, in which case the
            // map keeps a null value for those keys.
            PackageInfo packageInfo = AdCoreSdk.getApplication().getPackageManager()
                    .getPackageInfo(AdCoreSdk.getApplication().getPackageName(), 0);
            map.put(StringDecryptor.decrypt(""), packageInfo.versionName);
            map.put(StringDecryptor.decrypt(""), packageInfo.versionCode);
            map.put(StringDecryptor.decrypt(""), packageInfo.versionName);
        } catch (Exception e) {
            // 取不到包信息时不带版本字段
        }
        // DisplayMetrics values are read first so the catch below has a fallback; they can be
        // smaller than the real size that getRealSize reports.
        DisplayMetrics displayMetrics = AdCoreSdk.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AdCoreSdk.getApplication()
                    .getSystemService(StringDecryptor.decrypt(""))).getDefaultDisplay();
            // The current rotation is passed with the real width and height to the two
            // StatisticsDataAUtils selectors, which choose the value stored under each of the four
            // screen keys.
            int rotation = defaultDisplay.getRotation();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            widthPixels = point.x;
            heightPixels = point.y;
            map.put(StringDecryptor.decrypt(""), StatisticsDataAUtils.selectWhenModeNotZeroOrTwo(rotation, widthPixels, heightPixels));
            map.put(StringDecryptor.decrypt(""), StatisticsDataAUtils.selectWhenModeZeroOrTwo(rotation, widthPixels, heightPixels));
            map.put(StringDecryptor.decrypt(""), StatisticsDataAUtils.selectWhenModeNotZeroOrTwo(rotation, widthPixels, heightPixels));
            map.put(StringDecryptor.decrypt(""), StatisticsDataAUtils.selectWhenModeZeroOrTwo(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // 取不到真实尺寸时使用 DisplayMetrics 的宽高
            map.put(StringDecryptor.decrypt(""), widthPixels);
            map.put(StringDecryptor.decrypt(""), heightPixels);
            map.put(StringDecryptor.decrypt(""), widthPixels);
            map.put(StringDecryptor.decrypt(""), heightPixels);
        }
        // The Android id keys appear only when the id is non-empty.
        String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            map.put(StringDecryptor.decrypt(""), deviceAndroidId);
            map.put(StringDecryptor.decrypt(""), deviceAndroidId);
        }
        map.put(StringDecryptor.decrypt(""), AdCoreSdk.getProductId());
        map.put(StringDecryptor.decrypt(""), 24053);
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The wrapper makes the stored map read-only; buildEventProperties copies it into a new
        // JSONObject for each event and adds to that copy.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Builds the final property set in order: common properties, then network type, city and a
     * timestamp, then the caller's payload, then a network-derived flag, the network type again
     * and a constant true. Entries put after the payload copy keep their values whatever the
     * payload held.
     */
    private JSONObject buildEventProperties(String eventName, JSONObject jsonObject) throws JSONException {
        JSONObject properties = new JSONObject(commonProperties);
        // The network type must be non-null, since equals is called on it further down.
        String networkType = Identity.getNetworkType(AdCoreSdk.getApplication());
        properties.put(StringDecryptor.decrypt(""), networkType);
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
        String city = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        // A null city removes the key from the copy, dropping any common property stored under it.
        properties.put(StringDecryptor.decrypt(""), city);
        // Timestamp.toString renders the current time in the JVM's default time zone as yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        properties.put(StringDecryptor.decrypt(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJson(jsonObject, properties);
        properties.put(StringDecryptor.decrypt(""), networkType.equals(StringDecryptor.decrypt("")));
        properties.put(StringDecryptor.decrypt(""), networkType);
        properties.put(StringDecryptor.decrypt(""), true);
        // Debug mode formats one view of the event: events whose name starts with a given prefix
        // show only the caller's payload, and others the full merged properties. Nothing here
        // changes what is sent.
        if (AdCoreSdk.isDebug()) {
            JSONObject debugJson = new JSONObject();
            if (eventName.startsWith(StringDecryptor.decrypt(""))) {
                debugJson.put(eventName, jsonObject);
            } else {
                debugJson.put(eventName, properties);
            }
            JsonUtils.formatJson(debugJson.toString());
        }
        return properties;
    }

    /**
     * Builds the merged properties and sends them through AdReportManager; for two particular
     * event names the same object also goes to ThirdPartyStatisticsProvider. A JSONException
     * during assembly drops the event before either send, and other exceptions propagate to the
     * reporter.
     */
    public void uploadEvent(String eventName, JSONObject jsonObject) {
        try {
            JSONObject properties = buildEventProperties(eventName, jsonObject);
            // The AdReportManager send comes first, and the third-party call below receives the
            // same properties object.
            AdReportManager.getInstance(AdCoreSdk.getApplication()).sendJson(eventName, properties);
            if (eventName.equals(StringDecryptor.decrypt(""))
                    || eventName.equals(StringDecryptor.decrypt(""))) {
                ThirdPartyStatisticsProvider.getInstance()
                        .execUpload(AdCoreSdk.getApplication(), eventName, properties);
            }
        } catch (JSONException e) {
            // 组装失败时放弃本次上报
        }
    }

    /**
     * Same assembly and AdReportManager send as uploadEvent, but never forwarded to the
     * third-party provider.
     */
    public void recordEvent(String eventName, JSONObject jsonObject) {
        try {
            JSONObject properties = buildEventProperties(eventName, jsonObject);
            AdReportManager.getInstance(AdCoreSdk.getApplication()).sendJson(eventName, properties);
        } catch (JSONException e) {
            // 组装失败时放弃本次记录
        }
    }


    /** The name of the SIM's network operator, empty when there is none. */
    private static String getCarrierName() {
        // Any exception yields "", as does a null operator name, so callers always get a non-null
        // string.
        try {
            android.telephony.TelephonyManager telephonyManager = (android.telephony.TelephonyManager)
                    AdCoreSdk.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String name = telephonyManager != null ? telephonyManager.getSimOperatorName() : null;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
