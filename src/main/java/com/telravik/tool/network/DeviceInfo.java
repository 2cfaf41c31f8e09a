/*
 * Collects device, app and channel attributes into one JSON object for requests, picks the base
 * host for request URLs, and builds request objects. The JSON object carries a signature that
 * computeSign makes from the product id, the raw Android id, the same timestamp stored in the
 * object, and a secret. Every JSON key, the signature separators, the charset and the digest name
 * come from StringDecryptor. The host is chosen by NetworkGate, HostOverride and the service
 * provider's network mode.
 */
package com.telravik.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.network.request.RequestApi;
import com.telravik.tool.network.request.RequestBuilder;
import com.telravik.tool.router.ProviderRouter;
import com.telravik.tool.utils.AppSystemHelper;
import com.telravik.tool.utils.CipherHelper;
import com.telravik.tool.utils.DebugLog;
import com.telravik.tool.utils.HexUtils;
import com.telravik.tool.utils.NetworkGate;
import com.eltaria.callshow.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityPageResolver;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.HostOverride;

public class DeviceInfo {

    /**
     * Returns an empty object when context is null. If any call throws partway through, the fields
     * already put stay in the object, and that partial object is returned.
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject deviceJson = new JSONObject();
        if (context != null) {
            try {
                // The time is read once, so the stored timestamp and the one inside the signature
                // are the same value. Reading it twice could make them differ by a few
                // milliseconds.
                long deviceTime = System.currentTimeMillis();
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getPrdId());
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getPrdId());
                // The Android id is stored only after encryption with CipherHelper's default
                // scheme. The signature below uses the raw id instead.
                deviceJson.put(StringDecryptor.decrypt(""), CipherHelper.getInstance().encryptDefault(AppContext.getAndroidId(context), StringDecryptor.decrypt("")));
                deviceJson.put(StringDecryptor.decrypt(""), deviceTime);
                // The signature is null if the charset is unsupported. That null is then put as
                // this field's value.
                String deviceSign = computeSign(ProviderRouter.getInstance().getServiceProvider().getPrdId(), AppContext.getAndroidId(context), deviceTime, StringDecryptor.decrypt(""));
                deviceJson.put(StringDecryptor.decrypt(""), deviceSign);
                deviceJson.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                deviceJson.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getChannel());
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getSubChannel());
                deviceJson.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                deviceJson.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                deviceJson.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionCode());
                deviceJson.put(StringDecryptor.decrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
                deviceJson.put(StringDecryptor.decrypt(""), AppUtils.getAppVersionName());
                deviceJson.put(StringDecryptor.decrypt(""), com.telravik.tool.utils.DeviceInfo.getOsVersion());
                deviceJson.put(StringDecryptor.decrypt(""), com.telravik.tool.utils.DeviceInfo.getOsVersion());
                deviceJson.put(StringDecryptor.decrypt(""), Build.MODEL);
                deviceJson.put(StringDecryptor.decrypt(""), Build.BRAND);
                deviceJson.put(StringDecryptor.decrypt(""), AppSettings.getValue());
                deviceJson.put(StringDecryptor.decrypt(""), ActivityPageResolver.resolvePage(context));
                deviceJson.put(StringDecryptor.decrypt(""), ActivityPageResolver.resolvePage(context));
                deviceJson.put(StringDecryptor.decrypt(""), Build.MODEL);
                deviceJson.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // emptyValue always returns an empty string, so this field and the next are always
                // empty.
                deviceJson.put(StringDecryptor.decrypt(""), emptyValue());
                deviceJson.put(StringDecryptor.decrypt(""), emptyValue());
                // The OAID is encrypted the same way as the Android id before being stored.
                deviceJson.put(StringDecryptor.decrypt(""), CipherHelper.getInstance().encryptDefault(ProviderRouter.getInstance().getServiceProvider().getOaid(), StringDecryptor.decrypt("")));
                deviceJson.put(StringDecryptor.decrypt(""), AppSystemHelper.getNetworkTypeName());
                // ROM name and ROM version are joined by a separator string into one value.
                deviceJson.put(StringDecryptor.decrypt(""), RomUtils.getRomInfo().getName() + StringDecryptor.decrypt("") + RomUtils.getRomInfo().getVersion());
                deviceJson.put(StringDecryptor.decrypt(""), context.getPackageName());
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getUserId());
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getAppSource());
                deviceJson.put(StringDecryptor.decrypt(""), ProviderRouter.getInstance().getServiceProvider().getAppVariant());
                deviceJson.put(StringDecryptor.decrypt(""), ActivityPageResolver.resolveActivity(context));
                String ime = com.telravik.tool.utils.DeviceInfo.getImei(context);
                // The IMEI field is written only when a non-empty IMEI comes back. Otherwise the
                // key is absent rather than empty.
                if (!TextUtils.isEmpty(ime)) {
                    deviceJson.put(StringDecryptor.decrypt(""), CipherHelper.getInstance().encryptDefault(ime, StringDecryptor.decrypt("")));
                }
                deviceJson.put(StringDecryptor.decrypt(""), com.telravik.tool.utils.DeviceInfo.getUserAgent(context));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Provider, cipher or utility failures land here as well. They are only printed,
                // and the caller still gets the object.
                e.printStackTrace();
            }
        }
        return deviceJson;
    }

    /**
     * Configures a new RequestBuilder with post(config) and returns it through the RequestApi
     * interface.
     */
    public static RequestApi createRequest(String config) {
        RequestBuilder builder = new RequestBuilder();
        builder.post(config);
        return builder;
    }

