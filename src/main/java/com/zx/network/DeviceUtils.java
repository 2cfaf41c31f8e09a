/*
 * Static helpers that read device and app state: network availability, brand, supported ABIs and
 * permission checks, next to a set of native lookups. A PackageManager is cached in a static field
 * on first use. The Java helpers catch their failures and return a fallback value rather than
 * letting them propagate.
 */
package com.zx.network;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.TextHelper;

public class DeviceUtils {
    public static PackageManager packageManager;
    public static DeviceInfo deviceInfo;

    public static HashMap<String, String> valueCache = new HashMap<>();

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkAvailable(Context context, boolean initial) {
        try {
            NetworkInfo active = ((ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(""))).getActiveNetworkInfo();
            return active != null && active.isAvailable();
        } catch (Throwable th) {
            return initial;
        }
    }

    @Java2C.Method2C
    public static native String a(Context context);

    @Java2C.Method2C
    public static native DeviceInfo d(Context context);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    public static native PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String a(String name);

    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            // Falls back to Build.MANUFACTURER when the brand is empty or equals one fixed string.
            if (TextUtils.isEmpty(brand) || brand.equals(StringDecryptor.decrypt(""))) {
                brand = Build.MANUFACTURER;
            }
            return brand;
        } catch (Throwable th) {
            // On failure the throwable is logged and an empty brand is returned instead of
            // throwing.
            Logger.logThrowable(th);
            return "";
        }
    }

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    @TargetApi(26)
    public static native String a();

    /**
     * Caches the PackageManager of the first context passed in; later calls ignore their context
     * argument.
     */
    public static PackageManager getPackageManager(Context context) {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    @Java2C.Method2C
    public static native String g();

    /**
     * Feeds each entry of Build.SUPPORTED_ABIS through TextHelper in array order; with a null or
     * empty array the result is an empty string.
     */
    public static String getSupportedAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        String str = "";
        if (abis != null && abis.length > 0) {
            for (String abi : abis) {
                str = TextHelper.appendDecoded("", TextHelper.concat(str, abi));
            }
        }
        return str;
    }

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native long e(Context context);

    /**
     * Returns an empty string for an absent key, but a key that is present and mapped to null
     * still returns null, because containsKey is true.
     */
    public static String getMapValue(HashMap<String, String> map, String key) {
        return map.containsKey(key) ? map.get(key) : "";
    }

    @Java2C.Method2C
    public static native boolean i();

    @Java2C.Method2C
    private static native boolean f(Context context);

    /**
     * Checks the permission against this app's own package name. If the package manager throws,
     * the error is logged at level 4 and the caller's default is returned. The inner try stops a
     * failure in the logger itself from escaping, so the default is returned in that case too.
     */
    public static boolean hasPermission(Context context, String permissionName, boolean defaultValue) {
        try {
            return getPackageManager(context).checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            try {
                Logger.Holder.instance.logWriter.sink.log(4, null, null, th);
                return defaultValue;
            } catch (Throwable th2) {
                th2.printStackTrace();
                return defaultValue;
            }
        }
    }
}
