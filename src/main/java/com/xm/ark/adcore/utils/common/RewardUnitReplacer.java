/*
 * Resolves a reward unit label once, caches it in a static field and substitutes it into TextViews
 * wherever PLACEHOLDER_REGEX matches. getRewardUnit2 prefers the unit from AdCoreSdk's scene ad
 * params. Otherwise it picks one of two decrypted defaults, depending on the product id.
 * replaceUnit calls it for each replacement.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;

public class RewardUnitReplacer
{
    /**
     * Public and mutable. Once this is non-empty, later calls return it without reading the SDK
     * params again, so changes made to those params after that are not seen.
     */
    public static String cachedRewardUnit;
    public static final String PLACEHOLDER_REGEX;

    public static String getRewardUnit2() {
        // An empty cache counts as unset, so if the unit resolves to an empty string it is
        // recomputed on every call.
        if (!TextUtils.isEmpty((CharSequence)cachedRewardUnit)) {
            final String cached = cachedRewardUnit;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cached;
        }
        final String prdid = AdCoreSdk.getPrdid();
        String rewardUnit = StringDecryptor.decrypt("");
        String s;
        if (AdCoreSdk.getSceneAdParams() != null) {
            s = AdCoreSdk.getSceneAdParams().getRewardUnit();
        }
        else {
            s = "";
        }
        // Precedence: a non-empty unit from the params wins, then the default tied to a matching
        // product id, then the general default.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            rewardUnit = s;
        }
        else if (StringDecryptor.decrypt("").equals(prdid)) {
            rewardUnit = StringDecryptor.decrypt("");
        }
        cachedRewardUnit = rewardUnit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rewardUnit;
    }

    public static void replaceUnit(final TextView textView) {
        if (textView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        final CharSequence text = textView.getText();
        // Only plain String text is rewritten, so styled text such as a Spanned keeps its
        // placeholders. The unit is used as a replaceAll replacement string, so a '$' or '\' in it
        // is read as a group reference or an escape.
        if (text instanceof String) {
            textView.setText((CharSequence)((String)text).replaceAll(RewardUnitReplacer.PLACEHOLDER_REGEX, getRewardUnit2()));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static {
        // Used as a regular expression, which String.replaceAll compiles again on each call.
        PLACEHOLDER_REGEX = StringDecryptor.decrypt("");

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }
}
