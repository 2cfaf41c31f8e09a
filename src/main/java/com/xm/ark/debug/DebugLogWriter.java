/*
 * Debug-only writer that keeps one latest value per product id in a text file. The entry is keyed
 * by the product id plus a separator; an existing entry is rewritten in place, otherwise one is
 * appended with a newline. Nothing is written outside debug mode or for an empty value.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.FileUtil;

/**
 * 介绍:  简易内容配置类
 */
public class DebugLogWriter {

    /**
     * Public and assigned in the static block, so other classes can refer to the same file.
     */
    public static final String logFileName;
    private static final String separator = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
        logFileName = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * 只保存最近一次的值。
     *
     * @param value 要写入的值
     */
    public static void appendLog(String value) {
        // 只有 DEBUG模式，才生效
        if (!AdCoreSdk.isDebug()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String entryName = logFileName;
        if (!TextUtils.isEmpty(value)) {
            String keyFlag = AdCoreSdk.getPrdid() + separator;
            String content = FileUtil.read(AdCoreSdk.getApplication(), entryName);
            // Same replace-or-append step as DebugLogStore.putValue, but with no caller key and no
            // permission check, so each call overwrites the single entry of the current product.
            if (!TextUtils.isEmpty(content) && content.contains(keyFlag)) {
                String pattern = StringDecryptor.decrypt("") + keyFlag + StringDecryptor.decrypt("");
                content = content.replaceAll(pattern, keyFlag + value + "\n");
                FileUtil.write(AdCoreSdk.getApplication(), entryName, content);
            } else {
                FileUtil.writeAppend(AdCoreSdk.getApplication(), entryName, keyFlag + value, "\n");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
