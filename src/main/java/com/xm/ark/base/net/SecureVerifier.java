package com.xm.ark.base.net;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * Checks that a request head carries its signature before it is sent.
 */
public class SecureVerifier {
    /** @return whether the head has a non-empty signature field */
    public static boolean SecureVerifyAdHead(JSONObject head) {
        if (head == null) {
            return false;
        }
        boolean signed = !TextUtils.isEmpty(head.optString(StringDecryptor.decrypt("")));
        if (!signed) {
            LogUtils.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        return signed;
    }
}
