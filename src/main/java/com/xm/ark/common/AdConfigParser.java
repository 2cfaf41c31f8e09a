/*
 * Turns JSON ad configuration into bean objects. parseBaseConfig and parseFullConfig build an
 * AdInfo2 or an AdFullConfig and share fillBaseConfig for the common fields. parseListConfig reads
 * a JSON string into three string lists. fillBaseConfig hands a nested object to parseSubConfig
 * and each array to parseStringList, so each list a parser fills is a new list rather than null.
 * Every lookup uses the opt* methods, so a missing or mistyped key falls back to a default instead
 * of throwing. When AdCoreSdk.isDebug() is true, each public parser also serializes its result
 * with fastjson before returning it.
 */
package com.xm.ark.common;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCreative;
import unnamed.AdFullConfig;
import unnamed.AdInfo2;
import unnamed.StringListHolder;

public class AdConfigParser {

    /**
     * Copies the shared fields into a bean the caller has already created, which lets
     * parseFullConfig pass its AdFullConfig subtype. A null json leaves the bean untouched, with
     * only its field defaults.
     */
    private static void fillBaseConfig(AdInfo2 bean, JSONObject json) {
        if (json == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        bean.sourceId = json.optString(StringDecryptor.decrypt(""));
        // This default is true, unlike the false used for clickable, so a config that omits the
        // key leaves enabled set.
        bean.enabled = json.optBoolean(StringDecryptor.decrypt(""), true);
        bean.adType = json.optInt(StringDecryptor.decrypt(""), 0);
        json.optInt(StringDecryptor.decrypt(""), 1);
        // optJSONObject gives null for an absent or non-object value, and parseSubConfig then
        // returns null, so creative stays null.
        bean.creative = parseSubConfig(json.optJSONObject(StringDecryptor.decrypt("")));
        bean.clickable = json.optBoolean(StringDecryptor.decrypt(""), false);
        json.optString(StringDecryptor.decrypt(""));
        json.optBoolean(StringDecryptor.decrypt(""), false);
        // An absent key gives a null array, which parseStringList turns into an empty list.
        bean.imageUrls = parseStringList(json.optJSONArray(StringDecryptor.decrypt("")));
        // optLong returns 0 when the key is missing or not numeric.
        bean.expireTime = json.optLong(StringDecryptor.decrypt(""), 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns null for a null object. Otherwise it returns a fresh AdCreative with only id copied,
     * and id defaults to 0.
     */
    private static AdCreative parseSubConfig(JSONObject json) {
        if (json == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        AdCreative creative = new AdCreative();
        json.optBoolean(StringDecryptor.decrypt(""), false);
        creative.id = json.optLong(StringDecryptor.decrypt(""), 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return creative;
    }

    /**
     * Returns a new AdInfo2 even for a null json. In that case the bean keeps only its constructor
     * defaults.
     */
    public static AdInfo2 parseBaseConfig(JSONObject json) {
        AdInfo2 bean = new AdInfo2();
        fillBaseConfig(bean, json);
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            JSON.toJSONString(bean);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bean;
    }

    /**
     * Keeps each non-empty string in array order. For example, ["a", "", "b"] gives ["a", "b"]. A
     * null or empty array gives an empty list.
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.optString(i);
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    /**
     * Returns null for a null or empty string, and a holder otherwise. If the text is not valid
     * JSON, the exception is printed and the holder is returned with its lists never assigned.
     */
    public static StringListHolder parseListConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        StringListHolder holder = new StringListHolder();
        try {
            JSONObject json = new JSONObject(config);
            holder.secondList = parseStringList(json.optJSONArray(StringDecryptor.decrypt("")));
            holder.thirdList = parseStringList(json.optJSONArray(StringDecryptor.decrypt("")));
            holder.firstList = parseStringList(json.optJSONArray(StringDecryptor.decrypt("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            JSON.toJSONString(holder);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return holder;
    }

    /**
     * Fills the shared fields first and then the AdFullConfig-only fields. A null json returns a
     * bean that holds only its defaults.
     */
    public static AdFullConfig parseFullConfig(JSONObject json) {
        AdFullConfig bean = new AdFullConfig();
        if (json != null) {
            fillBaseConfig(bean, json);
            bean.biddingEnabled = json.optBoolean(StringDecryptor.decrypt(""), false);
            json.optString(StringDecryptor.decrypt(""));
            json.optString(StringDecryptor.decrypt(""));
            bean.appIdConfig = json.optString(StringDecryptor.decrypt(""));
            json.optString(StringDecryptor.decrypt(""));
            bean.preloadEnabled = json.optBoolean(StringDecryptor.decrypt(""), false);
            bean.cacheEnabled = json.optBoolean(StringDecryptor.decrypt(""), false);
            // The field is written only when the key exists. An absent key therefore keeps the
            // bean's own default rather than forcing 0.
            if (json.has(StringDecryptor.decrypt(""))) {
                bean.timeoutMillis = json.optLong(StringDecryptor.decrypt(""), 0);
            }
            bean.autoRefresh = json.optBoolean(StringDecryptor.decrypt(""), false);
            bean.posId = json.optString(StringDecryptor.decrypt(""));
            bean.extraConfig = json.optString(StringDecryptor.decrypt(""));
            // Like imageUrls, this becomes an empty list when the array is missing.
            bean.tagList = parseStringList(json.optJSONArray(StringDecryptor.decrypt("")));
        }
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            JSON.toJSONString(bean);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bean;
    }
}
