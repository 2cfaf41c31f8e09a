/*
 * Coordinates the widget guide dialog through static state. prepare must run first: it installs
 * the view generator into both providers and moves state from -1 (never prepared) to PREPARING. On
 * API 26 and above it then fetches remote config at most once a day, passing through REQUESTING
 * until DONE. checkAndShowGuideConfirmDialog runs showGuideIfNeeded at once when state is DONE;
 * otherwise it stores it as pendingAction, which handleConfigResponse posts to the UI thread once
 * the request ends. showGuideIfNeeded checks four WidgetSpUtil flags and either shows
 * WidgetGuideDialog and records it, or calls onSkipShow.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;

import org.json.JSONObject;

public class WidgetApi {

    private static final int STATE_PREPARING = 0;
    private static final int STATE_REQUESTING = 1;
    private static final int STATE_DONE = 2;
    /**
     * -1 means prepare has never run; checkAndShowGuideConfirmDialog throws IllegalStateException
     * in that state on API 26 and above.
     */
    private static int state = -1;
    /**
     * Holds only the latest deferred check, so a second call made before the response arrives
     * replaces the first.
     */
    private static Runnable pendingAction;

    /**
     * 检测并显示引导弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, WidgetApi.CheckCallback callback) {
        // Same as the four-argument form with a null dialog builder.
        WidgetApi.checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 需在 checkAndShowGuideConfirmDialog 之前调用
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // Set before any early return, so even the below-O path leaves state past -1.
        state = STATE_PREPARING;
        setWidgetViewGenerator(generator);

        // 比 O 版本低, 切直接关闭, 不需要提示
        if (Build.VERSION.SDK_INT < 26) {
            Logger.logInfo(NewAppWidget.TAG, StringDecryptor.decrypt(""));
            state = STATE_DONE;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // Only one request per day: saveToday is written only on success in handleConfigResponse,
        // so a failed request lets a later prepare retry on the same day.
        if (!spUtil.isMarkedToday()) {
            state = STATE_REQUESTING;
            Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
            WidgetNetController controller = new WidgetNetController(context);
            // Both the success and error callbacks end in handleConfigResponse, so state reaches
            // DONE whichever one the controller invokes.
            controller.requestData(item -> {
                handleConfigResponse(context, true, item, null);
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }, error -> {
                handleConfigResponse(context, false, null, error);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
            });
        } else {
            Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
            state = STATE_DONE;
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 设置一个点击目标页面，默认为启动页面
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> targetClass) {
        // A null target is ignored, leaving any earlier target, or the launch-intent default, in
        // place.
        if (targetClass != null) {
            EmptyWidget.updateWithTarget(context, targetClass);
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves any earlier registrations in place; a non-null one is wired into
        // both providers.
        if (generator != null) {
            // Adapts the generator into NewAppWidget's listener; every lifecycle method forwards
            // unchanged with its from value.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int from) {
                    generator.onDisable(context, from);
                    if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onEnable(Context context, int from) {
                    generator.onEnable(context, from);
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                }

                @Override
                public void onReceive(Context context, Intent intent, int from) {
                    generator.onReceive(context, intent, from);
                    if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int from) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, from);
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    // The generator's view becomes the whole NewAppWidget view inside
                    // updateWidget.
                    RemoteViews builder = generator.generateWidgetView(context);
                    if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    return builder;
                }
            });
            // The same generator also receives EmptyWidget's lifecycle calls, told apart by their
            // from value.
            EmptyWidget.setWidgetCallback(generator);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
    }

    /**
     * 显示引导弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, WidgetApi.CheckCallback callback, @Nullable WidgetGuideDialog.Builder builder) {
        // 比 O 版本低, 切直接关闭, 不需要提示
        if (Build.VERSION.SDK_INT < 26) {
            // This check comes before the state check, so below O onSkipShow is called even if
            // prepare never ran.
            Logger.logInfo(NewAppWidget.TAG, StringDecryptor.decrypt(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (state == -1) {
            throw new IllegalStateException(StringDecryptor.decrypt(""));
        }
        // PREPARING or REQUESTING defers the check until handleConfigResponse marks DONE; after a
        // same-day cached prepare or a finished request it runs at once.
        if (state != STATE_DONE) {
            pendingAction = () -> {
                showGuideIfNeeded(context, fragmentManager, callback, builder);
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            };
        } else {
            showGuideIfNeeded(context, fragmentManager, callback, builder);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 即时化更新配置
     */
    private static void handleConfigResponse(Context context, boolean success, JSONObject jsonObject, VolleyError error) {
        // On success, today is marked and two booleans are read; optBoolean yields false for a
        // missing key, so a response without them turns both settings off.
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.saveToday();
            Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt("") + jsonObject);
            boolean on = jsonObject.optBoolean(StringDecryptor.decrypt(""));
            boolean down = jsonObject.optBoolean(StringDecryptor.decrypt(""));
            spUtil.saveEnabled(on);
            spUtil.saveEnabledSilently(down);
        } else {
            error.printStackTrace();
        }
        // DONE is set on failure too, so a deferred check still runs, using whatever flags were
        // stored earlier.
        state = STATE_DONE;
        // 如果有 pending 的任务，调用
        if (pendingAction != null) {
            // Posted to the UI thread because the deferred check may show a dialog; the field is
            // read when the post runs and cleared afterwards, so a deferred check fires once.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            });
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 判断是否显示引导弹窗
     */
    private static void showGuideIfNeeded(Context context, FragmentManager fragmentManager, WidgetApi.CheckCallback callback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean hasRemind = spUtil.isFlagSet();
        boolean bySwitch = spUtil.isEnabledByDefault();
        boolean closed = spUtil.isSwitchOn();
        boolean shown = spUtil.isAlreadyShownToday();
        // Any one of the four conditions skips the dialog, and the first true one in this order
        // picks the log message. Example: no flag set, default switch on, switch not on and not
        // shown today falls through to the show branch.
        if (hasRemind || !bySwitch || closed || shown) {
            if (hasRemind) {
                // 永久设置了不再提醒，忽略显示
                Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!bySwitch) {
                // 没有打开全局开关，忽略显示
                Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (closed) {
                // 布局贴片开关关闭，忽略显示
                Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (shown) {
                // 今天显示过了，忽略
                Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }
        } else { // 可以显示
            // The caller's callback is handed to the dialog here, so onSkipShow is called only on
            // the paths above.
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            // 上报
            StatisticsReporter.getInstance(context).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // The showing is recorded in WidgetSpUtil only after the dialog is shown and the event
            // reported.
            spUtil.saveTodayCount();
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Callers get onSkipShow whenever no dialog is shown, and being a dismiss listener the same
     * object can be handed to WidgetGuideDialog.show when one is.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        /**
         * 不显示引导时的回调
         */
        void onSkipShow();
    }
}
