/*
 * Central constants for the SDK: a few shared parameter keys, server hosts in Net, request paths
 * in API, and storage paths in Path. Each string comes from StringDecryptor.decrypt when its
 * enclosing type is first initialized, so none is a compile-time constant and the compiler cannot
 * inline them. Path is the only part with mutable state. Its fields start on the external storage
 * root, and Path.init may switch them to an app-specific directory, so code reading them should
 * run after init.
 */
package com.xm.ark.base.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.eltaria.callshow.StringDecryptor;

public interface BaseConstants {
    /**
     * 通用参数
     */
    String APPNAME = StringDecryptor.decrypt("");

    String START_FROM = StringDecryptor.decrypt("");

    String KEY_ACTIVITY_ID = StringDecryptor.decrypt("");

    String KEY_ACTIVITY_ENTRANCE = StringDecryptor.decrypt("");

    /**
     * Reuses the separator from IConstants so the Path strings below can join segments without
     * qualifying it.
     */
    String SEPARATOR  = IConstants.SEPARATOR;

    /**
     * Hosts for release, test, pre-release and dev setups sit side by side; nothing in this
     * interface picks among them, so the code that builds a request decides which one it uses.
     */
    interface Net {

        String HOST = StringDecryptor.decrypt("");
        String TEST_HOST = StringDecryptor.decrypt("");
        String PRE_HOST = StringDecryptor.decrypt("");
        String DEV_HOST = StringDecryptor.decrypt("");

        String HOST_COMMERCE =StringDecryptor.decrypt("");
        String HOST_XMSENSORS= StringDecryptor.decrypt("");
        String HOST_SDK_YINGZHONGSHARE =StringDecryptor.decrypt("");

        String HOST_COMMERCE_NEW =StringDecryptor.decrypt("");

        String HOST_COMMERCE_NEW_TEST =StringDecryptor.decrypt("");

        String HOST_COMMERCE_NEW_TEST_HTTPS =StringDecryptor.decrypt("");
        //广告的请求host
        String HOST_COMMERCE_NEW_AD =StringDecryptor.decrypt("");
        //点击事件的请求host
        String HOST_CLICK =StringDecryptor.decrypt("");

        String HOST_HUSAN_TEST =StringDecryptor.decrypt("");
        String HOST_HUSAN_RELEASE =StringDecryptor.decrypt("");

        String HOST_INDICATOR_RELEASE =StringDecryptor.decrypt("");

        //jpush的通道
        String JPUSH_TEST =StringDecryptor.decrypt("");
        String JPUSH= StringDecryptor.decrypt("");
    }

    /**
     * 应用在sd卡上的存放目录
     */
    class Path {

        /**
         * Public static but not final, because init reassigns this field and the fields derived
         * from it. Their first values are computed once, when Path is first touched, from the
         * shared external storage root.
         */
        public static String SDCARD = Environment.getExternalStorageDirectory().getPath();
        //SD卡上的文件包路径
        public static String APP_PATH = SDCARD + SEPARATOR + StringDecryptor.decrypt("");
        //图片缓存路径
        public static String IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + StringDecryptor.decrypt("");
        //日志测试文件路径
        public static String LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + StringDecryptor.decrypt("");
        //下载App存放路径
        public static String DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + StringDecryptor.decrypt("");

