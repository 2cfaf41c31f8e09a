/*
 * Shows a full-screen incoming-call overlay window through WindowManager and removes it again.
 * getInstance stores the caller's context in a static field and lazily creates one shared manager,
 * whose WindowManager comes from the context passed on that first call. show picks a theme (the
 * contact's own theme first, else the current setting), turns it into a media path and a type,
 * builds either VivoCallView (for a fixed set of vivo models) or CallView, and adds it with
 * overlay layout params. dismiss removes whichever view is held. The isShowing flag makes show do
 * nothing until dismiss clears it.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.utils.DebugLog;
import com.eltaria.callmodule.data.local.dao.ThemeDao;
import com.eltaria.callmodule.data.model.ThemeData;
import com.eltaria.callmodule.util.CallSettings;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.reflect.Field;

import unnamed.AdConfig;
import unnamed.StoragePaths;

/**
 * 实现来电界面弹窗显示和隐藏
 */
public class CallOverlayManager {

    /**
     * The one shared manager, created lazily under the class lock in getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static CallOverlayManager instance;

    /**
     * Set by the non-vivo path of show and cleared by dismiss.
     */
    private CallView callView;
    /**
     * Set by the vivo path of show and cleared by dismiss.
     */
    private VivoCallView vivoCallView;
    private final WindowManager windowManager;
    /**
     * True from a successful addView until dismiss; while true, show returns at once.
     */
    private boolean isShowing = false;
    /**
     * Overwritten by every getInstance call, so show and dismiss use the latest context, while
     * windowManager stays bound to the context seen when the instance was created.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;

    /**
     * Cached height in pixels; 0 means not resolved yet, so a failed lookup is tried again on the
     * next call.
     */
    private static int barHeight;

