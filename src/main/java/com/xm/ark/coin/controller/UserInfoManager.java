/*
 * Keeps one process-wide holder of the current user's info, sends the user-info and coin requests
 * through UserNetController, and reports how they turn out. Each success handler parses the JSON
 * reply into a UserInfoBean with fastjson and caches it. It then notifies in one of three ways:
 * UserEvent codes on the default EventBus, an ICommonRequestListener, or a NetCallback run on the
 * UI thread. Failures go to the error listener classes of this package. The cached bean is read
 * and written under a lock on CoinBean.class, so getUserInfo returns whatever bean any of the
 * request paths stored last.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

import unnamed.NetCallback;

/**
 * 用户信息管理
 */

public class UserInfoManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UserInfoManager instance;
    private Context context;
    private UserNetController userNetController;

    private UserInfoManager(Context context) {
        // The application context is stored, so keeping it in a static singleton does not hold an
        // Activity in memory.
        this.context = context.getApplicationContext();
        userNetController = new UserNetController(this.context);
    }

    /**
     * Only the first caller's context is used; later calls get the same object whatever context
     * they pass. If the constructor throws, the error is rethrown and instance stays null, so the
     * next call tries again.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            try {
                synchronized (UserInfoManager.class) {
                    if (instance == null) {
                        instance = new UserInfoManager(context);
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }

        UserInfoManager userInfoManager = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userInfoManager;
    }


    /**
     * A null bean is ignored, so a reply that parses to null keeps the previous info. The lock is
     * the same one getUserInfo takes.
     */
    private void cacheUserInfo(UserInfoBean bean) {
        if (bean != null) {
            synchronized (CoinBean.class) {
                userInfo = bean;
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 仅加载用户信息
     */
    public void loadUserInfo(final ICommonRequestListener<UserInfoBean> commonRequestListener) {
        // No UserEvents are posted on this path, unlike requestUserInfo. The reply goes to
        // handleUserInfoResponse, and errors go to a RequestErrorListener built from the same
        // request listener.
        userNetController.fetchUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleUserInfoResponse(commonRequestListener, jsonObject);
            }
        }, new RequestErrorListener(commonRequestListener));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The cache is updated before the listener is notified, so a listener that calls getUserInfo
     * sees this bean or a newer one.
     */
    private void handleUserInfoResponse(ICommonRequestListener listener, JSONObject jsonObject) {
        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        cacheUserInfo(bean);
        NetRequestNotify.success(listener, bean);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Posts code 1 before the request, then code 2 with the bean on success, or code 3 through
     * LoginErrorListener on failure.
     */
    public void requestUserInfo() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1));
        userNetController.fetchUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                cacheUserInfo(bean);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(2, bean));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, LoginErrorListener.INSTANCE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Posts code 21 first, then code 22 with the parsed bean on success, or code 23 through
     * EventErrorListener on failure. requestCoins names its parameters seedId, payWay, trustorId.
     * So type is passed as the one it calls seedId, and seedId as the one it calls payWay; both
     * are int, so the order is not checked.
     */
    public void refreshCoins(int type, int seedId, String trustorId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(21));

        userNetController.requestCoins(type, seedId, trustorId
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                        cacheUserInfo(bean);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(22, bean));

                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }, EventErrorListener.INSTANCE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 带有回调的请求
     */
    public void requestWithCallback(int type, int seedId, String trustorId, final NetCallback callback) {
        // Posts code 11, then on success code 12 and the cached bean. The callback, if non-null,
        // runs on the UI thread after the cache and the event. The same callback goes to
        // CallbackErrorListener, which also accepts null and posts code 13.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(11));
        userNetController.requestCoinsPaged(type, seedId, trustorId
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        UserInfoBean bean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
                        cacheUserInfo(bean);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(12, bean));
                        if (callback != null) {
                            ThreadUtils.runInUIThread(new SuccessCallbackRunnable(callback, bean));
                        }

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }
                }, new CallbackErrorListener(callback));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Null until some request succeeds with a non-null bean; guarded by the CoinBean.class lock.
     */
    private UserInfoBean userInfo;

    /** The user info last received from the server, or null. */
    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }
}
