/*
 * Holds one ad platform's credentials and bidding mode as parsed by fastjson through the JSONField
 * names, and offers them as a list and as a readable string.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHelper;

/**
 * Per-platform ad-source credentials and bidding mode.
 */
public class AdSourceIDConfig {
    /** Server-to-server (S2S) bidding */
    public static final int BIDDING_MODE_S2S = 1;
    /** Client-to-server (C2S) bidding */
    public static final int BIDDING_MODE_C2S = 2;

    @JSONField(name = "appId")
    public String appId;

    /**
     * Read from the JSON key appSecretKey, not appSecret.
     */
    @JSONField(name = "appSecretKey")
    public String appSecret;

    @JSONField(name = "platform")
    public String platform;

    @JSONField(name = "appKey")
    public String appKey;

    /**
     * Stays BIDDING_MODE_C2S (2) when the JSON carries no bidType; S2S is 1.
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    /** @return [appId, appKey, appSecret] */
    public List<String> toList() {
        // Null credentials stay in the list as null elements, so its size is always three.
        List<String> list = new ArrayList<>();
        list.add(appId);
        list.add(appKey);
        list.add(appSecret);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return list;
    }

    @NonNull
    @Override
    public String toString() {
        // Each credential is wrapped in single quotes after its label string, and
        // TextHelper.appendIntCharAndBuild appends bidType and the closing brace to finish the
        // text.
        return TextHelper.appendIntCharAndBuild(new StringBuilder()
                .append(StringDecryptor.decrypt("")).append(platform)
                .append('\'').append(StringDecryptor.decrypt("")).append(appId).append('\'')
                .append(StringDecryptor.decrypt("")).append(appKey).append('\'')
                .append(StringDecryptor.decrypt("")).append(appSecret).append('\'')
                .append(StringDecryptor.decrypt("")), bidType, '}');
    }
}
