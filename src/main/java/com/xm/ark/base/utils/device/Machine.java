/*
 * Gathers device, network, locale and app facts for the rest of the SDK through static methods,
 * several of which cache their first result in static fields so later calls skip system lookups.
 * Identifier lookups are layered: getAndroidId prefers a device ID from the ad service, then in
 * debug builds IDs from the clipboard or a provider, and only then the system setting read by
 * getDeviceAndroidId, with both methods sharing the sAndroidId cache. getMac picks one of three
 * MAC readers by SDK level, and getIMEI, getIMSI and getLocation give back no real value when the
 * platform level or a missing permission rules the read out. The user-agent strings are filled on
 * a worker thread by initUserAgent and read null until that work has run.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import unnamed.TextHelper;

/**
 * 用户机器信息工具类
 */
public class Machine {
    /**
     * Set to true in the static block below; no check of the running SDK level is involved.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT;
    /**
     * Cache shared by getDeviceAndroidId and getAndroidId; only null means not yet read, so a
     * stored empty string still counts as cached and is returned as is.
     */
    private static String sAndroidId;

    /**
     * Holds {longitude, latitude} after getLocation finds a fix; it stays null when no fix or
     * permission is available, so those calls retry every time.
     */
    private static double[] sLocation;
    /**
     * getIMEI stores its result here; a non-null value, even an empty one, short-circuits later
     * calls, while a null result leaves the lookup to be tried again.
     */
    private static String sImei;
    /**
     * Set only when a MAC reader returns non-null, so a null result is retried on the next getMac
     * call while an empty string is kept for good.
     */
    private static String sMac;
    /**
     * Zero or less means not cached; a failed lookup stores 0 and is therefore retried.
     */
    private static long sfirstInstallTime;
    private static boolean sIsTablet;
    /**
     * Marks that isTablet has already computed sIsTablet; a separate flag is needed because false
     * is also a valid cached answer.
     */
    private static boolean sCheckTablet;
    /**
     * Set once initUserAgent has scheduled its worker task, not when that task finishes.
     */
    private static boolean sHasGetUA;

    /**
     * Both agents are written from the worker task in initUserAgent, so readers can see null
     * before it runs or if it threw.
     */
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;

    static {
        IS_SDK_ABOVE_KITKAT = true;
    }

