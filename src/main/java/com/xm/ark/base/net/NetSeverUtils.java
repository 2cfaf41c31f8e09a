/*
 * Builds the endpoints and request envelopes for the network layer. Most host getters ask the
 * scene-ad service for its net mode and return one decrypted host string for that mode. getUrl and
 * getWebUrl join a host with a path, and getPheadJson gathers device, app and channel data into a
 * header object. getRequsetJson attaches that header to a request body and wraps the result, and
 * parseParamJsonObject pulls a nested object back out of a response. All lookups go through
 * ModuleService, so the services must be registered before any method here is called.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public class NetSeverUtils {
    static final int SHANDLE = 0;
    @Deprecated
    static final int HANDLE = 0;

    /**
     * Picks a host by net mode: 0, 2 and 3 each have their own decrypted host, and any other value
     * (for example 1 or -1) falls to the last branch. Each else-if reads getNetMode again rather
     * than caching it, so a mode that changes mid-call could skip the earlier branches.
     */
    public static String getHostCommerceNew() {

        String host;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            host = StringDecryptor.decrypt("");

        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        return host;
    }

    /**
     * Follows the same four-way net-mode choice as getHostCommerceNew, with its own set of
     * decrypted hosts.
     */
    public static String getHost2() {

        String host;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            host = StringDecryptor.decrypt("");

        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return host;
    }

    /**
     * Uses the same mode-to-host mapping shape as getHost2, returning this method's own decrypted
     * constants.
     */
    public static String getHost3() {

        String host;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            host = StringDecryptor.decrypt("");

        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return host;
    }

    /**
     * Returns whatever ModuleService holds for IModuleSceneAdService with no null check, so every
     * getter that calls getNetMode on it depends on the service being registered.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return service;
    }


    /**
     * Builds the full URL in one builder: the three joined parts come first, then a separator,
     * then a decrypted suffix key and the current millisecond timestamp.
     */
    public static String getUrl(String baseHost, String key, String path)
    {
        StringBuilder stringBuilder = TextHelper.concatThree(baseHost, key, path);
        // indexOf returns -1 when the joined text lacks the decrypted marker, so the first
        // separator is appended. When the marker is already present, the alternative separator is
        // appended instead.
        if (stringBuilder.indexOf(StringDecryptor.decrypt("")) == -1) {
            stringBuilder.append(StringDecryptor.decrypt(""));
        } else {
            stringBuilder.append(StringDecryptor.decrypt(""));
        }
        if(67108864l > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        // The timestamp is read at call time, so two calls made in different milliseconds give
        // different strings even for identical arguments.
        return stringBuilder.append(StringDecryptor.decrypt("")).append(System.currentTimeMillis()).toString();
    }

    /**
     * Uses the same net-mode switch for the base host: modes 0, 2 and 3 are explicit, and
     * everything else uses the final decrypted value.
     */
    public static String getBaseHost() {
        String host;

        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            host = StringDecryptor.decrypt("");

        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return host;
    }

    /**
     * Returns a mode-dependent decrypted value for push use, chosen exactly like the host getters.
     */
    public static String getJPush(){
        String jPush;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            jPush = StringDecryptor.decrypt("");

        } else if (service.getNetMode() == 2) {
            jPush = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            jPush = StringDecryptor.decrypt("");
        } else {
            jPush = StringDecryptor.decrypt("");
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return jPush;
    }

    /**
     * Has the same four-branch selection as the other host getters, for this host family.
     */
    public static String getHostSdkYingzhong() {

        String host;

        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        return host;
    }

    /**
     * Chooses the web host by net mode, and getWebUrl builds page addresses from the result.
     */
    public static String getWebHost() {

        String host;

        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(67108864l > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return host;
    }

    /**
     * Uses plain string concatenation with no separator handling, so path must supply any leading
     * slash itself. A null path is appended as the text "null".
     */
    public static String getWebUrl(String path) {
        String webHost = getWebHost();
        String webUrl = webHost + path;
if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return webUrl;
    }

    /**
     * Has only two branches: mode 0 gets its own host, and every other mode, including 2 and 3,
     * shares the second one.
     */
    public static String getHuSanHost() {
        String host;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return host;
    }

    /**
     * Prefers the service's mid-info device id and falls back to the platform Android id when that
     * is null or empty. Unlike getPheadJson, it does not check isDisableAndroidId.
     */
    public static String getAndroidId(Context ctx) {
        String androidId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(ctx);
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return androidId;
    }

    /**
     * 封装请求参数
     */
    public static JSONObject getParamJsonArray(JSONArray arrayRequest) {
        // Wraps the array under a single decrypted key. Any exception is swallowed, so a failed
        // put yields an empty object instead of an error.
        JSONObject dataJo = new JSONObject();
        try {
            dataJo.put(StringDecryptor.decrypt(""), arrayRequest);
        } catch (Exception e) {
        }
if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        return dataJo;
    }

    /**
     * 封装请求参数，失败时返回原对象
     */
    public static JSONObject getParamJsonObject(JSONObject jsonObject) {
        JSONObject dataJo = new JSONObject();
        try {
            dataJo.put(StringDecryptor.decrypt(""), jsonObject);
            // Replaces the argument only after put succeeds, so on failure the caller receives the
            // unwrapped input.
            jsonObject = dataJo;
        } catch (Exception e) {
        }
if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return jsonObject;
    }

    /**
     * Returns an empty object when context is null. Otherwise it fills fields in a fixed order,
     * and a failure partway returns only the fields put before it.
     */
    public static JSONObject getPheadJson(Context context) {

        JSONObject pHead = new JSONObject();

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        try {
            if (context != null) {
                String androidId;
                // When Android id use is disabled, a decrypted constant replaces the real id.
                // Otherwise it uses the same id-then-fallback lookup as getAndroidId.
                if (service.isDisableAndroidId()) {
                    androidId = StringDecryptor.decrypt("");
                } else {
                    androidId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }
                }
                // The same id goes out twice: once through AESUtils and once through EncodeUtils,
                // under separate keys. Both keys hold an empty string when the id is empty. This
                // inner try keeps an encryption failure from stopping the IMEI and app fields
                // below.
                try {
                    String deviceIdEncrypt = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        deviceIdEncrypt = AESUtils.encrypt(androidId);
                    }
                    pHead.put(StringDecryptor.decrypt(""), deviceIdEncrypt);
                    String androidIdEncrypt = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        androidIdEncrypt = EncodeUtils.encodeString(androidId);
                    }
                    pHead.put(StringDecryptor.decrypt(""), androidIdEncrypt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Puts the IMEI key on every successful pass, with an empty value when no IMEI is
                // returned. A failure here is logged and the remaining fields are still added.
                try {
                    String imei = Machine.getIMEI(context);
                    String imeiEncrypt = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiEncrypt = AESUtils.encrypt(imei);
                    }
                    pHead.put(StringDecryptor.decrypt(""), imeiEncrypt);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                String ConfigVersion = StringDecryptor.decrypt("");
                pHead.put(StringDecryptor.decrypt(""), ConfigVersion);
                pHead.put(StringDecryptor.decrypt(""), service.getPrdId());
                pHead.put(StringDecryptor.decrypt(""), service.getActivityChannel());
                pHead.put(StringDecryptor.decrypt(""), service.getCurChannel());
                pHead.put(StringDecryptor.decrypt(""), service.getSDKVersionName());
                pHead.put(StringDecryptor.decrypt(""), service.getSDKVersionCode());
                pHead.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                pHead.put(StringDecryptor.decrypt(""), service.getAppVersionCode());
                pHead.put(StringDecryptor.decrypt(""), service.getAppPversionCode());
                // Unlike IMEI, the OAID key is added only when a non-empty value exists, so
                // receivers must allow it to be absent.
                try {
                    String oaId = service.getOaId();
                    if (!TextUtils.isEmpty(oaId)) {
                        oaId = AESUtils.encrypt(oaId);
                        pHead.put(StringDecryptor.decrypt(""), oaId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String startFrom = service.getStartFrom();
                // URL-encodes the start source with a decrypted charset name. An
                // UnsupportedEncodingException goes to the outer catch, so the brand, model,
                // package and later fields would then be missing.
                pHead.put(StringDecryptor.decrypt(""),
                        TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecryptor.decrypt("")));
                pHead.put(StringDecryptor.decrypt(""), Build.BRAND);//手机品牌
                pHead.put(StringDecryptor.decrypt(""), Build.MANUFACTURER);//手机生产商
                pHead.put(StringDecryptor.decrypt(""), Build.MODEL);//手机型号
                pHead.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);//手机系统版本号
                String packageName = context.getPackageName();
                pHead.put(StringDecryptor.decrypt(""), packageName);
                // Adds the cd id only when non-empty. It calls getCdId twice, once to test and
                // once to store.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    pHead.put(StringDecryptor.decrypt(""), service.getCdId());
                }
                // 接入方 用户唯一id
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        pHead.put(StringDecryptor.decrypt(""), wxUserInfo.getUserId());
                    }
                }
                // 数美
                pHead.put(StringDecryptor.decrypt(""), service.getShumeiDeviceId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return pHead;
    }

    /**
     * Mutates the caller's pbody by adding the header, then wraps it with getParamJsonObject. If
     * the header put fails, the body is still wrapped without it.
     */
    static JSONObject getRequsetJson(JSONObject pbody, Context context) {
        try {
            pbody.put(StringDecryptor.decrypt(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return getParamJsonObject(pbody);
    }


    /**
     * Resolves the sensors host with the same net-mode branching as the other getters: modes 0, 2
     * and 3, then a default.
     */
    public static String getHostXmsensors() {
        String host;
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {

            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 2) {
            host = StringDecryptor.decrypt("");
        } else if (service.getNetMode() == 3) {
            host = StringDecryptor.decrypt("");
        } else {
            host = StringDecryptor.decrypt("");
        }
if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
        return host;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject paramJson) {
        JSONObject resultParamJson = null;
        if (paramJson != null) {
            resultParamJson = paramJson.optJSONObject(StringDecryptor.decrypt(""));
        }
if(67108864l > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return resultParamJson;
    }
}
