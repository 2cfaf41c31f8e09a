package com.xm.ark.adcore.ad.utils;

import android.os.Bundle;

import com.eltaria.callshow.StringDecryptor;

/**
 * The extra information a CSJ reward callback carries (onRewardArrived): the error code and message of a
 * reward that was not granted.
 */
public class RewardBundleInfo {
    private final Bundle extraInfo;

    public RewardBundleInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo != null ? extraInfo : new Bundle();
    }

    public int getErrorCode() {
        return extraInfo.getInt(StringDecryptor.decrypt(""));
    }

    public String getErrorMessage() {
        return extraInfo.getString(StringDecryptor.decrypt(""));
    }
}
