/*
 * Serves the in-app purchase functions: it resolves a global user and bound phone, binds a phone,
 * lists commodities and order history, places orders and subscriptions, and queries order status.
 * Network calls go through InnerBuyModel, and each result comes back through the caller's
 * listeners. The user id, phone, last fetch time and an environment signature are cached in an
 * MMKV store and mirrored in fields that the constructor loads. Orders are handed to
 * OrderResponseListener, which starts WeChat or Alipay payment and whose callbacks report back
 * through trackPayResult. Call setUserId before ordering, subscribing or querying history, because
 * those pass the userId field as it stands, which is null if it was never set.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public class InnerBuyPresenter implements FunctionInnerBuy {
    /**
     * Bound phone; an empty string means none. It is set from MMKV in the constructor, after a
     * successful bind, or from a getGlobalUser fetch, and cleared when the signature changes.
     */
    private String phone;
    /**
     * Server-side user id. Any value above zero makes getGlobalUser answer from cache. It is
     * written by saveUserId and by a getGlobalUser fetch, and reset to zero on a signature change.
     */
    private long globalUserId;
    public static final int ZERO = 0;

    /**
     * Millis of the last successful getGlobalUser fetch. While the id is zero, a call on the same
     * calendar day as this time is answered from cache.
     */
    private long lastFetchTime;
    private InnerBuyModel model;
    private static final String cacheId;
    private static final String userIdKey;
    private static final String signatureKey;
    /**
     * Id supplied by the host through setUserId and passed to the model for orders, subscriptions
     * and history; it is separate from globalUserId.
     */
    private String userId;
    /**
     * Signature read at construction. It is assigned nowhere else, so getGlobalUser always
     * compares against the startup value. Null or empty turns that comparison off.
     */
    private String savedSignature;
    Application application;

    static {
        // cacheId names the MMKV store that saveUserId writes into and clearCache wipes; userIdKey
        // and signatureKey are the entries saveUserId writes.
        cacheId = StringDecryptor.decrypt("");
        userIdKey = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        signatureKey = StringDecryptor.decrypt("");
    }

    public InnerBuyPresenter(Application application) {
        this.application = application;
        // Restores the cached state so that getGlobalUser can answer without a request. The id
        // defaults to 0L and the phone to an empty string when they are absent.
        model = new InnerBuyModel(application);
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
        globalUserId = mmkv.decodeLong(StringDecryptor.decrypt(""), 0L);
        lastFetchTime = mmkv.decodeLong(StringDecryptor.decrypt(""));
        phone = mmkv.decodeString(StringDecryptor.decrypt(""), "");
        savedSignature = mmkv.decodeString(StringDecryptor.decrypt(""));
    }

    /**
     * Puts the order id, pay type, result code and message into one JSON object and sends it as a
     * single event through IModuleSceneAdService.trackEvent. The presenter argument is not read. A
     * JSONException is only logged, so the event still goes out with the fields put so far.
     */
    static void trackPayResult(InnerBuyPresenter innerBuyPresenter, String orderId, int payType, int code, String message) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), orderId);
            jsonObject.put(StringDecryptor.decrypt(""), payType);
            jsonObject.put(StringDecryptor.decrypt(""), code);
            jsonObject.put(StringDecryptor.decrypt(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecryptor.decrypt(""), jsonObject);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private String buildSignature() {
        // Concatenates one field of the common request header JSON, the AdCoreSdk identifier and
        // the network mode. A change in any of the three yields a different string, which
        // getGlobalUser treats as a changed environment.
        String sb = TextHelper.newBuilderWith(NetSeverUtils.getPheadJson(application).optString(StringDecryptor.decrypt(""))).append(AdCoreSdk.getIdentifier()).append(AdCoreSdk.getParams().getNetMode()).toString();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return  sb;
    }

    /**
     * Updates the in-memory id, then stores it together with a freshly built signature, so the
     * cached id stays tied to the current environment.
     */
    static void saveUserId(InnerBuyPresenter innerBuyPresenter, long userId) {
        innerBuyPresenter.globalUserId = userId;
        MMKV mmkv = MMKVUtils.mmkvWithID(cacheId);
        mmkv.encode(userIdKey, userId);
        mmkv.encode(signatureKey, innerBuyPresenter.buildSignature());
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private void clearCache() {
        // clearAll wipes every entry in the cacheId store, not just the user id and signature.
        MMKVUtils.mmkvWithID(cacheId).clearAll();
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void bindPhoneToGlobalUser(final String phone, CallBackListener<String> listener, CallBackErrorListener errorListener) {
        // A null or empty phone is rejected with code -1 before any request. Only this branch
        // checks errorListener for null.
        if (TextUtils.isEmpty(phone)) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
            }
            if(Math.floorDiv(12,10) <0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With a phone already bound locally, no request is made. The same number succeeds, and a
        // different number fails with code 2, the same code the server uses below.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) {
                listener.onSuccess(StringDecryptor.decrypt(""));
            } else {
                errorListener.onError(new CommonResp(2, StringDecryptor.decrypt(""))
                );
            }
            if(67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        model.bindPhoneToGlobalUser(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Server code 1 means the bind succeeded, and the phone is kept in the field and
                // in MMKV. Codes 2 and 3 are passed on as they are, and any other value, including
                // a missing one (optInt gives 0), is reported as 0.
                int code = response.optInt(StringDecryptor.decrypt(""));
                switch (code) {
                    case 1:
                        InnerBuyPresenter.this.phone = phone;
                        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        MMKVUtils.mmkvWithID(StringDecryptor.decrypt("")).encode(StringDecryptor.decrypt(""), phone);
                        listener.onSuccess(StringDecryptor.decrypt(""));
                        break;
                    case 2:
                        errorListener.onError(new CommonResp(2, StringDecryptor.decrypt("")));
                        break;
                    case 3:
                        errorListener.onError(new CommonResp(3, StringDecryptor.decrypt("")));
                        break;
                    default:
                        errorListener.onError(new CommonResp(0, StringDecryptor.decrypt("")));
                        break;
                }
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are reported as code 500 with the Volley message, which may be
                // null.
                errorListener.onError(new CommonResp(500, error.getMessage()));
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void getGlobalUser(final CallBackListener<GlobalUser> listener) {

        // cached user data is dropped once the environment signature no longer matches
        if (!TextUtils.isEmpty(savedSignature) && !buildSignature().equals(savedSignature)) {
            // The reset wipes the store and zeroes the fields, so neither shortcut below applies
            // and a fresh fetch follows. For example, if the network mode part of the signature
            // changed since startup, the cached user is dropped.
            clearCache();
            globalUserId = ZERO;
            phone = "";
            lastFetchTime = ZERO;
        }

        // A positive cached id is returned at once with the cached phone, and no request is made.
        if (globalUserId > ZERO) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(globalUserId);
            globalUser.setPhone(phone);
            listener.onSuccess(globalUser);
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // With no id but a fetch already done today, the cached zero id is returned without a
        // request. For example, a fetch at 09:00 that got id 0 means a call at 18:00 returns 0 at
        // once, and the next day fetches again.
        if (lastFetchTime > ZERO && TimeCompat.isSameDay(System.currentTimeMillis(), lastFetchTime)) {
            GlobalUser globalUser = new GlobalUser();
            globalUser.setUserId(globalUserId);
            globalUser.setPhone(phone);
            listener.onSuccess(globalUser);
            if(67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        model.getGlobalUser(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString and optLong give an empty string and 0 when the fields are absent, so
                // a bare response yields user id 0.
                String phone = response.optString(StringDecryptor.decrypt(""));
                long userId = response.optLong(StringDecryptor.decrypt(""));
                // A phone equal to this one configured string is treated as no phone.
                if(StringDecryptor.decrypt("").equals(phone)){
                    phone = "";
                }
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(userId);
                globalUser.setPhone(phone);

                // The fields are updated first, then everything is persisted along with a new
                // signature, and only then is the listener called.
                globalUserId = userId;
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

                InnerBuyPresenter.this.phone = phone;
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }

                lastFetchTime = System.currentTimeMillis();
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

                MMKV mmkv = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
                mmkv.encode(StringDecryptor.decrypt(""), userId);
                mmkv.encode(StringDecryptor.decrypt(""), phone);
                long lastTime = lastFetchTime;
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                mmkv.encode(StringDecryptor.decrypt(""), lastTime);
                // Writing the current signature ties this cached user to the environment it was
                // fetched in.
                mmkv.encode(StringDecryptor.decrypt(""), buildSignature());
                listener.onSuccess(globalUser);
                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is not reported as an error: the listener gets id 0 and an
                // empty phone. lastFetchTime is left unchanged, so the next call fetches again.
                GlobalUser globalUser = new GlobalUser();
                globalUser.setUserId(0L);
                globalUser.setPhone("");
                listener.onSuccess(globalUser);
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getUserId() {
        // Returns the value last given to setUserId, or null before any call.
        String id = userId;
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    @Override
    public void orderWithCommodity(final OrderConfig orderConfig, final CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // The short form uses the current top activity and pay type 1.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, listener, errorListener);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(String vipId, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        // Responses are adapted by JsonArrayResponseAdapter and network errors go through
        // ErrorCallbackForwarder. A null vipId comes from the two-argument overload.
        model.queryCommodityList(vipId, new JsonArrayResponseAdapter(listener,errorListener),new ErrorCallbackForwarder(errorListener));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderHistoryList(final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        // History is keyed by the host-supplied userId, and its network errors use
        // ErrorCallbackAdapter rather than the forwarder.
        model.queryOrderHistoryList(userId, new JsonArrayResponseAdapter(listener,errorListener), new ErrorCallbackAdapter(errorListener));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<FunctionInnerBuy.OrderStatus> listener, final CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the whole response onto OrderStatus. A null result is reported as
                // code -1.
                OrderStatus result = JSON.parseObject(response.toString(), FunctionInnerBuy.OrderStatus.class);
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are turned into a CommonResp by dealByVolleyError.
                errorListener.onError(CommonResp.dealByVolleyError(error));
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, final CallBackListener<OrderResult> listener, final CallBackErrorListener errorListener) {
        // The subscription needs one specific app installed. Without it, the caller gets code -1
        // and no request is sent.
        boolean installed = AppUtils.isAppInstall(application, StringDecryptor.decrypt(""));
            if (!installed) {
                    errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                    return;
                }
        // The server is told pay type 2 for subscriptions.
        model.subscribeWithCommodity(userId, orderConfig.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response == null){
                    errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                String encryptContent = response.optString(StringDecryptor.decrypt(""));
                String orderId = response.optString(StringDecryptor.decrypt(""));
                long userId = response.optLong(StringDecryptor.decrypt(""));
                // The user id is saved before decryption, so it persists even if the subscribe
                // step below fails.
                saveUserId(InnerBuyPresenter.this, userId);
                try {
                    String signatureContent = AESUtils.decrypt(encryptContent);
                    // The decrypted content goes to the Alipay service's subscribe with the
                    // application context. Success, carrying the order id, is reported as soon as
                    // that call returns.
                    ModuleService.getService(IAliSdkService.class).subscribe(AdCoreSdk.getApplication(), signatureContent);
                    OrderResult orderResult = new OrderResult();
                    orderResult.setOrderId(orderId);
                    listener.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from decryption or subscribe is reported as code -1.
                    errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, new ErrorCallbackForwarder(errorListener));
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void orderWithCommodity(Activity activity, final int payType, OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // Only pay types 0, 1 and 2 are accepted, and 0 is mapped to 1. For example, payType 0
        // becomes realPayType 1, which OrderResponseListener sends to WeChat; 2 goes to Alipay.
        // Any other value gets code -1 and no request.
        if (payType == 0 ||
                payType == 1 ||
                payType == 2) {
            int realPayType = payType == 0 ? 1 : payType;
            model.orderWithCommodity(userId, orderConfig.getCommodityID(),
                    orderConfig.getCommodityNum(), realPayType,
                    new OrderResponseListener(this, errorListener, realPayType, listener, activity), new ErrorCallbackForwarder(errorListener));
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }

        } else {

            errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));

            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void queryCommodityList(final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        // Delegates with a null vipId.
        queryCommodityList(null, listener, errorListener);
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
