/*
 * Works out which channel the install came from by calling a prejudge endpoint and a
 * device-activate endpoint, keeps the answer in memory and SharedPreferences, and passes it to
 * whoever is waiting. Callers wait in one of two ways: an AdResultCallback registered through
 * fetchAttribution, answered by notifyCallbacks, or one ConfigHolder stored by requestAttribution,
 * answered when a refresh succeeds or fails for good. Parsed responses are reported as statistics
 * events and handed to listeners registered with BlackPkgManager, while the package-private handle
 * methods save state and release waiters. The flags isRequestingPrejudge, isActivating and
 * isDeviceActivating keep at most one request of each kind in flight. A refresh needs permission,
 * a type 3/4 trigger and a login together, and its cached result counts only for the calendar day
 * it was fetched.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AttributionTimeStore;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.AdConfigParser;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.statistics.StatisticsReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量归因管理类
 * 负责设备激活/预判请求、归因结果缓存、渠道判断、广告源初始化等核心逻辑
 */
public class AttributionManager {
    /**
     * 归因结果中的 clickable 标记
     */
    public boolean attributionRequested;
    /**
     * 广告类型标识
     */
    public int attributionType;
    // ========================= 单例相关 =========================
    /**
     * 单例实例
     */
    private static volatile AttributionManager instance;
    // ========================= 核心成员变量 =========================
    /**
     * 激活渠道标识，用于后续广告渠道来源判断
     */
    private String activityChannel;
    /**
     * 缓存的配置回调持有者，用于激活结果返回后回调
     */
    private ConfigHolder pendingCallback;
    /**
     * 归因结果是否标记为服务端（内部流量）
     */
    private boolean isAttributionFromServer;
    /**
     * 归因缓存时间戳（毫秒）
     */
    private long cacheTimeMillis;
    /**
     * 是否命中归因缓存标记
     */
    private boolean isAttributionCached;
    /**
     * 预判请求失败重试计数
     */
    private int prejudgeRetryCount = 0;
    /**
     * 激活接口请求失败重试计数
     */
    private int activateRetryCount = 0;
    /**
     * 刷新激活请求失败重试计数
     */
    private int loginRetryCount = 0;
    /**
     * 归因结果回调列表
     */
    private List<AdResultCallback> callbacks;
    /**
     * 归因配置缓存对象
     */
    AdFullConfig attributionResult;
    /**
     * 归因请求是否被禁用（登录失败后）
     */
    private boolean isAttributionDisabled;
    /**
     * SharedPreferences工具类，用于持久化归因相关数据
     */
    private SharePrefenceUtils prefs;
    /**
     * 本地缓存是否已加载
     */
    private boolean isPrefsLoaded = false;
    /**
     * 广告配置拉取是否被推迟
     */
    private boolean needRequestAttribution = false;
    /**
     * 内部归因覆盖标记
     */
    public Boolean cachedFlag;
    /**
     * 随机化的每日执行分钟偏移量，用于分散流量
     */
    private int dailyOffsetMinutes;
    /**
     * 是否已安排延迟的每日归因刷新
     */
    private boolean isDelayScheduled;
    /**
     * 主线程Handler，用于延迟任务调度
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 是否正在执行归因激活请求
     */
    private boolean isActivating;
    /**
     * 是否正在执行预判请求
     */
    private boolean isRequestingPrejudge;
    /**
     * 用户是否已登录
     */
    private boolean isLoggedIn = false;
    /**
     * 是否已获取关键权限
     */
    private boolean hasPermission = false;
    /**
     * 是否已收到类型3/4的归因触发
     */
    private boolean isResumed = false;
    /**
     * 是否正在执行刷新激活请求
     */
    private boolean isDeviceActivating;
    /**
     * 是否在等待登录后请求激活
     */
    private boolean waitingForLogin = false;

    // ========================= 私有构造方法 =========================

