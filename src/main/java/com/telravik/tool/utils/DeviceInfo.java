/*
 * Gathers device details through reflection, system-property lookups and a properties file, using
 * keys held in decrypted constants: the OS version string, the WebView user agent, the status bar
 * height, a numeric ROM type and the IMEI. getUserAgent, getStatusBarHeight and getImei keep a
 * value in a static field once they get one, so later calls skip the lookup. getOsVersion
 * delegates to AppSystemHelper.getSystemVersionName on a reflective match, and
 * AppSystemHelper.setImmersiveStatusBar branches on getRomType's result.
 */
package com.telravik.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {
    public static final int DEFAULT_VALUE=0;

    /**
     * getRomType checks these keys in groups of three: A–C give code 2, H–J give 3 and K–M give 6,
     * while D with the marker, or any of E–G, gives 5.
     */
    private static final String romKeyA= StringDecryptor.decrypt("");
    private static final String romKeyB=StringDecryptor.decrypt("");
    private static final String romKeyC=StringDecryptor.decrypt("");
    private static final String romKeyD=StringDecryptor.decrypt("");
    /**
     * romKeyD's value must contain this substring to count toward code 5.
     */
    private static final String romValueMarker= StringDecryptor.decrypt("");
    private static final String romKeyE = StringDecryptor.decrypt("");
    private static final String romKeyF=StringDecryptor.decrypt("");
    private static final String romKeyG=StringDecryptor.decrypt("");
    private static final String romKeyH=StringDecryptor.decrypt("");
    private static final String romKeyI=StringDecryptor.decrypt("");
    private static final String romKeyJ=StringDecryptor.decrypt("");
    private static final String romKeyK=StringDecryptor.decrypt("");
    private static final String romKeyL=StringDecryptor.decrypt("");
    private static final String romKeyM=StringDecryptor.decrypt("");

    /**
     * Empty until a permitted pre-Q lookup returns a non-empty value; a null or empty result keeps
     * the next call retrying.
     */
    private static String imei = "";

    /**
     * Calls a no-argument method found by reflection and compares its result, ignoring case, with
     * a decrypted string. On a match it returns AppSystemHelper.getSystemVersionName(), which may
     * be empty; otherwise it returns Build.VERSION.RELEASE. Any Throwable, including from a null
     * result, counts as no match.
     */
    public static String getOsVersion(){
        boolean matches=false;
        try {
            Class<?> systemClass = Class.forName(StringDecryptor.decrypt(""));
            Method method = systemClass.getMethod(StringDecryptor
                    .decrypt(""));
            Object reportedValue = method.invoke(systemClass);
            matches = StringDecryptor.decrypt("").equalsIgnoreCase(reportedValue.toString());
        } catch (Throwable e) {}
        if (matches) {
            String version = AppSystemHelper.getSystemVersionName();

            return version;
        }
        return Build.VERSION.RELEASE;
    }
    private static String userAgent = null;

    /**
     * A WebView has to be created on the UI thread, so it is built only on the main looper. Calls
     * from other threads return the cached value, which stays null until a main-thread call has
     * succeeded.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                userAgent = webView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userAgent;
    }
    /**
     * Unlike the AppSystemHelper version, this calls a two-argument getter through getMethod and
     * passes def along, so any defaulting is left to that method. def is returned only when
     * reflection throws an Exception.
     */
    private static String getSystemProperty(String propName, String def) {
        String line;
        try {
            Class<?> classType = Class.forName(StringDecryptor.decrypt(""));
            Method getProperty = classType.getMethod(StringDecryptor.decrypt(""), String.class, String.class);
            line = (String) getProperty.invoke(classType, propName, def);
        } catch (Exception e) {
            line = def;
        }
        return line;
    }
    /**
     * -1 means not yet computed. A failed lookup leaves -1, so that call returns -1 and the next
     * call tries again.
     */
    private static int statusBarHeight = -1;
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        try {
            Class<?> c = Class.forName(StringDecryptor.decrypt(""));

            Object obj = c.newInstance();

            Field field = c.getField(StringDecryptor.decrypt(""));

            int resourceId = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    /**
     * Detects the ROM type from system properties.
     *
     * @return 1 when none of the known property keys is set, otherwise a vendor-specific code
     */
    public static int getRomType() {
        // From API 26, properties are read live and code 3's group is tested first. Older releases
        // parse a properties file under the system root directory and test code 2, then 5, then 3.
        // A device that matches several groups can therefore get different codes on either side of
        // this split.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(getSystemProperty(romKeyH, "")) || !TextUtils.isEmpty(getSystemProperty(romKeyI, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyJ, ""))) {
                return 3;
            }
            if (!TextUtils.isEmpty(getSystemProperty(romKeyA, "")) || !TextUtils.isEmpty(getSystemProperty(romKeyB, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romKeyC, ""))) {
                return 2;
            }
            String romValueD = getSystemProperty(romKeyD, "");
            // && binds tighter than ||, so the marker check applies only to romKeyD, and a
            // non-empty E, F or G alone returns 5.
            if (!TextUtils.isEmpty(romValueD) && romValueD.contains(romValueMarker) || !TextUtils.isEmpty(getSystemProperty(romKeyE, "")) || !TextUtils.isEmpty(getSystemProperty(romKeyF, ""))||!TextUtils.isEmpty(getSystemProperty(romKeyG, ""))) {
                return 5;
            }
            if (!TextUtils.isEmpty(getSystemProperty(romKeyK, ""))||!TextUtils.isEmpty(getSystemProperty(romKeyL, ""))||!TextUtils.isEmpty(getSystemProperty(romKeyM, "")))
            {
                return 6;
            }
        } else {
            FileInputStream fis = null;
            Properties prop = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecryptor.decrypt(""));
                fis = new FileInputStream(file);
                prop = new Properties();
                prop.load(fis);
                // In the file branch a key counts when it is present at all, even with an empty
                // value, whereas the branch above needs a non-empty value.
                if (prop.getProperty(romKeyA) != null || prop.getProperty(romKeyB) != null || prop.getProperty(romKeyC) != null) {
                    return 2;
                }
                String romValueD = prop.getProperty(romKeyD);
                if (romValueD != null && romValueD.contains(romValueMarker) || prop.getProperty(romKeyE) != null
                        || prop.getProperty(romKeyF) != null||prop.getProperty(romKeyG) != null) {
                    return 5;
                }
                if (prop.getProperty(romKeyH) != null || prop.getProperty(romKeyI) != null || prop.getProperty(romKeyJ) != null) {
                    return 3;
                }
                if (prop.getProperty(romKeyK) != null||prop.getProperty(romKeyL) != null||prop.getProperty(romKeyM) != null)
                {
                    return 6;
                }
            } catch (Exception e) {
                // A missing or unreadable file is printed here and falls through to return 1.
                e.printStackTrace();
            } finally {
                // The finally block also closes the stream and clears the properties when one of
                // the returns inside try fires.
                try {
                    if (null != fis) {
                        fis.close();
                    }
                    if (null != prop) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }


    /**
     * Returns the cached IMEI if available, otherwise
     * attempts to get the IMEI through the Android APIs.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String resultImei = "";
        // On API 29 and later the method returns empty without querying and without touching the
        // cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return resultImei;
        }

        // The telephony service is queried only when the permission named by the decrypted string
        // is granted; without it, the result is empty and nothing is cached.
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            // TelephonyManager.getImei exists from API 26; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resultImei = manager.getImei();
            } else {
                resultImei = manager.getDeviceId();
            }
            imei = resultImei;
        }
        return resultImei;
    }
}
