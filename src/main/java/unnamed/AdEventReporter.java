/*
 * Builds a JSON payload for ad show, click and stat events and hands it to the third-party
 * statistics uploader. Each public report method funnels into the eight-argument reportEvent,
 * which writes the ad identifiers, optional request fields, caller extras, a user-info object
 * carrying the city from the user service, and positive show and click counts from the SDK config
 * service. It then picks an event name from the event type, lifts one nested object up to the top
 * level, and uploads only when a name was found. One lazily created instance holds the application
 * context and a FunNetController that only flushStatistics touches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：广告事件上报
 *
 */
public class AdEventReporter {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AdEventReporter instance;
    private Context context;
    private FunNetController statsCollector;



    private AdEventReporter(Context context) {
        // The application context is kept instead of the caller's, so the long-lived singleton
        // does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.statsCollector = new FunNetController(context.getApplicationContext());
    }

    /**
     * The context is used only by the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    private void reportEvent(String adLocationId, String adSource, String adPositionId, int adType, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> event, Map<String, Object> userInfo) {
        String eventName = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // A location ID that is null or not a whole number is reported as -1, e.g. "123"
            // becomes 123 but "abc" becomes -1.
            int intLocationId = -1;
            try {
                intLocationId = Integer.parseInt(adLocationId);
            }catch (Exception e){
            }
            jsonObject.put(StringDecoder.decode(""), intLocationId);
            jsonObject.put(StringDecoder.decode(""), adSource);
            jsonObject.put(StringDecoder.decode(""), eventType);
            jsonObject.put(StringDecoder.decode(""), adPositionId);
            // Zero or negative ad types are written as an empty string rather than a number.
            jsonObject.put(StringDecoder.decode(""), adType > 0 ? String.valueOf(adType) : "");
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(adSource, StringDecoder.decode("")) ? "" : ""));
            // The activity entrance and source keys are written only when a request object is
            // supplied.
            if (sceneAdRequest != null) {
                jsonObject.put(StringDecoder.decode(""), sceneAdRequest.getActivityEntrance());
                jsonObject.put(StringDecoder.decode(""), sceneAdRequest.getActivitySource());
            }
            // Caller extras are copied last among the ad fields, so a matching key overwrites the
            // value written above.
            if (event != null) {
                for (Map.Entry<String, Object> entry : event.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            // A supplied map is changed in place by the city entry below; a new map is made only
            // when none is given.
            if (userInfo == null) {
                userInfo = new HashMap<>();
            }
            WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            // City is null when no WeChat login result is present.
            String city = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
            userInfo.put(StringDecoder.decode(""), city);
            JSONObject userInfoObj = new JSONObject(userInfo);
            jsonObject.put(StringDecoder.decode(""), userInfoObj);
            ISdkConfigService adApiService = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = adApiService.getAdShowTimes(context);
            // Counts are added only when positive, so zero counts leave their keys out.
            if (adShowTimes > 0) {
                jsonObject.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = adApiService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                jsonObject.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only types 0, 1, 3, 4 and 5 have names; any other type, such as 2, leaves the name empty
        // and nothing is uploaded.
        switch (eventType) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            // If the payload holds a nested object under this key, its entries are moved to the
            // top level, replacing top-level keys with the same name.
            JSONObject detail = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (detail != null) {
                jsonObject.remove(StringDecoder.decode(""));
                try {
                    Iterator<String> iterator = detail.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        jsonObject.put(key, detail.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ThirdPartyStatisticsProvider.getInstance().execUpload(context, eventName, jsonObject);
        }
    }

    /**
     * Forwards with no request object and no user-info map, so the request fields are skipped and
     * a fresh map carries only the city.
     */
    private void reportEvent(String adLocationId, String adSource, String adPositionId, int adType, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> event) {
        this.reportEvent(adLocationId, adSource, adPositionId, adType, eventType, null, event, null);
    }

    /**
     * 上报事件
     * @param adLocationId 广告SceneAdId
     * @param adSource 广告来源
     * @param adPositionId 广告位ID
     * @param adType   广告类型
     * @param event    额外参数
     */
    public void reportAdStat(String adLocationId, String adSource, String adPositionId, int adType, Map<String, Object> event) {
        // Stat events use event type 3.
        this.reportEvent(adLocationId, adSource, adPositionId, adType, 3, null, event);
    }

    /**
     * 上报广告show事件
     * @param sceneAdRequest     广告请求对象
     * @param adSource 广告来源
     * @param adPositionId 广告位ID
     * @param adType   广告类型
     * @param event    额外的事件相关参数
     * @param userInfo 额外的用户相关参数
     */
    public void reportAdShowEvent(SceneAdRequest sceneAdRequest, String adSource, String adPositionId, int adType, Map<String, Object> event, Map<String, Object> userInfo) {
        // Show events use type 0; sceneAdRequest must be non-null because it is dereferenced here
        // before reportEvent runs.
        this.reportEvent(sceneAdRequest.getSceneAdIdInt()
                , adSource
                , adPositionId
                , adType
                , 0
                , sceneAdRequest
                , event
                , userInfo);
    }

    /**
     * 上报广告点击事件
     * @param sceneAdRequest     广告请求对象
     * @param adSource 广告来源
     * @param adPositionId 广告位ID
     * @param adType   广告类型
     * @param event    额外的事件相关参数
     * @param userInfo 额外的用户相关参数
     */
    public void reportAdClickEvent(SceneAdRequest sceneAdRequest, String adSource, String adPositionId, int adType, Map<String, Object> event, Map<String, Object> userInfo) {
        // Click events use type 1 and need a non-null request in the same way.
        this.reportEvent(sceneAdRequest.getSceneAdIdInt()
                , adSource
                , adPositionId
                , adType
                , 1
                , sceneAdRequest
                , event
                , userInfo);
    }

    /**
     * Only resets the collector's state; no upload is made here.
     */
    public void flushStatistics(int type, String openId, String beforeTime, String timeStamp, String seqId) {
        this.statsCollector.resetState();
    }
}