    public static String appendBaseUrl(String url) {
        return getBaseUrl(NetworkGate.isEnabled()) + url;
    }

    /**
     * With the flag false, the prod host is always returned. With it true, a non-empty
     * HostOverride host wins. Otherwise net mode 0 selects the test host, and any other mode
     * selects the prod host.
     */
    public static String getBaseUrl(boolean isTestUrl) {
        if (isTestUrl) {
            String localUrl = HostOverride.getHost();
            // getHost must not return null here, or isEmpty throws.
            if (!localUrl.isEmpty()) {
                return localUrl;
            }
            return ProviderRouter.getInstance().getServiceProvider().getNetMode() == 0 ?
                    ProviderRouter.getInstance().getServiceProvider().getTestHost() : ProviderRouter.getInstance().getServiceProvider().getProdHost();
        } else {
            return ProviderRouter.getInstance().getServiceProvider().getProdHost();
        }
    }

    /**
     * s starts as null, so the empty branch is always taken and "" is returned.
     */
    public static String emptyValue() {
        String s = null;
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    /**
     * The four values are each preceded by a separator and URL-encoded with the decoded charset
     * name. That text is then digested with the decoded algorithm and hex-encoded.
     */
    private static String computeSign(String prdId, String androidId, long timeStamp, String deviceSignSecret) {
        String devSign = null;
        try {
            devSign = URLEncoder.encode(StringDecryptor.decrypt("") + prdId +
                    StringDecryptor.decrypt("") + androidId +
                    StringDecryptor.decrypt("") + timeStamp +
                    StringDecryptor.decrypt("") + deviceSignSecret, StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            DebugLog.logWarning(StringDecryptor.decrypt("") + e);
            // An unsupported charset yields null instead of a signature.
            return null;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder(devSign);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            // getBytes() uses the platform default charset. If the digest step throws, the
            // URL-encoded text is returned undigested.
            byte[] devSignbytes = messageDigest.digest(stringBuilder.toString().getBytes());
            devSign = HexUtils.toHex(devSignbytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devSign;
    }

    /**
     * Configures a new RequestBuilder with get(config) and returns it as a RequestApi.
     */
    public static RequestApi createRequestWithBody(String config) {
        RequestBuilder builder = new RequestBuilder();
        builder.get(config);
        return builder;
    }
}