    /**
     * 获取APK的版本号
     */
    public static int buildVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        int code = 0;
        try {
            PackageManager pm = context.getPackageManager();
            code = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取APK的版本名
     */
    public static String buildVersion(Context context) {
        // Empty string is returned when the lookup throws; versionName itself can be null when the
        // manifest declares none.
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取网络状态的简称
     */
    public static String buildNetworkState(Context context) {
        // Any failure inside the try, including a null service, leaves this empty label as the
        // result because the catch swallows it.
        String mobile = "";
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context
                            .getSystemService(StringDecryptor.decrypt(""));

            NetworkInfo ai = cm.getActiveNetworkInfo();
            // No active network gives the same empty label as an error.
            if (ai == null) {
                return "";
            }
            // Wi-Fi, mobile and every other transport type each map to their own label; mobile is
            // further split by radio subtype.
            if (ai.getType() == ConnectivityManager.TYPE_WIFI) {
                mobile = StringDecryptor.decrypt("");
            } else if (ai.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes fall into four groups: GPRS and EDGE share one label, the UMTS, CDMA,
                // EVDO, HSPA and related subtypes share a second, LTE has a third, and anything
                // unlisted, including newer radio types, takes the default label.
                switch (ai.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        mobile = StringDecryptor.decrypt("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        mobile = StringDecryptor.decrypt("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: // API level 11
                        mobile = StringDecryptor.decrypt("");
                        break;
                    default:
                        mobile = StringDecryptor.decrypt("");
                }
            } else {
                // Transports that are neither Wi-Fi nor mobile, such as Ethernet, get their own
                // label.
                mobile = StringDecryptor.decrypt("");
            }
        } catch (Exception e) {

        }
        return mobile;
    }

    /**
     * 获取国家
     */
    public static String local(Context context) {
        // Prefers the SIM country code; Throwable is caught so a missing telephony service still
        // falls through to the default locale's country, lower-cased. Example: no SIM and a
        // default locale of en_US give "us".
        String local = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            if (telephonyManager != null) {
                local = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable t) { // NOSONAR 非法状态
        }
        if (local == null || local.equals("")) {
            Locale locale = Locale.getDefault();
            // The locale fallback can itself be empty when the default locale carries no country.
            local = locale.getCountry().toLowerCase();
        }
        return local;
    }

    /**
     * 获取语言国家
     */
    public static String language(Context context) {
        // Combines the default locale's language with the SIM country when one exists, otherwise
        // with the locale's country, through the same format pattern. Example: SIM code "CN" with
        // a zh locale passes "zh" and "cn" to the pattern.
        Locale locale = Locale.getDefault();
        String language = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            if (telephonyManager != null) {
                language = telephonyManager.getSimCountryIso();
            }
            if ((language != null && !language.equals(""))) {
                language = String.format(StringDecryptor.decrypt(""), locale
                        .getLanguage().toLowerCase(), language.toLowerCase());
            }
        } catch (Throwable t) { // NOSONAR 非法状态
        }
        if (language == null || language.equals("")) {

            language = String.format(StringDecryptor.decrypt(""), locale
                    .getLanguage().toLowerCase(), locale.getCountry()
                    .toLowerCase());
        }

        if (language == null) {
            language = StringDecryptor.decrypt("");
        }
        return language;
    }

    /**
     * 获取deviceId
     */
    public static String getDeviceAndroidId(Context context) {
        // The cache is consulted before the disable switch, so an ID cached before the switch was
        // turned on keeps being returned.
        if (sAndroidId != null) {
            return sAndroidId;
        }
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // When the ad service disables the ID nothing is cached, so every call re-checks the
        // switch.
        if (adService.isDisableAndroidId()) {
            return "";
        }

        String androidId = null;
        // A null context returns null without touching the cache.
        if (context != null) {
            // The setting read here may come back null; it is stored even then, and since the
            // cache test is for null, a null value is read again next time.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt(""));
            sAndroidId = androidId;
        }

        return androidId;
    }

    /**
     * Splits users into two groups by the parity of the char code of the last character of the ID
     * from NetSeverUtils, then flips the group when flag is false. Example: an ID ending in '7'
     * (code 55, odd) gives judge true; with flag true, !flag is false and the XOR returns true;
     * with flag false it returns false. An ID ending in '4' (code 52) gives the opposite. A
     * missing application or empty ID returns false whatever flag is.
     */
    public static boolean userA(boolean flag) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        Application application = adService.getApplication();
        String androidId = application == null ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        char c = androidId.charAt(androidId.length() - 1);
        boolean judge = (c % 2) == 1;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        boolean result = judge ^ !flag;
        return result;
    }

    /**
     * Same bucket as userA(true): true exactly when the last ID character has an odd char code.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * 判断【获取真实设备ID】
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);

        if (adService != null) {
            // A device ID from the ad service's mid info wins over every other source.
            String deviceId = adService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        // Debug builds only: tries clipboard then provider through getAndroidIdFromDebugApp, then
        // AndroidIdUtils.getAndroidId for the product ID, taking the first non-empty value.
        if (adService != null && adService.isDebug()) {
            String debugId = getAndroidIdFromDebugApp(context, adService.getPrdId());
            if (!TextUtils.isEmpty(debugId)) {
                return debugId;
            }
            debugId = AndroidIdUtils.getAndroidId(context, adService.getPrdId());
            if (!TextUtils.isEmpty(debugId)) {
                return debugId;
            }
        }
        // Shares the cache with getDeviceAndroidId, so once either method has stored an ID it is
        // returned here.
        if (sAndroidId != null) {
            return sAndroidId;
        }
        if (adService.isDisableAndroidId()) {
            return "";
        }
        // Falls back to the system setting; only a non-empty value is stored here, though
        // getDeviceAndroidId may already have cached the raw value itself.
        String androidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            sAndroidId = androidId;
        }
        return androidId;
    }


    /**
     * 先查询剪贴板的内容，再从provider查询设备id
     */
    public static String getAndroidIdFromDebugApp(Context context, String productId) {
        // Clipboard first; the provider is queried only when the clipboard yields null or empty,
        // and an empty string rather than null comes back when neither source has a value.
        String val = AndroidIdUtils.getAndroidIdFromClip(context, productId);
        if (TextUtils.isEmpty(val)) {
            val = AndroidIdUtils.getAndroidIdFromProvider(context, productId);
            if (TextUtils.isEmpty(val)) {
                return "";
            }
            return val;
        }
        return val;
    }