    /**
     * 私有化构造方法，初始化基础配置并加载本地缓存
     */
    private AttributionManager() {
        // The permission is checked once, when the singleton is built. If it is granted later, a
        // type 1 or 2 trigger in onTriggerType sets the flag instead.
        if (ContextCompat.checkSelfPermission(AdCoreSdk.getApplication(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        // 初始化SharedPreferences
        prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(),StringDecryptor.decrypt(""));
        // 初始化回调列表
        callbacks = new CopyOnWriteArrayList<>();
        // 加载本地持久化的归因数据
        loadPrefs();
    }

    // ========================= 公有方法：核心业务入口 =========================

    /**
     * 获取单例实例（双重检查锁定，保证线程安全）
     *
     * @return AttributionManager实例
     */
    public static AttributionManager getInstance() {
        // Double-checked locking: the volatile field is read into a local so the fast path reads
        // it only once. The second read inside the lock stops two threads that both saw null from
        // each building an instance.
        AttributionManager result = instance;
        if (result == null) {
            synchronized (AttributionManager.class) {
                result = instance;
                if (result == null) {
                    result = new AttributionManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * 请求单个渠道的Prejudge（预判）
     * @param type 广告类型（如开屏、插屏）
     * @param sceneName 广告场景
     */
    public void requestPrejudgeByChannel(int type, String sceneName) {
        // 1. 获取全局上下文（非空校验）
        Application appContext = AdCoreSdk.getApplication();
        // With no Application there is no context to build the network controller from, so the
        // call is dropped silently.
        if (appContext == null) {
            return;
        }
        // 2. 前置校验：尊重设备激活的渠道过滤
        if (attributionResult != null && attributionResult.positionIds != null
                && !attributionResult.positionIds.isEmpty()) {
            // The filter applies only when the cached activate result lists position ids. For
            // example, with ids ["1","3"], type 2 becomes "2", is not found, and no request is
            // sent. With a null or empty list, every type goes through.
            if (!attributionResult.positionIds.contains(String.valueOf(type))) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return;
            }
        }
        // 3. 创建设备预判网络控制器并发起请求
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(appContext);
        // A fresh controller is built for each call, so nothing about earlier reports is kept
        // here.
        netController.reportPrejudgeResult(type, sceneName);
    }

    /**
     * Returns null until a refresh has succeeded, because only the refreshAttribution success
     * listener assigns this field.
     */
    public AdFullConfig getAttributionData() {
        return attributionResult;
    }

    /**
     * 请求归因配置（支持缓存优先策略）
     *
     * @param triggerType 归因触发类型
     * @param holder      配置回调持有者
     */
    public void requestAttribution(int triggerType, ConfigHolder holder) {

        // A refresh that succeeded today marks the cache valid, so the stored full config is
        // returned without any network or login checks.
        if (isAttributionCached) {
            AdFullConfig result = attributionResult;
            holder.config.onConfigResult(result);
            return;
        }

        // 1. 网络状态检查
        if (!Machine.isNetworkOK(AdCoreSdk.getApplication().getApplicationContext())) {
            // statusCode -1 means no network and -2 means attribution is disabled after a failed
            // login. These match the priority codes fetchAttribution uses for the same cases.
            AdFullConfig result = new AdFullConfig();
            result.statusCode = -1;
            holder.config.onConfigResult(result);
            return;
        }

        // 2. 归因禁用检查
        if (isAttributionDisabled) {
            // Once a login has failed, nothing in this class clears this flag, so every later
            // request gets -2 straight away.
            AdFullConfig result = new AdFullConfig();
            result.statusCode = -2;
            holder.config.onConfigResult(result);
            return;
        }

        // 3. 注册回调并触发归因流程
        pendingCallback = holder;
        // Only one holder is kept, so a second call before the first is answered replaces it. The
        // holder is answered by handleActivateSuccess, by the final refresh failure (statusCode
        // 500) or by a failed login (statusCode -2).
        onTriggerType(triggerType);
    }

    /**
     * 获取归因结果（优先使用本地缓存的渠道信息）
     *
     * @param callback     结果回调
     * @param forceRefresh 是否忽略本地缓存
     */
    public void fetchAttribution(AdResultCallback callback, boolean forceRefresh) {
        // When scene params exist and inner attribution is turned off, the method returns without
        // ever calling the callback. Callers must not rely on always getting a result.
        SceneAdParams params = AdCoreSdk.getSceneAdParams();
        if (params != null && !AdCoreSdk.getSceneAdParams().isEnableInnerAttribution()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        // 已有渠道缓存，直接返回
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            // A stored channel, whether loaded from prefs or saved earlier, is answered at once
            // with priority 200. The other fields come from memory, so they reflect the last saved
            // or loaded state.
            AdInfo2 result = new AdInfo2();
            result.priority = 200;
            result.sourceId = activityChannel;
            result.enabled = isAttributionFromServer;
            result.adType = attributionType;
            result.clickable = attributionRequested;
            callback.onResult(result);
            return;
        }
        // 网络状态检查
        if (!Machine.isNetworkOK(AdCoreSdk.getApplication().getApplicationContext())) {
            // priority -1 means there is no network. The callback is not registered, so it will
            // not be called again later.
            AdInfo2 result = new AdInfo2();
            result.priority = -1;
            callback.onResult(result);
            return;
        }
        // This chooses between two paths. One is the prejudge request, which needs no login. The
        // other is the activate request, which waits until both a login and a type 3/4 trigger
        // have happened.
        if (!AndroidIdPolicy.getInstance().shouldSkip()) {
            addCallback(callback);
            if (!isResumed) {
                AdConfig.preloadConfig();
            }
            requestDevicePrejudge();
        } else {
            // The disabled check only guards the activate path, because only a failed login sets
            // it and only this path needs a login.
            if (isAttributionDisabled) {
                AdInfo2 result = new AdInfo2();
                result.priority = -2;
                callback.onResult(result);
                return;
            }
            addCallback(callback);
            // The activate request needs isResumed as well as a login. If either is missing,
            // waitingForLogin makes onLoginResult or onTriggerType send the request later.
            boolean loggedIn = this.isLoggedIn;
            if (loggedIn && isResumed) {
                requestDeviceActivate();
            } else {
                // 等待登录完成后再请求激活
                waitingForLogin = true;
                // The login listeners below do nothing. This class reacts to the login outcome
                // only through onLoginResult.
                if (!loggedIn) {
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult result) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 登录结果处理
     *
     * @param success 是否登录成功
     */
    public void onLoginResult(boolean success) {
        // On success, a pending activate goes out first, and then refreshAttribution runs. The
        // refresh quietly returns unless permission and a type 3/4 trigger are also present.
        if (success) {
            isLoggedIn = true;
            if (waitingForLogin && isResumed) {
                requestDeviceActivate();
            }
            refreshAttribution();
        } else {
            // 登录失败，禁用归因并通知所有等待方
            isAttributionDisabled = true;
            // Failure answers both kinds of waiter with -2: every registered AdResultCallback
            // through notifyCallbacks, and the single ConfigHolder, which is then released.
            AdInfo2 result = new AdInfo2();
            result.priority = -2;
            notifyCallbacks(result);
            AdFullConfig config = new AdFullConfig();
            config.statusCode = -2;
            ConfigHolder holder = pendingCallback;
            if (holder != null) {
                holder.config.onConfigResult(config);
                pendingCallback = null;
            }
        }
    }

    /**
     * 请求设备预检测（判断是否为新用户）
     */
    private void requestDevicePrejudge() {
        // 防重复请求
        if (isRequestingPrejudge) {
            return;
        }
        // The flag is cleared on a retry, after retries run out, and at the end of
        // handleAttributionResult's default branch. Until then, repeated calls are dropped and
        // their callbacks just wait in the list.
        isRequestingPrejudge = true;

        // 发起网络请求
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(AdCoreSdk.getApplication().getApplicationContext());
        netController.requestPrejudge(
                // 请求成功回调
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The built string is thrown away, so this line has no effect on the
                        // result.
                        TextHelper.newBuilderAfterDecode("").append(StringDecryptor.decrypt("")).append(response).toString();

                        // 解析接口返回结果
                        AdInfo2 result = AdConfigParser.parseBaseConfig(response);
                        // 标记请求成功
                        result.priority = 200;

                        // 记录归因结果上报
                        String sourceId = result.sourceId;
                        // The fields are copied into locals only to pass them to the statistics
                        // event.
                        boolean enabled = result.enabled;
                        int adType = result.adType;
                        boolean clickable = result.clickable;
                        reportAttributionEvent(AttributionManager.this, StringDecryptor.decrypt(""), sourceId, enabled, adType, clickable);

                        // 配置已加载，直接处理结果并触发回调
                        if (AdConfig.isConfigReady()) {
                            // When the config is ready, the result is handled in this response
                            // callback. Otherwise SuccessCallbackListener is given the parsed
                            // result to act on later.
                            handleAttributionResult(result);
                        } else {
                            // 配置未加载，注册监听等待配置就绪
                            BlackPkgManager.getInstance().addListener(
                                    AdCoreSdk.getApplication().getApplicationContext(),
                                    new SuccessCallbackListener(AttributionManager.this, result)
                            );
                        }
                    }
                },
                // 请求失败回调（失败后重试一次）
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        reportPrejudgeError(AttributionManager.this, StringDecryptor.decrypt(""), error.getMessage());

                        // Nothing in this class resets the counter. Over the instance's lifetime,
                        // only the first prejudge failure is retried, and every later failure goes
                        // straight to the default result.
                        int currentRetry = prejudgeRetryCount;
                        // 尚未重试，立即重试
                        if (currentRetry == 0) {
                            prejudgeRetryCount++;
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            // The in-flight flag must be cleared before calling again, or the
                            // guard at the top would return at once and the retry would never be
                            // sent.
                            isRequestingPrejudge = false;
                            requestDevicePrejudge();
                        } else {
                            // 重试次数用尽，补齐默认结果并触发回调
                            AdInfo2 defaultResult = new AdInfo2();
                            // Priority 500 tells waiting callbacks that both tries failed.
                            // notifyCallbacks also empties the list, so each callback receives
                            // only this one result.
                            defaultResult.priority = 500;
                            notifyCallbacks(defaultResult);
                            isRequestingPrejudge = false;
                        }
                    }
                }
        );
    }

    /**
     * 请求设备激活（换量核心方法）
     */
    private void requestDeviceActivate() {
        // 防重复激活
        if (isActivating) {
            return;
        }
        // This flag is cleared on a retry, when retries run out, and at the end of
        // handleLoginResult.
        isActivating = true;

        // 发起网络请求
        DeviceActivateNetController netController = new DeviceActivateNetController(AdCoreSdk.getApplication().getApplicationContext());
        netController.uploadDeviceInfo(
                // 请求成功回调
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        TextHelper.newBuilderAfterDecode("").append(StringDecryptor.decrypt("")).append(response).toString();

                        // 解析完整配置信息
                        AdFullConfig result = AdConfigParser.parseFullConfig(response);
                        // statusCode 200 marks a parsed server answer. The listener is registered
                        // whether or not the ad config is ready, unlike the prejudge path.
                        result.statusCode = 200;

                        // 记录归因结果上报
                        String sourceId = result.sourceId;
                        boolean enabled = result.enabled;
                        int adType = result.adType;
                        boolean clickable = result.clickable;
                        reportAttributionEvent(AttributionManager.this, StringDecryptor.decrypt(""), sourceId, enabled, adType, clickable);

                        // 注册回调，等待配置加载完成
                        BlackPkgManager.getInstance().addListener(
                                AdCoreSdk.getApplication().getApplicationContext(),
                                new BiddingSuccessCallback(AttributionManager.this, result)
                        );
                    }
                },
                // 请求失败回调（失败后重试一次）
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        reportPrejudgeError(AttributionManager.this, StringDecryptor.decrypt(""), error.getMessage());

                        // Same single-retry rule as the prejudge path, with its own counter that
                        // nothing here resets.
                        int currentRetry = activateRetryCount;
                        // 尚未重试，立即重试
                        if (currentRetry == 0) {
                            activateRetryCount++;
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            isActivating = false;
                            requestDeviceActivate();
                        } else {
                            // 重试次数用尽，补齐默认结果并触发回调
                            AdInfo2 defaultResult = new AdInfo2();
                            // Callbacks get priority 500, but the parsed full config is never
                            // built, so attributionResult stays as it was.
                            defaultResult.priority = 500;
                            notifyCallbacks(defaultResult);
                            isActivating = false;
                        }
                    }
                }
        );
    }

