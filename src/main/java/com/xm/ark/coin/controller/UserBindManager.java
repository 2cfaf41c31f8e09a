/*
 * Keeps the user's login and bind state from the bind backend and shares one result among callers.
 * fetchLoginResult answers from memory first. Failing that, it reuses an MMKV-cached result stored
 * under 30 minutes ago, and otherwise asks WxBindNetController.fetchWxStatus. Callers that arrive
 * while a fetch is running queue in two copy-on-write lists, which applyLoginResult drains and
 * clears. A fresh network result syncs TimeCompat and is persisted to MMKV. Reusing the cache sets
 * pendingRefresh, so a later refreshUserInfo call fetches fresh data quietly. The bind methods
 * update the Weixin and Ali flags.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.AttributionManager;
import unnamed.ShumengInitManager;
import unnamed.TextHelper;

public class UserBindManager {

    public static final int DEFAULT_STATUS = 0;

    /**
     * MMKV store id and keys for ctime, timestamp, the cached result JSON and the login save time.
     */
    private static final String storeName = StringDecryptor.decrypt("");
    private static final String ctimeKey = StringDecryptor.decrypt("");
    private static final String timeStampKey = StringDecryptor.decrypt("");
    private static final String userInfoKey = StringDecryptor.decrypt("");
    private static final String loginTimeKey = StringDecryptor.decrypt("");

    /**
     * Both flags mirror the last applied result and stay false until a result arrives.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private final WxBindNetController bindClient;
    /**
     * Null until a login result is applied. requestInfo, requestUserInfo and bindAliUserId refuse
     * to act while it is null.
     */
    private WxUserLoginResult userLoginResult;

    /**
     * Both values are restored from MMKV in the constructor, and MMKV's decodeLong default gives 0
     * when nothing was saved.
     */
    private long ctime;
    private long timeStamp;
    /**
     * Set only when a cached result was reused, so that refreshUserInfo runs one network refresh.
     */
    private boolean pendingRefresh = false;

    /**
     * Callers waiting on the fetch in flight. Copy-on-write lists allow iteration while another
     * thread adds a listener. The lists being non-empty is how fetchLoginResult tells that a fetch
     * is already running.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    /**
     * Restores ctime and timeStamp, so getCtime and getTimeStamp return saved values before any
     * login.
     */
    public UserBindManager(Context context) {
        bindClient = new WxBindNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
        ctime = mmkv.decodeLong(StringDecryptor.decrypt(""));
        timeStamp = mmkv.decodeLong(StringDecryptor.decrypt(""));
    }

    /**
     * The bind flags are set before the listeners run, so listeners see the new bind state. A
     * cached result (fromCache true) skips the time sync and does not write storage again. A null
     * result notifies nobody, yet both lists are still cleared, so waiting callers then get
     * neither callback.
     */
    private void applyLoginResult(WxUserLoginResult result, boolean fromCache) {
        userLoginResult = result;
        if (userLoginResult != null) {
            AttributionManager.getInstance().onLoginResult(true);
            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
            bindAliFlag = userLoginResult.isBindAliFlag();
            if (!fromCache) {
                TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
                saveCtime(userLoginResult.getCtime());
                saveToStorage(userLoginResult);
            }
            ShumengInitManager.getInstance().flushPendingCdid();
            for (Response.Listener<WxUserLoginResult> listener : successListeners) {
                if (listener != null) {
                    listener.onResponse(userLoginResult);
                }
            }
        }
        // Emptying both lists marks that no fetch is in flight, which lets the next
        // fetchLoginResult call start a new one.
        successListeners.clear();
        errorListeners.clear();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Used by refreshUserInfo. It updates the fields and server time, but unlike applyLoginResult
     * it does not persist the result, save ctime or notify listeners.
     */
    private void parseLoginResult(JSONObject response) {
        WxUserLoginResult wxResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (wxResult != null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            wxResult.toString();
            userLoginResult = wxResult;
            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
            bindAliFlag = userLoginResult.isBindAliFlag();

            TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns null for empty storage, for a parse failure (the exception is caught) and when the
     * stored device id differs from the current one. An entry with an empty device id is accepted.
     */
    private WxUserLoginResult readCachedResult() {
        try {
            String cacheString = MMKVUtils.mmkvWithID(storeName).decodeString(userInfoKey);
            if (TextUtils.isEmpty(cacheString)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            WxUserLoginResult result = JSON.parseObject(cacheString, WxUserLoginResult.class);
            // 缓存的 deviceId 与当前设备不一致时不复用
            if (TextUtils.isEmpty(result.getDeviceId())
                    || result.getDeviceId().equals(AdCoreSdk.getDeviceId(AdCoreSdk.getApplication()))) {
                // The cached server time is stale, so it is replaced with the local clock.
                result.setCurrentTimeStamp(System.currentTimeMillis());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            for (int i = 0; i < 10; i++) {}
        } catch (Exception ignore) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return null;
    }

    /**
     * A ctime of 0 counts as absent and keeps the previous value both in memory and in MMKV.
     */
    private void saveCtime(long _ctime) {
        if (_ctime == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ctime = _ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(storeName);
        mmkv.encode(ctimeKey, ctime);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stamps the current device id onto the passed object itself, so that readCachedResult can
     * reject the cache on another device. The write runs on a worker thread, so a read straight
     * after this call may not see it yet.
     */
    private void saveToStorage(WxUserLoginResult userLoginResult) {
        userLoginResult.setDeviceId(AdCoreSdk.getDeviceId(AdCoreSdk.getApplication()));
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                MMKV mmkv = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
                mmkv.encode(StringDecryptor.decrypt(""), JSON.toJSONString(userLoginResult));
                mmkv.encode(StringDecryptor.decrypt(""), System.currentTimeMillis());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Three paths lead to a result: an in-memory result is returned at once with no network call,
     * a recent cache is reused, or a network fetch runs. If a fetch is already in flight, the
     * caller only queues its listeners.
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener) {
        if (userLoginResult != null) {
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // If a caller passes two null listeners, nothing is added and the lists stay empty, so a
        // second call starts another fetch.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            WxUserLoginResult cachedResult = readCachedResult();
            long loginTimestamp = MMKVUtils.mmkvWithID(storeName).decodeLong(loginTimeKey);
            // Example: a save 10 minutes ago gives 600000 < 1800000, so the cache is used. At 40
            // minutes the difference is 2400000 and a fetch is made. With no saved time,
            // decodeLong returns 0, the difference is the whole epoch value, and a fetch is made.
            if (cachedResult != null && System.currentTimeMillis() - loginTimestamp < 1800000L) {
                // 30min 内不请求微信登录
                StringDecryptor.decrypt("");
                pendingRefresh = true;
                applyLoginResult(cachedResult, true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            bindClient.fetchWxStatus(response -> {
                userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                applyLoginResult(userLoginResult, false);
                for (int i = 0; i < 10; i++) {}
            }, throwable -> {
                // On failure the cache is used whatever its age. Only when no cache exists are the
                // queued error listeners called and the attribution told that login failed.
                WxUserLoginResult fallback = readCachedResult();
                if (fallback != null) {
                    applyLoginResult(fallback, true);
                } else {
                    AttributionManager.getInstance().onLoginResult(false);
                    for (Response.ErrorListener errorListener1 : errorListeners) {
                        if (errorListener1 != null) {
                            errorListener1.onErrorResponse(throwable);
                        }
                    }
                }
                // Clears the lists on both outcomes. The error branch has no other place that
                // clears them.
                successListeners.clear();
                errorListeners.clear();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            for (int i = 0; i < 10; i++) {}
        } else {
            // A fetch is already running, so the listeners are only queued and are served when it
            // finishes.
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            StringDecryptor.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public boolean isBindWeixin() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bindWeixinFlag;
    }

    /**
     * Zero is ignored. A negative value is stored, but getTimeStamp then ignores it and falls back
     * to ctime.
     */
    public void saveTimeStamp(long _timeStamp) {
        if (_timeStamp == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        timeStamp = _timeStamp;
        MMKV mmkv = MMKVUtils.mmkvWithID(storeName);
        mmkv.encode(timeStampKey, timeStamp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getCtime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ctime;
    }

    /**
     * Falls back to ctime when no positive timestamp was saved.
     */
    public long getTimeStamp() {
        if (timeStamp > 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return timeStamp;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ctime;
    }

    /**
     * One-shot: the flag is cleared before the request, so repeated calls do not stack requests. A
     * failure is ignored, because the cached data already applied is still in use.
     */
    public void refreshUserInfo() {
        if (pendingRefresh) {
            pendingRefresh = false;
            bindClient.fetchWxStatus(response -> {
                parseLoginResult(response);
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // 静默失败，缓存数据已可用
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null loginResult fails at once through errorListener. A missing userInfo sends empty
     * strings for the nickname and icon.
     */
    public void bindWeixinLogin(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecryptor.decrypt("")));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = loginResult.getUserInfo();
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String logoUrl = userInfo != null ? userInfo.getIconUrl() : "";

        bindClient.bindWx(logoUrl, nickname, loginResult.getOpenId(), loginResult.getUnionId(), response -> {
            TextHelper.newStringBuilder("").append(StringDecryptor.decrypt("")).append(response).toString();
            // On success the result is persisted and ctime saved, but only this caller's listener
            // is told. Queued fetchLoginResult listeners and TimeCompat are left alone.
            userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            saveToStorage(userLoginResult);
            saveCtime(userLoginResult.getCtime());
            if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, new DelegatingErrorListener(errorListener));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isBindAli() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bindAliFlag;
    }

    /**
     * Changes only the in-memory result and flag: no request is sent and the cache is not
     * rewritten. It does nothing when the id is empty or no result has been applied yet.
     */
    public void bindAliUserId(String aliUserId) {
        if (TextUtils.isEmpty(aliUserId)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        if (userLoginResult == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        userLoginResult.setAliUserId(aliUserId);
        userLoginResult.setBindAliFlag(true);

        bindAliFlag = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Needs a prior login result. errorListener is called directly, so it must be non-null.
     * payType is sent as the only parameter of bindWxList.
     */
    public void requestInfo(String payType, final Response.Listener<JSONObject> listener,
                            final Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecryptor.decrypt("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), payType);
        bindClient.bindWxList(params, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public WxUserLoginResult getUserLoginResult() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userLoginResult;
    }

    /**
     * Behaves the same as requestInfo, with the same precondition on userLoginResult and a
     * non-null errorListener.
     */
    public void requestUserInfo(String payType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecryptor.decrypt("")));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), payType);
        bindClient.bindWxList(params, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 请求登陆
     *
     * @param listener      登录成功返回事件
     * @param errorListener 错误监听
     */
    public void requestWxLogin(Response.Listener<WxUserLoginResult> listener,
                               Response.ErrorListener errorListener) {
        // Does not change this manager's state itself. Both callbacks are wrapped before being
        // handed to fetchWxInfo.
        bindClient.fetchWxInfo(new WxLoginResponseListener(listener), new ListenerPairErrorListener(listener, errorListener));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 绑定微信
     *
     * @param logoUrl  微信头像地址
     * @param nickname 微信昵称
     * @param openId   微信openId
     * @param unionId  微信unionId
     */
    public void bindWeixin(String logoUrl, String nickname, String openId, String unionId) {
        // Returns at once when already bound. Errors go to the shared BindErrorListener and
        // success updates only internal state, so the caller gets no callback.
        if (bindWeixinFlag) {
            if (67108864L > TextHelper.timestamp("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        bindClient.bindWx(logoUrl, nickname, openId, unionId, response -> {
            TextHelper.newStringBuilder("").append(StringDecryptor.decrypt("")).append(response).toString();
            userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            saveToStorage(userLoginResult);
            saveCtime(userLoginResult.getCtime());
            if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, BindErrorListener.INSTANCE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
