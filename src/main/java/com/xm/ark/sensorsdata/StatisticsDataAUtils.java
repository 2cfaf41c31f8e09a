/*
 * Static helpers for analytics data: two ways of copying keys between org.json objects, a pair of
 * mode-based selectors, and normalisation of the device manufacturer against a list of three brand
 * names. Errors inside the copy and brand helpers are swallowed, so callers get a partly filled
 * destination or the unmatched value rather than an exception.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.eltaria.callshow.StringDecryptor;

public class StatisticsDataAUtils {

    public static final int DEFAULT_MODE = 0;

    /**
     * For each source key, the first destination key equal to it ignoring case is removed before
     * the source value is put, so merging {"Name":1} into {"name":0} leaves only {"Name":1}. An
     * empty source key skips the removal and is put directly.
     */
    public static void mergeJsonIgnoreCase(JSONObject s, JSONObject d) {
        try {
            Iterator<String> sourceIterator = s.keys();
            while (sourceIterator.hasNext()) {
                String name = sourceIterator.next();
                Iterator<String> destIterator = d.keys();
                while (destIterator.hasNext()) {
                    String destName = destIterator.next();
                    if (!TextUtils.isEmpty(name) && name.toLowerCase().equals(destName.toLowerCase())) {
                        d.remove(destName);
                        break;
                    }
                }
                d.put(name, s.get(name));
            }
        } catch (Exception e) {
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


    /**
     * Copies every top-level key of the source json into the destination json.
     *
     * @param src  json 源
     * @param dest json 拷贝目标
     */
    public static void copyJson(JSONObject src, JSONObject dest) {
        // A null source returns at once and leaves dest untouched.
        if (src == null) {
            if (Build.BRAND.equals("noah")) {
                long i = System.currentTimeMillis();
                if (i < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        try {
            Iterator<String> sourceIterator = src.keys();
            while (sourceIterator.hasNext()) {
                String name = sourceIterator.next();
                dest.put(name, src.get(name));
            }
        } catch (Exception e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Mode 0 or 2 returns expectValue and any other mode returns condition; for example, mode 1
     * returns condition.
     */
    public static int selectWhenModeZeroOrTwo(int mode, int condition, int expectValue) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (mode == 0 || mode == 2) {
            return expectValue;
        } else {
            return condition;
        }

    }

    /**
     * Inverse of selectWhenModeZeroOrTwo: for the same arguments the two return opposite
     * parameters, so mode 2 returns condition here.
     */
    public static int selectWhenModeNotZeroOrTwo(int mode, int condition, int expectValue) {
        for (int i = 0; i < 10; i++) {
        }
        if (mode != 0 && mode != 2) {
            return expectValue;
        } else {
            return condition;
        }
    }

    private static final List<String> knownBrands = new ArrayList<String>() {{
        add(StringDecryptor.decrypt(""));
        add(StringDecryptor.decrypt(""));
        add(StringDecryptor.decrypt(""));
    }};

    public static String getKnownManufacturer() {
        // Returns the list entry's own spelling when the trimmed manufacturer equals it ignoring
        // case, and otherwise the trimmed value unchanged; a null MANUFACTURER is replaced by a
        // decrypted default before matching.
        String manufacturer = Build.MANUFACTURER == null ? StringDecryptor.decrypt("") : Build.MANUFACTURER.trim();
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String b : knownBrands) {
                    if (b.equalsIgnoreCase(manufacturer)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return b;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manufacturer;
    }
}