    /**
     * 获取IMEI
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // A cached value, including an empty one, is returned without touching the telephony
        // service.
        if (sImei != null) {
            String imeiS = sImei;
            if (!TextUtils.isEmpty(imeiS)) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            return sImei;
        }
        String result = null;

        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // From Android 10 the read is not attempted and the empty string is cached, so later calls
        // never query telephony there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            result = "";
        } else if (!adService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            // getImei exists from Android 8; older levels use getDeviceId.
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            if (result == null) {
                sImei = "";
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        // Whatever result holds is stored; when it is null (pre-init, permission denied, or
        // telephony returned null) the cache stays unset and the next call tries again.
        sImei = result;
        return result;
    }

    /**
     * 获取IMSI
     */
    public static String getIMSI(Context context) {
        String result;
        // Decides on the app's targetSdkVersion rather than the device level used by getIMEI, so
        // an app targeting Android 10 or higher returns the preset label even on older devices.
        // Nothing is cached.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            result = StringDecryptor.decrypt("");
        } else if (ContextCompat.checkSelfPermission(context,
                StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            // getSubscriberId returns null when the subscriber ID is unavailable, for example with
            // no SIM.
            result = tm.getSubscriberId();
        } else {
            result = StringDecryptor.decrypt("");
        }
        return result;
    }

