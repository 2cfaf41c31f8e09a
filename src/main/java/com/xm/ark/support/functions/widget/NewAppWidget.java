/*
 * Renders a widget whose views come from a registered IWidgetUpdateListener, or else from a layout
 * found by resource name in the host package, falling back to the bundled new_app_widget layout.
 * updateWidget is the single render path: onUpdate calls it per id, and refreshAll calls it with
 * NULL_ID to repaint every instance through the provider's ComponentName. The listener is static
 * state installed by setIWidgetUpdateListener, which WidgetApi.setWidgetViewGenerator calls.
 * onEnabled records the showing in WidgetSpUtil, reports statistics and may request an EmptyWidget
 * shortcut, while onDisabled clears the stored no-remind flag.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;

public class NewAppWidget extends AppWidgetProvider {

    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Sentinel that refreshAll passes; updateWidget compares against it to choose a per-id update
     * or an update of all instances.
     */
    public final static int NULL_ID = -999;

    static void refreshAll(Context context) {
        // A null manager makes updateWidget fetch one from the application context, so callers
        // need only a Context.
        updateWidget(context, null, NULL_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
    }

    private static void updateWidget(Context context, AppWidgetManager widgetManager, int appWidgetId) {
        if (widgetManager == null) {
            widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Construct the RemoteViews object
        RemoteViews views;
        // A registered listener takes priority, and its returned views are used whole; the name
        // lookup below runs only when none is set.
        if (updateListener != null) {
            // 如果外部实现了自己的 Remote View
            views = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logInfo(TAG, StringDecryptor.decrypt(""));
            String pkgName = context.getPackageName();
            int mainLayoutId = context.getResources().getIdentifier(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""), context.getPackageName());
            // getIdentifier returns 0 when no matching resource exists in the host package, so the
            // <= 0 check switches to the bundled layout.
            if (mainLayoutId <= 0) {
                mainLayoutId = R.layout.new_app_widget;
            }
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            views = new RemoteViews(pkgName, mainLayoutId);
        }
        Logger.logVerbose(TAG, StringDecryptor.decrypt("") + appWidgetId);
        // 更新控件
        if (appWidgetId != NULL_ID) {
            widgetManager.updateAppWidget(appWidgetId, views);
        } else {
            widgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), views);
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * Static and shared across provider instances; stays null until a generator is registered, in
     * which case the default layout path is used.
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * 设置回调
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener widgetUpdateListener) {
        updateListener = widgetUpdateListener;
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onDisabled(Context context) {
        StringDecryptor.decrypt("");
        // onDisabled runs when the last instance is removed, so the no-remind flag is reset for
        // the next placement.
        WidgetSpUtil.getInstance(context).clearNoRemind();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
    }

    @Override
    public void onEnabled(Context context) {
        StringDecryptor.decrypt("");
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // Marks the showing before any of the flag checks below run.
        widgetSpUtil.markShown();
        StatisticsReporter.getInstance(context).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // The EmptyWidget shortcut is requested only when both the default-enabled and no-remind
        // flags are true; the other two branches only log.
        if (spUtil.isEnabledByDefault()) {
            if (spUtil.isNoRemind()) {
                try {
                    AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
                } catch (Exception e) {
                    // Failures from the shortcut request are printed and swallowed, so the event
                    // below is still reported and the listener still receives onEnable.
                    e.printStackTrace();
                }
                StatisticsReporter.getInstance(context).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                Logger.logInfo(TAG, StringDecryptor.decrypt(""));
            }
        } else {
            Logger.logInfo(TAG, StringDecryptor.decrypt(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)System.out.println("i am a java");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // As in EmptyWidget, super.onReceive dispatches to the lifecycle methods before the
        // listener gets the raw intent.
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecryptor.decrypt("");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id is rendered separately through updateWidget, so a registered listener's
            // onWidgetUpdate is called once per id.
            updateWidget(context, appWidgetManager, appWidgetId);
            for (int i = 0; i < 10; i++) {}
        }
        if (updateListener != null) {
            // Runs after every id has been rendered; from is 1 for this provider.
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 回调接口
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        /**
         * 需要构造对应的控件
         */
        RemoteViews onWidgetUpdate(Context context);
    }
}