        /**
         *  兼容Android 11储存方案适配
         *  targetVersion >= 30 判断 并且 当前系统版本 >= 30 并且 没有开启"所有文件访问权限"
         * */
        @TargetApi(Build.VERSION_CODES.R)
        public static void init(Context context) {
            // All three checks must hold. targetSdkVersion is the app's declared target, SDK_INT
            // is the running system, and isExternalStorageManager is asked last because it exists
            // only on API 30 and up, which the && short-circuit guarantees. When any check fails,
            // the root-based paths are kept.
            if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                            !Environment.isExternalStorageManager()) {
                // Switches the root to the app's own Documents folder, then rebuilds every derived
                // path in the same order as the field initializers. APP_PATH depends on SDCARD and
                // the other three depend on APP_PATH, so changing SDCARD alone would leave them on
                // the old root.
                SDCARD = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                //SD卡上的文件包路径
                APP_PATH = SDCARD + SEPARATOR + StringDecryptor.decrypt("");
                //图片缓存路径
                IMAGE_CACHE_PATH = APP_PATH + SEPARATOR + StringDecryptor.decrypt("");
                //日志测试文件路径
                LOG_TEST_FILE = APP_PATH + SEPARATOR + AppUtils.getAppPackageName() + StringDecryptor.decrypt("");
                //下载App存放路径
                DOWNLOAD_APP_PATH = APP_PATH + SEPARATOR + StringDecryptor.decrypt("");
            }
        }
    }


    /**
     * Request paths kept apart from the hosts in Net; nothing here joins the two, so callers
     * combine a host with one of these paths.
     */
    interface API {
        //获取规则列表
        String POSITION_CONFIG_RULELIST = StringDecryptor.decrypt("");

        //获取分组规则列表
        String POSITION_CONFIG_RULELIST_GROUP = StringDecryptor.decrypt("");

        String POSITION_CONFIG_RULELIST_PROTO = StringDecryptor.decrypt("");

        String POSITION_CONFIG_RULELIST_GROUP_PROTO = StringDecryptor.decrypt("");

        //获取广告位列表
        String POSITION_CONFIG_POSLIST = StringDecryptor.decrypt("");

        //获取分组广告位列表
        String POSITION_CONFIG_POSLIST_GROUP = StringDecryptor.decrypt("");

        //获取预加载配置列表
        String POSITION_CONFIG_PRE_LOAD_LIST = StringDecryptor.decrypt("");

        //获取预加载分组配置列表
        String POSITION_CONFIG_PRE_LOAD_LIST_GROUP = StringDecryptor.decrypt("");

        String POSITION_CONFIG_GLOBAL_CONFIG = StringDecryptor.decrypt("");
        String POSITION_CONFIG_GLOBAL_CONFIG2 = StringDecryptor.decrypt("");

        String SDK_CONFIG_GLOBAL_CONFIG = StringDecryptor.decrypt("");
        String SDK_CONFIG_GLOBAL_CONFIG_PB = StringDecryptor.decrypt("");

        String POSITION_CONFIG_RATE_POOL_CONFIG = StringDecryptor.decrypt("");

        String POSITION_CONFIG_RATE_POOL_CONFIG_GROUP = StringDecryptor.decrypt("");

        String UPLOAD_AD_TIMES = StringDecryptor.decrypt("");

        String UPLOAD_SHENCE_LIST = StringDecryptor.decrypt("");

        String UPLOAD_SHENCE_PROP = StringDecryptor.decrypt("");

        String LOG_COLLECT = StringDecryptor.decrypt("");

        String ERROR_AD = StringDecryptor.decrypt("");


        String UPLOAD_SHENCE_DATA =StringDecryptor.decrypt("");

        String UPLOAD_SHENCE_USER_PROPERTY =StringDecryptor.decrypt("");

        String ACCOUNT_CHECKSTATUS =StringDecryptor.decrypt("");

        String ACCOUNT_RESTORE_ACCOUNT =StringDecryptor.decrypt("");

        String DATA_GET_PACKAGE =StringDecryptor.decrypt("");

        String DATA_UPLOAD_PACKAGE =StringDecryptor.decrypt("");


        //隐私协议
        String PROTOCOL_AGREEMENT_CHANGE = StringDecryptor.decrypt("");

        String AUTO_STRATEGY_CONFIG = StringDecryptor.decrypt("");

        String AUTO_STRATEGY_CONFIG_V3 = StringDecryptor.decrypt("");

        String AUTO_STRATEGY_CONFIG_V3_PB = StringDecryptor.decrypt("");
        String AUTO_STRATEGY_CONFIG_PB = StringDecryptor.decrypt("");


    }
}
