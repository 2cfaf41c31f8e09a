/*
 * Sets up the Sensors Analytics SDK at startup and wraps its tracking, super properties and stored
 * consent and tag values for the rest of the app. init picks the server URL through NetworkGate,
 * enables or disables collection from the policy flag, sends once-only profile properties and
 * per-launch super properties, and installs a callback and listener that post FlushTask or
 * FlushTaskAlt to a worker thread so some events upload soon after they fire. It then turns on
 * auto-tracking and calls installAnalyticsProxy. The consent flag and tag list live in static
 * fields mirrored into KvStore.
 */
package com.telravik.tool.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.telravik.tool.network.NetworkInfo;
import com.telravik.tool.router.ProviderRouter;
import com.telravik.tool.utils.DeviceInfo;
import com.telravik.tool.utils.KvStore;
import com.telravik.tool.utils.NetworkGate;
import com.telravik.tool.utils.ThreadUtils2;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityPageResolver;
import unnamed.AppStateHelper;
import unnamed.AppSettings;
import unnamed.TextHelper;
import unnamed.UserIdHelper;

public class AnalyticsManager {
    public static final int DEFAULT_INT = 0;
    /**
     * KvStore key whose missing value (default true) marks a first launch; init writes false after
     * profileSetOnce, so the profile properties are sent only while the stored value is still
     * unset.
     */
    private static final String firstLaunchFlagKey = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        new ArrayList<>();
        Pattern.compile(StringDecryptor.decrypt(""), Pattern.CASE_INSENSITIVE);
    }

    /**
     * In-memory copy of the stored consent; it stays true until loadConsent or setDataConsent
     * runs, and init ignores it because the agreePolicy argument decides collection.
     */
    private static boolean consentEnabled = true;  // 是否同意统计
    /**
     * Cache for getTagList; an empty list counts as not loaded, so an empty stored list is parsed
     * again on every call.
     */
    private static List<String> cachedTags = new ArrayList<>();  // 缓存的标签列表

    /**
     * track2 and registerSuperProperty use sharedInstance() with no arguments, so they depend on
     * the instance created here; call init first.
     */
    public static void init(Application application, boolean agreePolicy, boolean isDebug) {
        // init sa sdk
        SAConfigOptions saOptions = NetworkGate.matchesNetwork() ? new SAConfigOptions(ProviderRouter.getInstance().getConfigProvider().getMatchedServerUrl()) : new SAConfigOptions(ProviderRouter.getInstance().getConfigProvider().getDefaultServerUrl());
        saOptions.enableHeatMap(true); //开启点击图


        saOptions.enableLog(isDebug);  //log开关
        // With consent, the instance is created and identify sets the user ID before collection is
        // enabled; without it, the options disable collection before the instance is created
        // below.
        if (agreePolicy) { //开启数据采集
            SensorsDataAPI.sharedInstance(application, saOptions).identify(UserIdHelper.getUserId(application));
            SensorsDataAPI.sharedInstance().enableDataCollect() ;

        }else { // 禁止数据采集
            saOptions.disableDataCollect();
        }
        SensorsDataAPI.sharedInstance(application, saOptions); //初始化 SDK（同意统计时上面已初始化）
        String value = ActivityPageResolver.resolve(application);

        // 注册全局属性
        try {
            // 第一次启动时设置一次用户属性
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getConfigProvider().getCommonProperty());
            jsonObject.put(StringDecryptor.decrypt(""), value);
            jsonObject.put(StringDecryptor.decrypt(""), AppUtils.getAppName());
            // Example: on a fresh store getBoolean returns the default true, so profileSetOnce
            // runs and the key becomes false; later launches skip this block.
            if (KvStore.getBoolean(firstLaunchFlagKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                KvStore.putBoolean(firstLaunchFlagKey, false);
            }

            // 每次启动均需重复注册的全局属性
            JSONObject event1 = new JSONObject();
            event1.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getConfigProvider().getCommonProperty());
            event1.put(StringDecryptor.decrypt(""), value);
            // Only whether NetworkInfo.getIdentifier() is non-empty is sent, as a boolean, not the
            // identifier itself.
            event1.put(StringDecryptor.decrypt(""), !TextUtils.isEmpty(NetworkInfo.getIdentifier()));
            event1.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getPrdId());
            event1.put(StringDecryptor.decrypt(""), AppSettings.getSetting());
            // The version code is sent twice under different keys, here as a String and below as
            // an int.
            event1.put(StringDecryptor.decrypt(""), String.valueOf(AppUtils.getAppVersionCode())); // 获取版本号
            event1.put(StringDecryptor.decrypt(""), value);
            event1.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode()); //获取VersionCode
            event1.put(StringDecryptor.decrypt(""), 312);
            event1.put(StringDecryptor.decrypt(""), DeviceInfo.getOsVersion());
            // Super properties are attached to every event tracked after this call, on every
            // launch.
            SensorsDataAPI.sharedInstance().registerSuperProperties(event1);
        } catch (Exception e) {}

        // 设置 track 事件回调，指定事件每天首次触发时立即上报
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // For the two named events, work happens on the first one seen on a given day of
                // the year: example, stored 45 and today 46 leads to refresh, a flush 300 ms
                // later, then 46 is stored. The default 0 never equals a real day (1 to 366), so
                // the first such event ever always triggers it.
                if (eventName.equals(StringDecryptor.decrypt("")) || eventName.equals(StringDecryptor.decrypt(""))) {
                    int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (d != KvStore.getInt(StringDecryptor.decrypt(""), DEFAULT_INT)) {
                        AppStateHelper.getInstance(application).refresh();
                        ThreadUtils2.postWorkerDelayed(FlushTask.INSTANCE, 300L);
                        KvStore.putInteger(StringDecryptor.decrypt(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returning true keeps every event; only the flush scheduling depends on the event
                // name.
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {  //指定事件触发后延迟立即上报
                try {
                    // getString throws if the event has no such key; the catch below logs it and
                    // no flush is scheduled.
                    String event_name = event.getString(StringDecryptor.decrypt(""));
                    if (event_name.equals(StringDecryptor.decrypt(""))) {
                        // A matching event schedules a flush 1000 ms later on a worker thread,
                        // separate from the daily flush in the callback above.
                        ThreadUtils2.postWorkerDelayed(FlushTaskAlt.INSTANCE, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void resetAnonymousId() {
            }
            @Override
            public void login() {
            }
            @Override
            public void identify() {
            }
            @Override
            public void logout() {
            }
        });
        SensorsDataAPI.sharedInstance().enableLog(isDebug);  //log开关

        // 开启全埋点采集的类型
        try {
            // Auto-tracking covers app start, app end and screen views; Fragment screens are added
            // by the next call.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            //打开 SDK Fragment 的自动采集开关
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackInstallation(StringDecryptor.decrypt(""));  //激活事件
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();  //RN 页面点击事件自动采集
        SensorsDataAPI.sharedInstance().enableHeatMap();  //开启点击图
        installAnalyticsProxy();
        installAnalyticsProxy();
    }

    /**
     * Returns the cached list when it has elements; otherwise it parses the JSON string from
     * KvStore and stores the result as the new cache, even if it is empty.
     */
    public static List<String> getTagList() {
        if (CollectionUtils.isNotEmpty(cachedTags)) {
            return cachedTags;
        }
        List<String> list = JSON.parseArray(KvStore.getStringOrEmpty(StringDecryptor.decrypt("")), String.class);
        cachedTags = list;
        return list;
    }

    /**
     * The stored flag defaults to true when it was never written, so consent is assumed until
     * setDataConsent(false) is called.
     */
    public static boolean loadConsent() {
        consentEnabled = KvStore.getBoolean(StringDecryptor.decrypt(""), true);
        return consentEnabled;
    }

    /**
     * 设置是否同意统计
     */
    public static void setDataConsent(boolean isAgree) {
        // Updates only the cached flag and KvStore; the SDK's collection switch set in init is not
        // changed here.
        consentEnabled = isAgree;
        KvStore.putBoolean(StringDecryptor.decrypt(""), isAgree);
    }

    /**
     * The caller's list object becomes the cache, so later changes to that list show up in
     * getTagList but not in the JSON saved to KvStore.
     */
    public static void setTagList(List<String> currentTagList) {
        cachedTags = currentTagList;
        KvStore.putString(StringDecryptor.decrypt(""), JSON.toJSONString(currentTagList));
    }

    /**
     * Null or empty event names are dropped; properties go to the SDK unchanged.
     */
    public static void track2(String eventName, JSONObject eventProperties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, eventProperties);

    }

    /**
     * Adds one super property next to those registered in init; failures while building the JSON
     * are only printed.
     */
    public static void registerSuperProperty(String category) {
        try {
            JSONObject super_property = new JSONObject();
            super_property.put(StringDecryptor.decrypt(""), category);
            SensorsDataAPI.sharedInstance().registerSuperProperties(super_property);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 用 SensorsAnalyticsProxy 替换实例表中的每个实例
    public static void installAnalyticsProxy() {
        // Loads a class by name, looks up a (String, JSONObject) method on it, and calls a static
        // no-argument method to obtain the instance that each proxy will wrap.
        try {
            Class clazz = Class.forName(StringDecryptor.decrypt(""));
            final Method print = clazz.getDeclaredMethod(StringDecryptor.decrypt(""), String.class, JSONObject.class);
            print.setAccessible(true);
            final Method sharedInstance = clazz.getDeclaredMethod(StringDecryptor.decrypt(""));
            Object object = sharedInstance.invoke(null);

            // Reads a static field of a second class by reflection; only when it holds a Map is
            // each value replaced by a new SensorsAnalyticsProxy around that instance.
            Class instanceHandler = Class.forName(StringDecryptor.decrypt(""));
            Field field = instanceHandler.getDeclaredField(StringDecryptor.decrypt(""));
            field.setAccessible(true);

            Object instance = field.get(null);
            if (instance instanceof Map) {
                Map mInstanceMap = (Map) instance;
                // Each put reuses an existing key, so the loop replaces values without adding
                // entries while iterating the key set.
                for (Object key : mInstanceMap.keySet()) {
                    mInstanceMap.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) object));
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
                field.set(instance, mInstanceMap);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        } catch (Exception e) {
            TextHelper.newBuilderAfterDecode("").append(StringDecryptor.decrypt("")).append(e).toString();
        }
    }
}
