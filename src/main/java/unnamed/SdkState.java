/*
 * Static entry points shared across the SDK; the class holds no state of its own. Several public
 * methods are aliases of one another and forward to the same private helper. The dialog reporters
 * build a two-field JSONObject and dispatch it through StatisticsReporter, while the load reporter
 * adds three fields. Other groups wrap MMKV, Base64, reflective system-property reads, Flyme
 * detection, dp conversion, permission-layout lookup, Sensors Data tracking, SDK and settings
 * flags, a locale check and query parameters added to a URL.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * SDK 运行状态与若干公共入口：隐私弹窗统计、键值存储、ROM 判断、权限修复页的统计与样式、广告开关等。
 */
public final class SdkState {

    private SdkState() {
    }

    // ── 隐私弹窗统计 ─────────────────────────────────────────────────────

    /**
     * 隐私弹窗展示。
     *
     * @param dialogType 弹窗类型
     */
    public static void reportDialogShow(int dialogType) {
        // Show events go through the click helper with button 0; onDialogShow below is an
        // identical alias.
        reportDialogEvent(dialogType, 0);
    }

    public static void onDialogShow(int dialogType) {
        reportDialogEvent(dialogType, 0);
    }

    /**
     * 隐私弹窗按钮点击。
     *
     * @param dialogType 弹窗类型
     * @param button     按钮序号
     */
    public static void reportDialogClick(int dialogType, int button) {
        // reportDialogClick and onDialogButtonClick forward the same two arguments to the same
        // helper.
        reportDialogEvent(dialogType, button);
    }

    public static void onDialogButtonClick(int dialogType, int button) {
        reportDialogEvent(dialogType, button);
    }

    /**
     * 隐私弹窗中协议/政策链接的点击。
     *
     * @param dialogType 弹窗类型
     * @param link       链接序号（1 协议，2 政策）
     */
    public static void reportAgreementClick(int dialogType, int link) {
        // reportAgreementClick, reportClick and onDialogLinkClick all send the link index through
        // reportLinkEvent.
        reportLinkEvent(dialogType, link);
    }

    public static void reportClick(int dialogType, int link) {
        reportLinkEvent(dialogType, link);
    }

    public static void onDialogLinkClick(int dialogType, int link) {
        reportLinkEvent(dialogType, link);
    }

