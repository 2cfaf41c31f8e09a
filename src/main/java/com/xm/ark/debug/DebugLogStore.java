/*
 * Singleton key/value store kept in one text file of the app, active only in SDK debug mode and
 * when a permission is granted. An entry is written as a key flag (key, product id, separator),
 * the value and a newline; putValue rewrites the matching entry in place or appends a new one, and
 * getValue finds the entry with a regex and returns the text after the separator. Both methods are
 * synchronized on the singleton, so one call's read-modify-write of the file is not interleaved
 * with another call on the same instance.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 介绍:  简易内容配置类
 */
public class DebugLogStore {

    /**
     * Placed between the key flag and the value; getValue splits on it, so a value containing it
     * is cut off at that point.
     */
    public static final String separator = StringDecryptor.decrypt("");
    private static final String logFileName =  StringDecryptor.decrypt("");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DebugLogStore instance;
    private DebugLogStore() {}

    /**
     * The unlocked check skips the lock once the instance exists; the locked check stops two
     * threads from both creating one.
     */
    public static DebugLogStore getInstance() {
        if (instance == null) {
            synchronized (DebugLogStore.class) {
                if (instance == null) {
                    instance = new DebugLogStore();
                }
            }
        }
        DebugLogStore result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 覆写本地存储数据
     */
    public synchronized void putValue(String key, String value) {
        // 只有 DEBUG模式，且 权限已获取，才生效
        if (AdCoreSdk.isDebug() && PermissionUtils.isGranted(StringDecryptor.decrypt(""))) {
            // Key and product id are joined directly, e.g. key "a" and product id "p" give "ap"
            // followed by the separator, so each product keeps its own entry for the same key.
            String keyFlag = key + AdCoreSdk.getPrdid() + separator;
            String JAVA = FileUtil.read(AdCoreSdk.getApplication(), logFileName);
            // contains is a plain substring test; only then is the entry replaced and the whole
            // file written back, otherwise the entry is appended with a trailing newline.
            if (!TextUtils.isEmpty(JAVA) && JAVA.contains(keyFlag)) {
                String pattern = StringDecryptor.decrypt("") + keyFlag + StringDecryptor.decrypt("");
                // replaceAll rewrites every match and reads '$' and '\' in the replacement text as
                // group references and escapes, not as literal characters.
                JAVA = JAVA.replaceAll(pattern, keyFlag + value + "\n");
                FileUtil.write(AdCoreSdk.getApplication(), logFileName, JAVA);
            } else {
                FileUtil.writeAppend(AdCoreSdk.getApplication(), logFileName, keyFlag + value, "\n");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取key对应的值，不存在就返回 默认值
     */
    public synchronized String getValue(String key, String defValue) {
        // 只有 DEBUG模式，且 权限已获取，才生效
        if (AdCoreSdk.isDebug() && PermissionUtils.isGranted(StringDecryptor.decrypt(""))) {
            String keyFlag = key + AdCoreSdk.getPrdid() + separator;
            String JAVA = FileUtil.read(AdCoreSdk.getApplication(), logFileName);
            // The key flag goes into the regex unescaped, so regex metacharacters in the key or
            // product id change what is matched.
            Pattern compile = Pattern.compile(StringDecryptor.decrypt("") + keyFlag + StringDecryptor.decrypt(""));
            Matcher matcher = compile.matcher(JAVA);
            // Only the first match is used; its newline is removed and the text after the
            // separator is taken, e.g. "ap<separator>v\n" yields "v".
            if (matcher.find()) {
                String group = matcher.group();
                if (!TextUtils.isEmpty(group)) {
                    String[] split = group.replace("\n", "").split(separator);
                    // When nothing follows the separator, split drops the trailing empty piece,
                    // the length is 1 and the default is returned.
                    if (split.length > 1) {
                        String value = split[1];
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return value;
                    }
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        // Reached outside debug mode, without the permission, with no match, or with an empty
        // value.
        return defValue;
    }
}
