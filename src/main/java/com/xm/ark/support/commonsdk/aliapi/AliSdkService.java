/*
 * Implements the app's Alipay service: login authorization, payment, and opening a subscribe URL.
 * If the user already has a bound Alipay id, login returns it directly. Otherwise it fetches a
 * compressed sign from the server, decompresses and completes it, runs the Alipay AuthTask on a
 * background thread, and hands the result map to a UI-thread runnable that binds the account. init
 * must run before login or payment, because it creates the net controller used for the sign
 * request, binding and failure upload. Login steps are tracked with step codes: 1 when
 * authorization starts, 2 when it is authorized, 3 on failure.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Set in init and null until then. It is shared with AliSdkService$2 for account binding.
     */
    AliLoginNetController aliLoginNetController;
    /**
     * Start time in milliseconds of the last sign request. It is 0 before the first request and is
     * used to drop repeated login taps.
     */
    private long aiLoginTime;

    /**
     * 在子线程中发起支付宝授权，结果回到主线程处理
     * @param activity activity
     * @param sign sign
     * @param callback callback
     */
    private void aliLogin(final Activity activity, final String sign, final IAliCallback callback) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                // Loading a class first means a missing Alipay SDK shows up as
                // ClassNotFoundException. That case is reported to the callback through
                // AliSdkService$3.
                Class.forName(StringDecryptor.decrypt(""));
                // Whether Alipay is installed only changes the info text of the step-1 event;
                // authorization is attempted either way.
                boolean b = AppUtils.isInstallAlipay(activity.getApplicationContext());
                if (b) {
                    aliLoginTrack(1, StringDecryptor.decrypt(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecryptor.decrypt(""), null, null);
                }
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the user finishes in Alipay, which is why this runs on a
                // worker thread. The second argument true asks the SDK to show its loading UI.
                Map<String, String> map = authTask.authV2(sign, true);
                ThreadUtils.runInUIThread(new AliSdkService$2(this, map, callback));
            } catch (ClassNotFoundException e) {
                ThreadUtils.runInUIThread(new AliSdkService$3(this, callback));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 支付宝登录埋点
     * @param stepCode stepCode
     * @param info info
     * @param alipayUserId alipayUserId
     * @param alipayOpenId alipayOpenId
     */
    final void aliLoginTrack(int stepCode, String info, String alipayUserId, String alipayOpenId) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), stepCode);
            json.put(StringDecryptor.decrypt(""), info);
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // The two ids are added only when non-empty, so failure events, which pass null, carry
            // neither.
            if (!TextUtils.isEmpty(alipayUserId)) {
                json.put(StringDecryptor.decrypt(""), alipayUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                json.put(StringDecryptor.decrypt(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is still sent after a JSONException, carrying only the fields put before it.
        AdCoreSdk.trackEvent2(StringDecryptor.decrypt(""), json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 绑定支付宝id
     * @param isSuccess isSuccess
     * @param msg msg
     * @param userId userId
     * @param alipayOpenId alipayOpenId
     */
    final void bindingAliUserIdTrack(boolean isSuccess, String msg, String userId, String alipayOpenId) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), isSuccess);
            json.put(StringDecryptor.decrypt(""), msg);
            // As with login tracking, ids are included only when non-empty. The already-bound path
            // in callAliLoginAuthorize passes no open id.
            if (!TextUtils.isEmpty(userId)) {
                json.put(StringDecryptor.decrypt(""), userId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                json.put(StringDecryptor.decrypt(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreSdk.trackEvent2(StringDecryptor.decrypt(""), json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取登录加密sign
     * @param activity activity
     * @param showLoading showLoading
     * @param callback callback
     */
    private void getAiLoginSign(final Activity activity, boolean showLoading, final IAliCallback callback) {
        long curTime = System.currentTimeMillis();
        // A call within 1000 ms of the last request returns without calling the callback at all.
        // For example, taps at 5000 and 5600 send one request, while a tap at 6000 sends another
        // because 6000 - 5000 is not below 1000.
        if (aiLoginTime != 0 && curTime - aiLoginTime < 1000) {
            StringDecryptor.decrypt("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The timestamp is taken when the request starts, so the window counts from the start of a
        // request, not its end.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A null response or one without the sign field is reported as a sign failure.
                    if (jsonObject != null && jsonObject.has(StringDecryptor.decrypt(""))) {
                        String deResult = jsonObject.getString(StringDecryptor.decrypt(""));
                        // The server sends the sign compressed; the decompressed text is the auth
                        // string handed to Alipay.
                        String decompress = CompressorUtils.decompress(deResult);
                        // If the decompressed sign lacks a certain marker, one of two suffixes is
                        // appended, chosen by showLoading. A sign that already contains the marker
                        // is used unchanged.
                        if (!decompress.contains(StringDecryptor.decrypt(""))) {
                            if (showLoading) {
                                decompress = decompress + StringDecryptor.decrypt("");
                            } else {
                                decompress = decompress + StringDecryptor.decrypt("");
                            }
                        }
                        aliLogin(activity, decompress, callback);
                    } else {
                        loginSignFailure(StringDecryptor.decrypt(""), callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginSignFailure(StringDecryptor.decrypt(""), callback);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // Network errors take the same failure path as a bad response, so the caller hears
                // of them through onLoginFailure.
                loginSignFailure(StringDecryptor.decrypt(""), callback);
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a failed sign request to the caller and as a step-3 tracking event, both with the
     * same message.
     */
    private void loginSignFailure(final String msg, final IAliCallback callback) {
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Parses the raw Alipay result as JSON and uploads it, with the second argument, only when the
     * nested result's sign field differs from a fixed value. AliSdkService$1 passes the order id
     * as that second argument. An empty result skips the upload, and JSON without the nested
     * object or field only prints the exception.
     */
    final void uploadFailResult(String result, String sign) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultObject = jsonObject.getJSONObject(StringDecryptor.decrypt(""));
                String resultSign = resultObject.getString(StringDecryptor.decrypt(""));
                if (!StringDecryptor.decrypt("").equals(resultSign)) {
                    aliLoginNetController.uploadAlipayResult(result, sign);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {}
    }


    @Override

    public void callAliLoginAuthorize(Activity activity, boolean showLoading, IAliCallback callback) {
        // An already bound Alipay id short-circuits login. Success is tracked and reported from
        // the stored user info without contacting Alipay or the server.
        final IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecryptor.decrypt(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult result = new AliLoginResult();
            result.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(result);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        getAiLoginSign(activity, showLoading, callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // Every server call in this class goes through this controller, so init must precede
        // login, binding and failure upload.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void pay(final Activity activity, final String sign, final String orderId, final IAliPayCallBack callBack) {
        // The whole payment runs on a worker thread, so pay returns at once and the outcome
        // reaches callBack later.
        CommonCachedExecutors.runInThread(new AliPayRunnable(this,activity, sign, callBack, orderId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void subscribe(final Context context, final String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecryptor.decrypt(""), uri);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // Activity, such as an Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