    /**
     * 每日归因刷新（延迟随机化，避免流量高峰）
     */
    public void checkDailyRefresh() {
        // 归因缓存未过期，直接跳过
        if (isAttributionCached && isSameDay(System.currentTimeMillis(), cacheTimeMillis)) {
            // Inside the same calendar day a cached result stands. A cache from an earlier day, or
            // no cache at all, carries on to a refresh.
            return;
        }

        // 获取当前小时（0-23）
        Calendar calendar = Calendar.getInstance();
        // The hour and minutes are read from one Calendar snapshot, so all the checks below see
        // the same moment.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // 仅在0点后的前10分钟内延迟执行（分散流量），其余时间立即刷新
        if (currentHour != 0 || calendar.get(Calendar.MINUTE) > 10) {
            // Outside 00:00 to 00:10, the refresh runs now. It still passes through
            // refreshAttribution's own gates.
            refreshAttribution();
            return;
        }

        // 已安排延迟任务，跳过
        if (isDelayScheduled) {
            return;
        }

        // 初始化每日偏移量（基于设备ID哈希，保证同一设备偏移稳定）
        if (dailyOffsetMinutes == 0) {
            String androidId = Machine.getAndroidId(AdCoreSdk.getApplication());
            // The hash remainder lies in -9..9, and Math.abs folds it into 0..9, for example -7
            // becomes 7. The same id always gives the same offset. An offset of 0 is simply worked
            // out again on the next call.
            dailyOffsetMinutes = Math.abs(androidId.hashCode() % 10); // 0-9分钟偏移
        }

        // 计算延迟毫秒数（当前分钟<偏移量时延迟，否则立即执行）
        long delayMillis = dailyOffsetMinutes >= calendar.get(Calendar.MINUTE)
                ? (dailyOffsetMinutes - calendar.get(Calendar.MINUTE)) * 60 * 1000
                : 0;
        // Example: offset 7 at 00:03 gives (7-3)*60*1000 = 240000 ms. Offset 7 at 00:08 gives 0,
        // so the refresh runs on the next loop turn. The product is at most 540000, which fits in
        // an int.
        delayMillis = Math.max(delayMillis, 0);

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // 延迟执行每日归因刷新
        mainHandler.postDelayed(() -> {
            // 重置延迟任务标记
            isDelayScheduled = false;
            // The flag is cleared before refreshing so a later call can schedule again. The
            // refresh itself still skips if a request is already in flight.
            refreshAttribution();
        }, delayMillis);

        // 标记已安排延迟任务
        isDelayScheduled = true;
    }