    /**
     * Resolves the status bar height once through reflection and caches it; later calls return the
     * cache, and a null Resources returns the current cache (0 if never resolved).
     */
    public static int getStatusBarHeight(Resources resources) {
        if (barHeight <= 0 && resources != null) {
            try {
                // The class name is built at runtime; the class is instantiated, and one of its
                // public fields is read as a resource id.
                Class<?> c = Class.forName(StringDecryptor.decrypt(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecryptor.decrypt(""));
                // The field value goes through toString and parseInt, so a non-numeric value
                // throws and is caught below.
                int id = Integer.parseInt(field.get(obj).toString());
                barHeight = resources.getDimensionPixelSize(id);
            } catch (Exception e) {
                // Any failure leaves barHeight at 0, so the overlay is then neither shifted up nor
                // made taller by a status bar amount.
                e.printStackTrace();
            }
        }
        return barHeight;
    }

    /**
     * True only when the stored context is an Activity that is finishing or destroyed; an
     * application or service context always gives false.
     */
    private boolean isActivityGone() {
        if (appContext != null && (appContext instanceof Activity)) {
            return ((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed();
        } else {
            return false;
        }
    }

    /**
     * Reads the static appContext, so it must already be set, which getInstance does before
     * construction.
     */
    private CallOverlayManager() {
        windowManager = (WindowManager) appContext.getSystemService(StringDecryptor.decrypt(""));
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists; appContext is
     * replaced even when an instance already exists.
     */
    public static CallOverlayManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (CallOverlayManager.class) {
                if (instance == null) {
                    instance = new CallOverlayManager();
                }
            }
        }
        return instance;
    }

    public void show(String phoneNumber) {
        // 部分vivo机型使用VivoCallView
        boolean isVivoOrOpPhone = (RomUtils.isVivo() && (Build.MODEL.equals(StringDecryptor.decrypt("")) || Build.MODEL.equals(StringDecryptor.decrypt(""))
                || Build.MODEL.equals(StringDecryptor.decrypt("")) || Build.MODEL.equals(StringDecryptor.decrypt(""))
                || Build.MODEL.equals(StringDecryptor.decrypt("")) || Build.MODEL.equals(StringDecryptor.decrypt(""))
                || Build.MODEL.equals(StringDecryptor.decrypt(""))));
        // True only when RomUtils reports vivo and Build.MODEL equals one of the seven listed
        // model strings; every other device takes the CallView branch, which repeats the same
        // theme selection.
        if (isVivoOrOpPhone) {
            // Gives up when an overlay is already up, the stored Activity is gone, or
            // CallSettings.isFlagOne() is false.
            if (isShowing || isActivityGone() || !CallSettings.isFlagOne())
                return;
            DebugLog.logInfo(StringDecryptor.decrypt(""));
            // A per-contact theme is looked up only for a non-empty number; a null or empty number
            // falls through to the global theme.
            ThemeData themeData = !TextUtils.isEmpty(phoneNumber) ? ThemeDao.getSingleContactTheme(phoneNumber) : null;
            String videoSource = null;
            int type = 0;
            // Type 0 goes with a downloaded video and 1 with a downloaded image. For example, a
            // contact theme that is a video whose video has not downloaded, but whose image has,
            // gives buildFilePath(id) and type 1.
            if (themeData != null) {
                if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.buildDirFilePath(themeData.getId());
                    type = 0;
                } else if (themeData.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.buildFilePath(themeData.getId());
                    type = 1;
                }

            } else {
                // The global theme uses fixed directory paths instead of id-based ones; a null
                // theme leaves videoSource null.
                themeData = ThemeDao.getCurrentSettingTheme();
                if (themeData == null) {

                } else if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.getDirPath();
                    type = 0;
                } else if (themeData.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.getRootDirPath();
                    type = 1;
                }

            }

            // Without media the overlay still shows, as type 1 with a null source, only when this
            // app is the default dialer; otherwise nothing is shown.
            if (TextUtils.isEmpty(videoSource)) {
                if (SystemUtil.isDefaultDialer(appContext))
                    type = 1;
                else
                    return;
            }
            vivoCallView = new VivoCallView(appContext);
            vivoCallView.setPhoneNumber(phoneNumber);
            vivoCallView.setType(type);
            vivoCallView.setVideoSource(videoSource);
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            // Below Android 8.0 TYPE_SYSTEM_ALERT is used; from 8.0 on, apps must use
            // TYPE_APPLICATION_OVERLAY.
            wl.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // For one specific model an accessibility permission status is queried with (32, 4);
            // any result other than 3 drops FLAG_SHOW_WHEN_LOCKED from the flags.
            if (Build.MODEL.equals(StringDecryptor.decrypt(""))) {
                int permissionStatus = AccessibilityPermissionChecker.getPermissionStatus(appContext, 32, 4);
                boolean flag = permissionStatus != 3;
                if (flag) {
                    // The vivo flags include FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE, so touches
                    // and key input pass through the overlay to the windows beneath it.
                    wl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                } else
                    wl.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            } else
                wl.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wl.format = PixelFormat.RGBA_8888;
            wl.gravity = Gravity.LEFT | Gravity.TOP;
            wl.x = 0;
            // The window starts one status bar height above the top and is that much taller, so it
            // covers the status bar. Example: bar 72 px, screen 2340 px, extra 0 gives y = -72 and
            // height 2412.
            wl.y = -getStatusBarHeight(appContext.getResources());
            float density = QMUIDisplayHelper.DENSITY;
            wl.width = appContext.getResources().getDisplayMetrics().widthPixels;
            wl.height = (int) (AdConfig.getExtraHeight(appContext) + QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()));
            // isShowing is set only after addView returns, so if addView throws the flag stays
            // false.
            windowManager.addView(vivoCallView, wl);
            isShowing = true;
        } else {
            if (isShowing || isActivityGone() || !CallSettings.isFlagOne())
                return;
            DebugLog.logInfo(StringDecryptor.decrypt(""));
            ThemeData themeData = !TextUtils.isEmpty(phoneNumber) ? ThemeDao.getSingleContactTheme(phoneNumber) : null;
            String videoSource = null;
            int type = 0;
            if (themeData != null) {
                if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.buildDirFilePath(themeData.getId());
                    type = 0;
                } else if (themeData.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.buildFilePath(themeData.getId());
                    type = 1;
                }

            } else {
                themeData = ThemeDao.getCurrentSettingTheme();
                if (themeData == null) {

                } else if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.getDirPath();
                    type = 0;
                } else if (themeData.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.getRootDirPath();
                    type = 1;
                }

            }

            if (TextUtils.isEmpty(videoSource)) {
                if (SystemUtil.isDefaultDialer(appContext))
                    type = 1;
                else
                    return;
            }
            callView = new CallView(appContext);
            callView.setPhoneNumber(phoneNumber);
            callView.setType(type);
            callView.setVideoSource(videoSource);
            // The adapter gets this manager so the view's user-action callbacks can reach it.
            callView.setOnUserActionListener(new CallActionAdapter(this));
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // Unlike the vivo path, there are no NOT_TOUCHABLE or NOT_FOCUSABLE flags, so this
            // view gets touches and focus.
            wl.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            wl.format = PixelFormat.RGBA_8888;
            wl.gravity = Gravity.LEFT | Gravity.TOP;
            wl.x = 0;
            wl.y = -getStatusBarHeight(appContext.getResources());
            float density = QMUIDisplayHelper.DENSITY;
            wl.width = appContext.getResources().getDisplayMetrics().widthPixels;
            wl.height = (int) (AdConfig.getExtraHeight(appContext) + QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()));
            windowManager.addView(callView, wl);
            isShowing = true;
        }

    }

    /**
     * Also runs when the stored Activity is gone, even with isShowing false. Each held view is
     * removed synchronously with removeViewImmediate, and both fields and the flag are cleared so
     * the next show can proceed.
     */
    public void dismiss() {
        if (isShowing || isActivityGone()) {
            DebugLog.logInfo(StringDecryptor.decrypt(""));
            if (vivoCallView != null)
                windowManager.removeViewImmediate(vivoCallView);
            if (callView != null)
                windowManager.removeViewImmediate(callView);
            vivoCallView = null;
            callView = null;
            isShowing = false;
        }
    }


}
