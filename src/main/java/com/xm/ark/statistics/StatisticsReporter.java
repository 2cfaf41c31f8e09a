/*
 * Singleton front end for statistics reporting. Most report methods build a JSON payload, with
 * keys taken from StringDecryptor.decrypt, and pass it to dispatchEvent. dispatchEvent queues the
 * event while the scene-ad service reports Android ID as disabled; otherwise it sends the event on
 * a background thread through StatisticsNetController. flushPending(false) replays the queue
 * through dispatchEvent and then flushes EventUploader. Ad-specific methods delegate to
 * AdEventReporter, and reportUroiAd builds an event with UroiEventBuilder. reportEventWithExtra
 * consumes a one-shot value set through setPendingExtra.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.DeviceInfoBuilder;
import unnamed.EventUploader;
import unnamed.UroiEventBuilderHolder;
import unnamed.UroiSyncLock;

public class StatisticsReporter {

    /**
     * Created under double-checked locking in getInstance.
     */
    private static StatisticsReporter instance;
    private StatisticsNetController netController;
    private Context appContext;
    /**
     * Created lazily by dispatchEvent when the first event is queued. It stays null if Android ID
     * was never disabled, which is why flushPending checks it for null.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Static and volatile, so it is shared across threads. reportEventWithExtra attaches it to one
     * event and then clears it.
     */
    private static volatile String pendingExtra;
    private StatisticsReporter(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity passed
        // in by the first caller.
        appContext = context.getApplicationContext();
        netController = new StatisticsNetController(appContext);
    }

    /**
     * Only the first call's context is used. Once instance exists, later contexts are ignored.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        StatisticsReporter temp = instance;
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return temp;
    }

    /**
     * A second call before reportEventWithExtra replaces the earlier value. A null or empty value
     * is never attached.
     */
    public static void setPendingExtra(String python) {
        pendingExtra = python;
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Compares the name with three decrypted platform names in order and returns the first
     * matching ADN constant. A null or unmatched name falls through to ADN.other, because
     * equals(null) is false.
     */
    private UROIAdEnum.ADN toAdPlatform(String name) {
        if (StringDecryptor.decrypt("").equals(name)) {
            UROIAdEnum.ADN temp = UROIAdEnum.ADN.bytedance_pangle;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return temp;
        }
        if (StringDecryptor.decrypt("").equals(name)) {
            UROIAdEnum.ADN temp = UROIAdEnum.ADN.gdt;
            if (1 << 26L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return temp;
        }
        if (StringDecryptor.decrypt("").equals(name)) {
            UROIAdEnum.ADN temp = UROIAdEnum.ADN.baidu;
            for (int i = 0; i < 10; i++) {

            }
            return temp;
        }
        UROIAdEnum.ADN temp = UROIAdEnum.ADN.other;
        for (int i = 0; i < 10; i++) {

        }
        return temp;
    }

    public void reportAdStat(String pos,
                             String stage,
                             String scenePosCode,
                             int size,
                             @Nullable Map<String, Object> extParams) {

        // Delegates entirely to AdEventReporter. Nothing goes through dispatchEvent, so the
        // Android ID queue does not apply here.
        AdEventReporter.getInstance(appContext).reportAdStat(
                pos, stage, scenePosCode, size, extParams);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportInitInfo() {
        DeviceInfoBuilder deviceInfoBuilder = new DeviceInfoBuilder();
        // Goes straight to EventUploader, without passing through dispatchEvent.
        EventUploader.getInstance(appContext).uploadInitInfo(deviceInfoBuilder.build());
    }

    public void reportEvent(String key, String data) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is printed and whatever was already added is still
        // dispatched.
        try {
            jsonObject.put(StringDecryptor.decrypt(""), key);
            jsonObject.put(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecryptor.decrypt(""), jsonObject);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 上报 Uroi 广告事件
     *
     * @param pageId          页面id
     * @param page            页面名
     * @param operate         广告事件
     * @param adPlatformName  平台
     * @param price           价格
     * @param dayMaxSourceKey 可为空，非空时以 MD5 上报
     */
    public void reportUroiAd(String pageId, @NonNull String page, @NonNull UROIAdEnum.Operate operate,
                             @NonNull String adPlatformName,
                             @Nullable Double price,
                             @Nullable String dayMaxSourceKey) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // When hasCsjUroiSdkInit is false, the method returns without reporting, so calls made
        // before init are dropped rather than queued.
        if (!iModuleSceneAdService.hasCsjUroiSdkInit()) {
            if (1 << 26L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        UroiEventBuilderHolder.UroiEventBuilder eventBuilder = new UroiEventBuilderHolder.UroiEventBuilder();
        eventBuilder.setPage(page);
        eventBuilder.setOperate(operate);
        UROIAdEnum.ADN adPlatformEnum = toAdPlatform(adPlatformName);
        eventBuilder.setAdn(adPlatformEnum);
        // show is true only for ad_show. Clicks and every other operate value report false.
        eventBuilder.setShow(operate == UROIAdEnum.Operate.ad_show);
        eventBuilder.setPageId(pageId);
        String sdkVersionCode = String.valueOf(iModuleSceneAdService.getSDKVersionCode());
        eventBuilder.setSdkVersion(sdkVersionCode);
        if (!TextUtils.isEmpty(dayMaxSourceKey)) {
            // Only a non-empty key is hashed. A null or empty key leaves the source key unset.
            String md5 = Md5Utils.MD5Encode(dayMaxSourceKey);
            eventBuilder.setSourceKeyMd5(md5);
        }

        // Price and union type are set only for clicks and shows. Example: a show with price 12.5
        // sets waterfall_target and "12.5", while a click with null or 0.0 sets unknown_price and
        // no price. The null check must come first because price != 0 unboxes the Double.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0) {
                eventBuilder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                String priceStr = String.valueOf(price);
                eventBuilder.setPrice(priceStr);
            } else {
                eventBuilder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }

        eventBuilder.report();
        synchronized (UroiSyncLock.class) {
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // 事件上报
    public void reportEventWithExtra(String spareTime) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), spareTime);
            // The extra is attached to this event only and then cleared. The next call sends
            // spareTime alone unless setPendingExtra is called again.
            if (!TextUtils.isEmpty(pendingExtra)) {
                data.put(StringDecryptor.decrypt(""), pendingExtra);
                pendingExtra = null;
            }
            dispatchEvent(StringDecryptor.decrypt(""), data);

            // The third-party provider receives the same JSONObject even while dispatchEvent is
            // queuing events because Android ID is disabled.
            ThirdPartyStatisticsProvider.getInstance().execUpload(appContext,
                    StringDecryptor.decrypt(""), data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportWithIds(String uid, String payId, String productId) {
        // A null or empty payId drops the whole report. productId and uid are optional and are
        // left out when empty.
        if (TextUtils.isEmpty(payId)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), payId);
            if (!TextUtils.isEmpty(productId)) {
                jsonObject.put(StringDecryptor.decrypt(""), productId);
            }
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put(StringDecryptor.decrypt(""), uid);
            }
            dispatchEvent(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportSceneAd(SceneAdRequest scenePosCode,
                              String payId,
                              String strategyId,
                              int adImageSize,
                              @Nullable Map<String, Object> widgetTypeMap,
                              Map<String, Object> localExtra) {
        // Forwards everything unchanged to AdEventReporter.reportAdClickEvent, with payId in the
        // second position.
        AdEventReporter.getInstance(appContext).reportAdClickEvent(scenePosCode, payId, strategyId, adImageSize, widgetTypeMap, localExtra);
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void reportCustom(int eventType, String eventId,
                             String description, String reqId, String extra) {
        // Forwards the arguments unchanged to AdEventReporter.flushStatistics.
        AdEventReporter.getInstance(appContext).flushStatistics(eventType, eventId, description, reqId, extra);
        for (int i = 0; i < 10; i++) {

        }
    }

    public void dispatchEvent(String event, JSONObject data) {
        // The service is queried on every call, so events switch between queuing and sending as
        // soon as the flag changes.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            // 禁用 Android ID 期间先缓存事件
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            // Queued events keep their call order, and flushPending replays them in that order.
            pendingEvents.add(new PendingEvent(event, data));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (1 << 26L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Copied into a local variable for the lambda to capture. requireNonNull fails on the
            // calling thread rather than inside the background task.
            StatisticsNetController controller = netController;
            Objects.requireNonNull(controller);
            // The upload runs on CommonCachedExecutors, so dispatchEvent returns before the event
            // is sent.
            CommonCachedExecutors.runInThread(() -> controller.sendEvent(event, data));
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    public void flushPending(boolean disabledAndroidId) {
        // Passing true leaves both the queue and EventUploader untouched.
        if (!disabledAndroidId) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.payload);
                }
                // After the events are re-dispatched in their queued order, the list is emptied
                // but kept for later use.
                pendingEvents.clear();
            }
            EventUploader.getInstance(appContext).flush();
        }
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportAndRecord(String eventName, String mark) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), eventName);
            data.put(StringDecryptor.decrypt(""), mark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecryptor.decrypt(""), data);
        // The mark is recorded before reportIfNew runs. reportIfNew then finds it present, so its
        // formatting branch runs here only when mark is null or empty.
        ReportRecordCache.getInstance().markRecorded(mark);
        ReportRecordCache.getInstance().reportIfNew(mark);
        for (int i = 0; i < 10; i++) {

        }
    }

    public void reportSingle(String scenario) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decrypt(""), scenario);
            dispatchEvent(StringDecryptor.decrypt(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportMap(String eventName, Map<?, ?> exParams) {
        try {
            // new JSONObject(Map) converts the map. Any exception during conversion is printed by
            // the broad catch, and no event is dispatched.
            dispatchEvent(eventName, new JSONObject(exParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportSceneRequest(SceneAdRequest scenePosCode,
                                   String adInfoId,
                                   String strategyId,
                                   int adImageSize,
                                   @Nullable Map<String, Object> widgetTypeMap,
                                   Map<String, Object> localExtra) {
        // Forwards everything unchanged to AdEventReporter.reportAdShowEvent, with adInfoId in the
        // second position.
        AdEventReporter.getInstance(appContext).reportAdShowEvent(scenePosCode, adInfoId, strategyId, adImageSize, widgetTypeMap, localExtra);
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Inner class that stores the event name and the payload reference as given. Because the
     * payload is not copied, later changes to a queued JSONObject are included when it is
     * replayed.
     */
    private class PendingEvent {
        String eventName;
        JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }
}
