/*
 * A lazily created, process-wide holder that fetches the global config with a protobuf POST.
 * getInstance builds a single instance whose GlobalConfigNetController is bound to the application
 * context. fetchGlobalConfig sends a request carrying a ReportStateManager value and the
 * group-package flag. It routes the reply through GlobalConfigResponseListener and reports the
 * resulting bean, or the error message, to the caller's ICommonRequestListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import java.util.Objects;

import unnamed.ReportStateManager;

/**
 * 全局配置 Repository
 * 到GlobalConfigNetController中去获取接口数据
 */
public class GlobalConfigRepository {

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static GlobalConfigRepository instance;
    private final GlobalConfigNetController netController;

    private GlobalConfigRepository(Context context) {
        // Using the application context keeps the singleton from holding on to an Activity passed
        // by the first caller.
        netController = new GlobalConfigNetController(context.getApplicationContext());
    }

    public static GlobalConfigRepository getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance. The context passed on any
        // later call is ignored.
        if (instance == null) {
            synchronized (GlobalConfigRepository.class) {
                if (instance == null) {
                    instance = new GlobalConfigRepository(context);
                }
            }
        }
        GlobalConfigRepository repository = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return repository;
    }

    public void fetchGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        GlobalConfigNetController netController = this.netController;
        Response.Listener<GlobalConfigBean> successListener = globalConfig -> listener.onSuccess(globalConfig);
        Response.ErrorListener errorListener = volleyError -> {
            // Only the message string reaches the caller, and it is null when the VolleyError
            // carries no message.
            listener.onFail(volleyError.getMessage());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        Objects.requireNonNull(netController);
        String newUrl = netController.getNewUrl(StringDecryptor.decrypt(""));
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) ReportStateManager.getInstance().getTimestamp())
                .setSupportGroupPackages(AdCoreSdk.getParams().isSupportGroupPackages());
        ProtobufNetRequest.requestBuilder(AdCoreSdk.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(newUrl)
                .Method(Request.Method.POST)
                .Success(new GlobalConfigResponseListener(successListener))
                .Fail(errorListener)
                .retryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F))
                .build()
                .request();
        String brand = Build.BRAND;
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