    private static void reportDialogEvent(int dialogType, int button) {
        JSONObject data = new JSONObject();
        // If put throws, the stack trace is printed and the event is still dispatched with
        // whatever fields were added before the failure.
        try {
            data.put(StringDecryptor.decrypt(""), dialogType);
            data.put(StringDecryptor.decrypt(""), button);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Utils.getApp supplies the application context, so callers do not have to pass one.
        StatisticsReporter.getInstance(Utils.getApp()).dispatchEvent(StringDecryptor.decrypt(""), data);
    }

    private static void reportLinkEvent(int dialogType, int link) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), dialogType);
            data.put(StringDecryptor.decrypt(""), link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.getInstance(Utils.getApp()).dispatchEvent(StringDecryptor.decrypt(""), data);
    }

    /**
     * 设备指纹加载结果的统计。
     *
     * @param success    是否取到结果
     * @param code       结果码（无则 -1）
     * @param costMillis 耗时（毫秒）
     */
    public static void recordLoad(boolean success, int code, long costMillis) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), success);
            data.put(StringDecryptor.decrypt(""), code);
            data.put(StringDecryptor.decrypt(""), costMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success flag, result code and cost are sent as boolean, int and long fields of a
        // single event.
        StatisticsReporter.getInstance(Utils.getApp()).dispatchEvent(StringDecryptor.decrypt(""), data);
    }

    // ── 键值存储 ─────────────────────────────────────────────────────────

    /**
     * 以 id 打开一份独立的 MMKV 存储。
     */
    public static MMKV mmkvWithId(String id) {
        // Each call asks MMKV for the instance with this id, and getStorage does the same.
        // MMKV.initialize must have run before either call, or MMKV throws.
        return MMKV.mmkvWithID(id);
    }

    public static MMKV getStorage(String id) {
        return MMKV.mmkvWithID(id);
    }

    // ── 编码 ────────────────────────────────────────────────────────────

    /**
     * Base64 解码。
     *
     * @param input Base64 文本
     * @param flags {@link Base64} 的标志位
     */
    public static byte[] toBytes(String input, int flags) {
        // Base64.decode throws IllegalArgumentException on malformed input, and the flags must
        // match the ones the encoder used, for example URL_SAFE or NO_WRAP.
        return Base64.decode(input, flags);
    }

    // ── ROM ─────────────────────────────────────────────────────────────

    /**
     * 读取系统属性，读不到时返回 {@code null}。
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; its
            // get(String) returns an empty string for an unset key.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // An empty value is converted to null, so callers only need to test for null.
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            // Any reflection failure also yields null instead of an exception.
            return null;
        }
    }

    /**
     * 是否魅族 Flyme 系统（悬浮窗权限需单独判断）。
     */
    public static boolean isSpecialRom() {
        String display = Build.DISPLAY;
        // Build.DISPLAY is checked first, and the ro.build.display.id property is the fallback;
        // both are matched case-insensitively on the substring flyme.
        if (!TextUtils.isEmpty(display) && display.toLowerCase(Locale.ROOT).contains("flyme")) {
            return true;
        }
        String displayId = getSystemProperty("ro.build.display.id");
        return displayId != null && displayId.toLowerCase(Locale.ROOT).contains("flyme");
    }

    // ── 权限修复页 ───────────────────────────────────────────────────────

    public static int dpToPx(Context context, int dp) {
        // A null context falls back to the application from Utils.getApp.
        Context ctx = context != null ? context : Utils.getApp();
        // applyDimension multiplies the dp value by the display density, and the int cast
        // truncates, so 10 dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics());
    }

    /**
     * 进度文字中强调色的 html 色值（#RRGGBB），取自应用主题的 colorAccent。
     *
     * @param style 权限页样式
     */
    public static String getAccentColor(int style) {
        return AdConfig.getAccentColor(style);
    }

    /**
     * 权限修复进度页的布局；样式 n（n > 0）对应 {@code fragment_permission_process_style<n>}，
     * 没有该样式的布局时用 {@code fragment_permission_process}。
     */
    public static int getProgressLayoutId(int style) {
        Context context = Utils.getApp();
        String base = "fragment_permission_process";
        int id = 0;
        if (style > 0) {
            // getIdentifier returns 0 when no resource has that name; for style 2 it looks up
            // fragment_permission_process_style2 in the app's own package.
            id = context.getResources().getIdentifier(base + "_style" + style, "layout", context.getPackageName());
        }
        // A style of 0 or below, or a missing styled layout, falls back to the base layout; if
        // that is also missing, the result is 0.
        if (id == 0) {
            id = context.getResources().getIdentifier(base, "layout", context.getPackageName());
        }
        return id;
    }

    /**
     * 权限类型对应的统计码；类型无效时为 0（不上报）。
     */
    public static int getStatCode(int permissionType) {
        // Positive types pass through unchanged and zero or negative types map to 0, so type 3
        // gives 3 and -1 gives 0.
        return permissionType > 0 ? permissionType : 0;
    }

    public static void trackPermissionResult(String eventName, int statCode, boolean granted) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), statCode);
            data.put(StringDecryptor.decrypt(""), granted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This result goes to Sensors Data through trackEvent, not to StatisticsReporter like the
        // dialog events above.
        trackEvent(eventName, data);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // sharedInstance returns the Sensors Data singleton, and track records the event name with
        // the given properties.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    // ── 状态与开关 ───────────────────────────────────────────────────────

    /**
     * 广告 SDK 已初始化。
     */
    public static boolean isReady() {
        // isReady and isSdkReady perform the same check of AdCoreSdk.isInitialized.
        return AdCoreSdk.isInitialized();
    }

    public static boolean isSdkReady() {
        return AdCoreSdk.isInitialized();
    }

    /**
     * 非受限模式（审核/受限模式下隐藏引导类界面）。
     */
    public static boolean isEnabled() {
        // Both flags invert AppSettings values, so true means the restriction or the ad switch is
        // off.
        return !AppSettings.isRestrictedMode();
    }

    public static boolean isAdEnabled() {
        return !AppSettings.isAdDisabled();
    }

    /**
     * 中国大陆地区的系统区域设置。
     */
    public static boolean isDomesticBuild() {
        // Only the country code of the default locale is compared, against Locale.CHINA's CN; the
        // language is ignored, so zh_CN and en_CN both return true.
        return Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }

    // ── 网页路径 ─────────────────────────────────────────────────────────

    /**
     * 在网页地址上附加活动入口与来源参数。
     */
    public static String buildAdPath(String url, SceneAdPath adPath) {
        // An empty url or a null path returns the url unchanged, including a null url.
        if (TextUtils.isEmpty(url) || adPath == null) {
            return url;
        }
        // Each query parameter is appended only when its SceneAdPath value is non-empty.
        // appendQueryParameter encodes the value and keeps any parameters already in the URL.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(adPath.getActivityEntrance())) {
            builder.appendQueryParameter(StringDecryptor.decrypt(""), adPath.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(adPath.getActivitySource())) {
            builder.appendQueryParameter(StringDecryptor.decrypt(""), adPath.getActivitySource());
        }
        return builder.build().toString();
    }
}