    /***
     * 获取mac
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        String mac;

        // Below Android 6 the Wi-Fi service reports the MAC; on Android 6 (API 23) the first line
        // printed by a shell command is used; from API 24 a named network interface's hardware
        // address is formatted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }

        if (null != mac) {
            sMac = mac;
        }

        return mac;
    }

    /**
     * Returns empty for a null context but null when the connection info cannot be read; a
     * non-empty address is upper-cased with a fixed locale so the result does not depend on the
     * device language.
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecryptor.decrypt(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Returns the trimmed first line the command prints, or null if it prints nothing or cannot be
     * started.
     */
    private static String getMacAddress() {
        String line = "";
        String macSerial = null;
        try {
            Process pp = Runtime.getRuntime().exec(
                    StringDecryptor.decrypt(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // line starts as "" so the loop runs at least once; it ends after the first non-null
            // line or when the stream ends.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Walks the interfaces until one whose name matches, ignoring case; if the enumeration runs
     * out, nextElement throws and the catch returns an empty string.
     */
    private static String getMacFromHardware() {
        try {
            final Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            do {
                nif = all.nextElement();
                if (nif == null) {
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(StringDecryptor.decrypt("")));
            final byte[] macBytes = nif.getHardwareAddress();
            // Interfaces with no hardware address, or none readable, report an empty string.
            if (macBytes == null) {
                return "";
            }
            StringBuilder res1 = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte is formatted with the same pattern and joined; the final character of
                // the joined text is then removed.
                res1.append(String.format(StringDecryptor.decrypt(""), b));
            }
            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            return res1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回屏幕宽度和高度
     */
    public static String getDisplay(Context context) {
        // Metrics are in pixels for the current orientation, so width and height swap when the
        // device rotates.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Joins width, a separator from StringDecryptor, and height into one string.
        String resolution = TextHelper.newBuilderInt(width).append(StringDecryptor.decrypt("")).append(height).toString();
        return resolution;
    }

    /**
     * 返回屏幕宽度
     */
    public static int getDisplayWidth(Context context) {
        // Same lookup as getDisplay; each call queries the metrics afresh with no caching.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        return width;
    }

    /**
     * 返回屏幕高度
     */
    public static int getDisplayHeight(Context context) {
        // Same lookup as getDisplay, returning only the height in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        windowManager.getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        return height;
    }

    /**
     * Returns the SIM operator code (MCC followed by MNC) or the preset label when the context is
     * null or telephony throws; an empty operator from telephony is returned as is.
     */
    public static String getCnUser(Context context) {
        String provider = StringDecryptor.decrypt("");
        if (context != null) {
            try {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(StringDecryptor.decrypt(""));
                provider = manager.getSimOperator();
            } catch (Throwable t) { // NOSONAR 非法状态
            }
        }
        return provider;

    }

    /**
     * 获取ip
     */
    public static String getIPAddress(Context context) {
        // hostIp is the result for no service, no connected network, an unlisted transport, or a
        // mobile network with no non-loopback IPv4 address.
        ConnectivityManager cm = null;
        String hostIp = StringDecryptor.decrypt("");
        cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(StringDecryptor.decrypt(""));
        if (cm == null) {
            return hostIp;
        }
        NetworkInfo nwi = cm.getActiveNetworkInfo();
        if (nwi == null || !nwi.isConnected()) {
            return hostIp;
        }

        // On mobile the first non-loopback IPv4 address across all interfaces is taken, from
        // whichever interface enumerates first.
        if (nwi.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()
                                && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        } else if (nwi.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(StringDecryptor.decrypt(""));
            if (wm != null) {
                return intIP2StringIP(wm.getConnectionInfo().getIpAddress());
            }
        }
        return hostIp;
    }

    /**
     * 将整数型的ip地址按字节拼接成字符串
     */
    private static String intIP2StringIP(int ip) {
        // The int holds the first address byte in its lowest bits, so bytes are emitted low to
        // high; the & 0xFF mask keeps the arithmetic shift's sign bits out. Example: 0x0101A8C0
        // yields 192, 168, 1 and 1, with the first three going through TextHelper.appendIntDecoded
        // and the last appended directly.
        StringBuilder builder = new StringBuilder();
        TextHelper.appendIntDecoded(builder, (ip & 0xFF), "");
        TextHelper.appendIntDecoded(builder, ((ip >> 8) & 0xFF), "");
        TextHelper.appendIntDecoded(builder, ((ip >> 16) & 0xFF), "");
        return builder.append(((ip >> 24) & 0xFF)).toString();
    }

    /**
     * 获取位置
     */
    public static double[] getLocation(Context context) {
        // After the first success the cached fix is returned for good, so later movement is not
        // reflected.
        if (sLocation != null) {
            return sLocation;
        }
        // From Android 6 at least one of the two runtime permissions must be granted; null is
        // returned only when both are denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(context,
                    StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context,
                    StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED)) {
                return null;
            }
        }


        // Also null when both providers checked by isLocationServiceOpen are disabled.
        if (!isLocationServiceOpen(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context
                .getSystemService(StringDecryptor.decrypt(""));
        Location bestLocation = null;
        // Among the enabled providers' last known fixes the smallest accuracy radius wins, with no
        // regard to age. Example: fixes reporting 30 m and 12 m pick the 12 m one.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {

                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Stored longitude first, then latitude.
            sLocation = new double[]{bestLocation.getLongitude(),
                    bestLocation.getLatitude()};
            return sLocation;
        }
        return null;
    }

    /**
     * True when either of the two providers is enabled.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager alm = (LocationManager) context
                .getSystemService(StringDecryptor.decrypt(""));

        boolean firstEnabled = alm.isProviderEnabled(StringDecryptor.decrypt(""));

        boolean secondEnabled = alm
                .isProviderEnabled(StringDecryptor.decrypt(""));
        return firstEnabled || secondEnabled;
    }


    /**
     * Build.MANUFACTURER is trimmed and compared, ignoring case, with one manufacturer string; a
     * null manufacturer is replaced by a preset string first.
     */
    public static boolean isVivoPhone() {
        boolean vivo = false;
        String manufacturer = Build.MANUFACTURER;
        if (null == manufacturer) {
            manufacturer = StringDecryptor.decrypt("");
        } else {
            manufacturer = manufacturer.trim();
        }
        vivo = StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer);
        return vivo;
    }


    /**
     * Same normalization as the method above, but either of two manufacturer strings matches.
     */
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (null == manufacturer) {
            manufacturer = StringDecryptor.decrypt("");
        } else {
            manufacturer = manufacturer.trim();
        }

        return StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer)
                || StringDecryptor.decrypt("").equalsIgnoreCase(manufacturer);
    }

    /**
     * adb usb 调试开关
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Any nonzero value of the secure setting counts as on; a missing setting defaults to 0
        // and any exception reports false.
        int adbEnabled = 0;
        try {
            adbEnabled = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecryptor.decrypt(""), 0);
        } catch (Throwable tr) {
            return false;
        }
        return !(adbEnabled == 0);
    }

    /**
     * 开发者选项调试开关
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        // Same rule as isOpenUsbDebug for another secure setting: nonzero means on, missing means
        // off.
        int delopS = 0;
        try {
            delopS = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecryptor.decrypt(""), 0);
        } catch (Throwable tr) {
            return false;
        }
        return !(delopS == 0);
    }

    /**
     * 华为手机的共享开关是否打开
     */
    public static boolean isOpenHwShare(Context context) {
        // Only devices passing isHwPhone are checked at all.
        if (!isHwPhone()) {
            return false;
        }
        int hwS = 0;
        try {
            // This overload has no default, so a missing global setting throws
            // SettingNotFoundException and yields false; only the exact value 1 counts as on.
            hwS = Settings.Global.getInt(context.getContentResolver(),
                    StringDecryptor.decrypt(""));
        } catch (Throwable tr) {
            return false;
        }

        return hwS == 1;
    }

    /**
     * Reports a connected active network of any type; a null context, missing service or exception
     * all give false.
     */
    public static boolean isNetworkOK(Context context) {
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                boolean network_ready = info != null && info.isConnected();
                return network_ready;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否Wifi环境
     */
    public static boolean isWifiEnable(Context context) {
        // Like isNetworkOK but also requires the active network to be Wi-Fi, so Wi-Fi that is on
        // while mobile data carries traffic reports false.
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decrypt(""));
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                boolean network_ready;
                network_ready = info != null
                        && info.isConnected()
                        && (info.getType() == ConnectivityManager.TYPE_WIFI);
                return network_ready;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断sim卡是否存在
     */
    public static boolean isSimCardReady() {
        // A throw from PhoneUtils is treated as ready, so a failure never reports a missing SIM.
        boolean isSimCardReady = true;
        try {
            isSimCardReady = PhoneUtils.isSimCardReady();
        } catch (Throwable tr) {
            isSimCardReady = true;
        }
        return isSimCardReady;
    }

    /**
     * The mode of the second op check decides the result; only MODE_ALLOWED counts, so
     * MODE_DEFAULT, MODE_IGNORED or any exception report false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecryptor.decrypt(""));
            appOpsManager.checkOpNoThrow(StringDecryptor.decrypt(""), applicationInfo.uid, applicationInfo.packageName);
            int mode = appOpsManager.checkOpNoThrow(StringDecryptor.decrypt(""), applicationInfo.uid, applicationInfo.packageName);
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取CPU内核数
     */
    public static int getNumberOfCPUCores() {
        // Counts processors currently available to the VM, which can be fewer than the physical
        // cores.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Computed once per process, so a later configuration change is not picked up.
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            return sIsTablet;
        }
        sCheckTablet = true;
        sIsTablet = isPad(context);

        return sIsTablet;
    }

    private static boolean isPad(Context context) {
        // screenLayout packs several flags, so the size bits are masked out first; since
        // SIZE_LARGE is 3 and SIZE_XLARGE is 4, the >= test accepts both as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Null until the worker task in initUserAgent has run successfully.
     */
    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    /**
     * Schedules one background fetch of both agents; sHasGetUA is set right after scheduling, so
     * later calls return at once even if the task failed and left both null.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The HTTP agent comes from a JVM system property and the web agent from
                        // WebSettings; Throwable is caught because the WebView lookup can fail on
                        // devices where WebView is unavailable.
                        sUserAgentHttp = System.getProperty(StringDecryptor.decrypt(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable tt) {
                        tt.printStackTrace();
                    }
                }
            });
            sHasGetUA = true;
        }
    }

    /**
     * APP首次安装时间
     */
    public static long getInstallTime(Context context) {
        // Only a positive value counts as cached; firstInstallTime is in epoch milliseconds.
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        long firstInstallTime = 0;
        try {
            firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stores 0 when the package lookup fails, which the > 0 test treats as uncached.
        sfirstInstallTime = firstInstallTime;
        return firstInstallTime;
    }
}