    /**
     * 刷新归因数据（重新请求激活接口）
     */
    public void refreshAttribution() {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // The same inner-attribution switch as fetchAttribution. When it is off, no refresh
        // happens and a stored ConfigHolder is not answered here.
        if (AdCoreSdk.getSceneAdParams() != null && !AdCoreSdk.getSceneAdParams().isEnableInnerAttribution()) {
            return;
        }
        // 防重复刷新
        if (isDeviceActivating) {
            // This flag is cleared when a refresh fails, and again in handleActivateSuccess. Until
            // then, every other refresh trigger is ignored.
            return;
        }
        // 当天已有缓存则不刷新
        if (isAttributionCached) {
            // The cache expires by calendar day, not by a fixed age. For example, a result from
            // 23:50 stops counting at midnight, and the flag is cleared so the request below runs.
            if (isSameDay(System.currentTimeMillis(), cacheTimeMillis)) {
                return;
            } else {
                // Clearing the flag makes requestAttribution stop answering from the stale config
                // while the new request is in flight.
                isAttributionCached = false;
            }
        }

        // All three conditions must hold together. Each of onTriggerType and onLoginResult calls
        // back in here when it supplies the missing piece, so whichever arrives last starts the
        // request.
        if (!(hasPermission && isResumed && isLoggedIn)) {
            return;
        }

        // The flag is set only after every gate has passed, so a request that was turned away
        // leaves no in-flight state behind.
        isDeviceActivating = true;

        // 重新请求激活，更新归因配置
        DeviceActivateNetController network = new DeviceActivateNetController(AdCoreSdk.getApplication().getApplicationContext());
        network.uploadDeviceInfo(
                // 请求成功回调
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        TextHelper.newBuilderAfterDecode("").append(StringDecryptor.decrypt("")).append(response).toString();
                        // 解析新配置
                        attributionResult = AdConfigParser.parseFullConfig(response);
                        // attributionResult is replaced as soon as the response is parsed, so
                        // getAttributionData sees new data before RefreshCallback runs.
                        attributionResult.statusCode = 200;

                        // 记录归因上报
                        String sourceId = attributionResult.sourceId;
                        boolean enabled = attributionResult.enabled;
                        int adType = attributionResult.adType;
                        boolean clickable = attributionResult.clickable;
                        reportAttributionEvent(AttributionManager.this, StringDecryptor.decrypt(""), sourceId, enabled, adType, clickable);

                        // 等待配置加载完成后处理刷新结果
                        BlackPkgManager.getInstance().addListener(
                                AdCoreSdk.getApplication().getApplicationContext(),
                                new RefreshCallback(AttributionManager.this)
                        );
                    }
                },
                // 请求失败回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        reportPrejudgeError(AttributionManager.this, StringDecryptor.decrypt(""), error.getMessage());

                        // The flag is cleared before the retry. Otherwise the retry would hit the
                        // in-flight guard and stop.
                        isDeviceActivating = false;

                        // The retry goes back through all the gates, including the same-day cache
                        // and the permission, trigger and login checks.
                        int currentRetry = loginRetryCount;
                        // 尚未重试，立即重试
                        if (currentRetry == 0) {
                            // Like the other counters, nothing in this class resets this one, so
                            // later refresh failures skip the retry.
                            loginRetryCount++;
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            refreshAttribution();
                        } else {
                            // 重试次数用尽，补齐无效回调
                            if (pendingCallback != null) {
                                // Only the ConfigHolder is told about the final failure, with
                                // statusCode 500. Registered AdResultCallbacks are not notified
                                // from this path.
                                AdFullConfig callbackResult = new AdFullConfig();
                                callbackResult.statusCode = 500;
                                pendingCallback.config.onConfigResult(callbackResult);
                                pendingCallback = null;
                            }
                        }

                    }
                }
        );
    }

    // ========================= 公有方法：状态查询 =========================

    /**
     * 是否为内部归因（服务端标记）
     *
     * @return true-内部归因；false-外部归因
     */
    public boolean isInnerAttributed() {

        // An override, whether restored from prefs or set by handleLoginResult, wins over the
        // server flag. The server flag defaults to true when prefs hold no value.
        if (cachedFlag != null) {
            return cachedFlag;
        }
        // 未设置覆盖标记时使用服务端结果
        return isAttributionFromServer;
    }

    /**
     * 获取激活渠道标识
     *
     * @return 激活渠道名称
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    // ========================= 私有方法：核心逻辑处理 =========================

    /**
     * 处理归因结果（触发回调等）
     *
     * @param result 解析后的归因结果
     */
    final void handleAttributionResult(AdInfo2 result) {
        // 执行自定义归因处理逻辑
        if (AdCoreSdk.getSceneAdParams().getCustomAttributionController() != null) {
            // When a custom controller is installed, nothing is saved or notified here, and
            // isRequestingPrejudge stays set by this method.
            AdCoreSdk.getSceneAdParams().getCustomAttributionController().onAttribution(result,
                    new CustomAttributionController.Callback() {


                    });
        } else {
            // 保存归因状态到本地
            saveAttributionState(
                    result.sourceId,
                    result.enabled,
                    result.adType,
                    result.clickable,
                    !result.enabled,
                    null
            );

            // 保存已激活配置到缓存
            long cacheTime = result.expireTime;
            StringDecryptor.decrypt("");
            // The result's expireTime is passed to CacheStore.saveCounter.
            CacheStore.saveCounter(cacheTime);

            // 触发结果回调
            notifyCallbacks(result);
            // Clearing the flag after notifying lets the next fetchAttribution send a new prejudge
            // request.
            isRequestingPrejudge = false;
        }
    }

    /**
     * 处理激活结果（保存状态并触发回调）
     *
     * @param config     解析后的完整归因配置
     * @param ifSourceId 内部归因覆盖标记（可为空）
     */
    final void handleLoginResult(AdFullConfig config, Boolean ifSourceId) {
        // 加载配置
        ActivateOperationManager.getInstance().onConfigLoaded(config);
        // 标记首次激活完成
        markFirstLaunchDone();

        // 保存归因状态
        String sourceId = config.sourceId;
        boolean enabled = config.enabled;
        // persist is the inverse of enabled. For example, enabled false writes the state to prefs,
        // while enabled true changes memory only. The given override also replaces cachedFlag.
        saveAttributionState(
                sourceId,
                enabled,
                config.adType,
                config.clickable,
                !enabled,
                ifSourceId
        );

        // 保存用户二次归因时间
        IUserService service = ModuleService.getService(IUserService.class);
        // The second attribution time is saved only when the service exists and the config carries
        // a creative object.
        if (service != null && config.creative != null) {
            service.saveUserSecondAttributionTime(config.creative.secondAttributionTime);
        }

        // 触发结果回调
        notifyCallbacks(config);
        // Releasing the activate guard comes last, after callbacks have already seen the result.
        isActivating = false;
    }

    /**
     * 处理刷新激活请求成功逻辑
     *
     * @param response 解析后的激活配置
     */
    static void handleActivateSuccess(AttributionManager mgr, AdFullConfig response, Boolean ifSourceId) {

        // 标记归因缓存有效
        AttributionManager.getInstance().isAttributionCached = true;
        // The cache fields are set on the singleton rather than on mgr. This is the same object
        // whenever mgr came from getInstance.
        AttributionManager.getInstance().cacheTimeMillis = System.currentTimeMillis();

        // 加载配置
        ActivateOperationManager.getInstance().onConfigLoaded(response);

        // 保存归因状态到本地
        mgr.saveAttributionState(
                response.sourceId,
                response.enabled,
                response.adType,
                response.clickable,
                true,
                null
        );

        // 标记首次激活完成
        mgr.markFirstLaunchDone();

        // 保存用户二次归因时间到服务
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null && response.creative != null) {
            service.saveUserSecondAttributionTime(response.creative.secondAttributionTime);
        }

        // The holder is answered with the full config and then released. The in-flight flag is
        // cleared right after.
        if (mgr.pendingCallback != null) {
            mgr.pendingCallback.config.onConfigResult(response);
            mgr.pendingCallback = null;
        }
        // Clearing this here ends the refresh started by refreshAttribution, so later triggers can
        // refresh again.
        mgr.isDeviceActivating = false;
        // A result with enabled false calls AdCoreSdk.legacyHook.
        if (!response.enabled) {
            AdCoreSdk.legacyHook();
        }
        // 配置缓存时间
        AttributionTimeStore.getInstance().setTime(response.cacheTime);
        // 外部归因处理
        if (!mgr.isInnerAttributed()) {
            // A result that is not inner attributed leads to both the outer-attribution notice and
            // applyChannelIfReady's source setup.
            AdCoreSdk.notifyOuterAttribution(AdCoreSdk.getApplication());
        }

        // 应用广告渠道配置
        mgr.applyChannelIfReady();
    }

    /**
     * 注册归因结果回调
     *
     * @param callback 结果回调
     */
    private void addCallback(AdResultCallback callback) {
        // Null callbacks are ignored, so notifyCallbacks never has to check entries for null.
        if (callback == null) {
            return;
        }
        // The constructor always creates a CopyOnWriteArrayList, so this plain list is only a
        // fallback if the field were ever null.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    /**
     * 通知所有结果回调
     *
     * @param result 归因结果
     */
    private void notifyCallbacks(AdInfo2 result) {
        // Any result counts as an answer to the deferred activate, so the login wait ends here.
        waitingForLogin = false;
        // 策略状态更新
        if (AndroidIdPolicy.getInstance().getPolicyMode() != 0
                && result.priority == 200
                && !result.isEnabled()) {
            // The policy is updated only for a successful (200) result that reports not enabled,
            // and only when a policy mode is active.
            AndroidIdPolicy.getInstance().setState(false, true);
        }

        // 遍历触发回调
        if (callbacks != null) {
            // Iterating over the copy-on-write list works on a snapshot, so callbacks can add to
            // the list during the loop without an exception.
            for (AdResultCallback callback : callbacks) {
                callback.onResult(result);
            }
            // 清空回调列表（避免重复触发）
            callbacks.clear();
        }
    }

    /**
     * 保存归因状态到内存和全局参数，并按需持久化
     *
     * @param sourceId      渠道ID
     * @param enabled       归因是否启用
     * @param adType        广告类型
     * @param clickable     是否可点击
     * @param persist       是否持久化到本地
     * @param innerOverride 内部归因覆盖标记（可为空）
     */
    private void saveAttributionState(String sourceId, boolean enabled, int adType, boolean clickable, boolean persist, Boolean innerOverride) {
        // 1. 保存归因状态
        this.activityChannel = sourceId;
        // Memory is updated on every call. Only the prefs write below depends on persist.
        isAttributionFromServer = enabled;
        attributionType = adType;
        // The network config fetch runs only when clickable turns true, or when an earlier fetch
        // was put off. For example, if privacy is not yet accepted, needRequestAttribution is set,
        // and the next save with clickable true and privacy accepted fetches and clears it.
        if (clickable && (!attributionRequested || needRequestAttribution)) {
            boolean privacyAccepted = AdCoreSdk.isPrivacyAccepted();
            if (privacyAccepted) {
                GlobalAdConfig.getInstance().fetchConfigFromNetwork();
                needRequestAttribution = false;
            } else {
                needRequestAttribution = true;
            }
        }
        // clickable is stored only after the check above, because that check compares the new
        // value against the old one.
        attributionRequested = clickable;
        // A null override clears it in memory. The prefs write below is skipped for null, though,
        // so a stored override stays and loadPrefs brings it back.
        cachedFlag = innerOverride;

        // 2. 同步到全局参数
        if (!TextUtils.isEmpty(sourceId) && AdCoreSdk.getSceneAdParams() != null) {
            AdCoreSdk.getSceneAdParams().setActivityChannel(sourceId);
        }

        // 3. 持久化到SharedPreferences
        if (persist) {
            if (!TextUtils.isEmpty(sourceId)) {
                // An empty channel is not written, so the stored channel from earlier is kept.
                prefs.putString(StringDecryptor.decrypt(""), sourceId);
            }
            prefs.putBoolean(StringDecryptor.decrypt(""), enabled);
            prefs.putInt(StringDecryptor.decrypt(""), adType);
            prefs.putBoolean(StringDecryptor.decrypt(""), clickable);
            if (innerOverride != null) {
                prefs.putBoolean(StringDecryptor.decrypt(""), innerOverride);
            }
        }
    }

    /**
     * 判断是否为同一天（用于每日刷新逻辑）
     *
     * @param time1 待比较时间1（毫秒）
     * @param time2 待比较时间2（毫秒）
     * @return 是否为同一天
     */
    private boolean isSameDay(long time1, long time2) {
        // Two times count as the same day when they format to equal strings under this pattern.
        // The result depends on the pattern and the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    private void applyChannelIfReady() {
        // 内部归因时不处理
        if (isInnerAttributed() ) {
            // Ad sources are set up only for outer attribution, and only when scene params exist.
            return;
        }
        // 外部归因时初始化广告源
        if (AdCoreSdk.getSceneAdParams() != null) {
            AdSourceManager.getInstance(AdCoreSdk.getSceneAdParams()).initSources();
        }
    }

    /**
     * 处理归因触发类型（核心流程入口），在主线程执行
     *
     * @param triggerType 触发类型（1/2：权限相关；3/4：启动归因）
     */
    public void onTriggerType(int triggerType) {

        // The trigger is handled on the UI thread, so the flags it changes are not modified by two
        // trigger calls at once.
        ThreadUtils.runInUIThread(() -> {

            switch (triggerType) {
                case 1:
                case 2:
                    // Types 1 and 2 act only the first time the permission flag flips. After that
                    // they do nothing.
                    if (!hasPermission) {
                        hasPermission = true;
                        refreshAttribution();
                    }
                    break;

                case 3:
                case 4:
                    // Types 3 and 4 also act only once. A repeat, such as a second resume, does
                    // not refresh again.
                    if (!isResumed) {
                        isResumed = true;
                        if (waitingForLogin) {
                            // The same choice as fetchAttribution. On the activate path, the
                            // request still waits for onLoginResult if there has been no login
                            // yet.
                            if (!AndroidIdPolicy.getInstance().shouldSkip()) {
                                requestDevicePrejudge();
                            } else {
                                if (isLoggedIn) {
                                    requestDeviceActivate();
                                }
                            }
                        }

                        // This is called even when nothing was waiting. The refresh goes out only
                        // if a permission and a login have already been recorded.
                        refreshAttribution();
                    }
            }
        });

    }

    /**
     * Defaults to false until markFirstLaunchDone has written the flag. Both handleLoginResult and
     * handleActivateSuccess write it.
     */
    public boolean isFirstLaunchHandled() {
        // 读取首次激活完成标记（默认false）
        boolean count = prefs.getBoolean(StringDecryptor.decrypt(""), false);
        return count;
    }

    /**
     * 标记首次激活完成
     */
    private void markFirstLaunchDone() {
        // 写入首次激活完成标记
        prefs.putBoolean(StringDecryptor.decrypt(""), true);
    }

    /**
     * 从本地加载归因数据到内存
     */
    public void loadPrefs() {
        // 避免重复加载
        if (!isPrefsLoaded) {
            // 读取渠道ID
            String channel = prefs.getString(StringDecryptor.decrypt(""));
            // 读取内部归因标记（默认true）
            boolean isInner = prefs.getBoolean(StringDecryptor.decrypt(""), true);

            // 赋值到内存变量
            this.activityChannel = channel;
            // The inner flag defaults to true when nothing is stored, so a fresh install counts as
            // inner attributed until the server says otherwise.
            this.isAttributionFromServer = isInner;
            this.attributionType = prefs.getInt(StringDecryptor.decrypt(""));
            this.attributionRequested = prefs.getBoolean(StringDecryptor.decrypt(""));
            // The override is restored only when its key exists, so cachedFlag stays null and
            // isInnerAttributed falls back to the server flag.
            if (prefs.contains(StringDecryptor.decrypt(""))) {
                this.cachedFlag = prefs.getBoolean(StringDecryptor.decrypt(""));
            }

            // 标记已加载
            isPrefsLoaded = true;
        }

        // 同步渠道ID到全局参数
        if (!TextUtils.isEmpty(activityChannel) && AdCoreSdk.getSceneAdParams() != null) {
            // The channel is pushed to scene params on every call, even after the first load, so
            // calling this again re-syncs the global params.
            AdCoreSdk.getSceneAdParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * 上报归因结果打点
     */
    static void reportAttributionEvent(AttributionManager mgr, String sourceId, String activityName, boolean enable, int adtype, boolean clickable) {
        // 封装打点参数
        JSONObject params = new JSONObject();
        // A JSONException is only logged. The event is still sent with whichever keys were put
        // before the failure.
        try {
            params.put(StringDecryptor.decrypt(""), sourceId);
            params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            params.put(StringDecryptor.decrypt(""), activityName);
            params.put(StringDecryptor.decrypt(""), enable);
            params.put(StringDecryptor.decrypt(""), adtype);
            params.put(StringDecryptor.decrypt(""), clickable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // 上报归因打点
        StatisticsReporter.getInstance(AdCoreSdk.getApplication()).dispatchEvent(StringDecryptor.decrypt(""), params);
    }

    /**
     * 上报请求失败打点
     */
    static void reportPrejudgeError(AttributionManager mgr, String failureCode, String ifSourceId) {
        // 封装错误打点参数
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecryptor.decrypt(""), failureCode);
            // Callers pass VolleyError.getMessage() here, which can be null. A decoded fallback is
            // used instead so the key is always filled.
            String safeSourceId = ifSourceId != null ? ifSourceId : StringDecryptor.decrypt("");
            params.put(StringDecryptor.decrypt(""), safeSourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // 上报错误打点
        StatisticsReporter.getInstance(AdCoreSdk.getApplication()).dispatchEvent(StringDecryptor.decrypt(""), params);
    }
}
