/*
 * Handles start requests that carry a widget click type and keeps widgets refreshed while the
 * service is alive. onStartCommand reads the type from the intent extras and, for the 1x1 or 3x1
 * click type, reports a statistics event and writes a verbose log under NewAppWidget.TAG. The
 * Handler runs a self-rescheduling loop: a message with what == 1 calls NewAppWidget.refreshAll
 * and posts itself again 3000 ms later, and onDestroy removes pending messages so the loop ends
 * with the service. The service cannot be bound.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsReporter;

public class  AppWidgetUpdateService extends Service {

    /**
     * Keys for the extras read in onStartCommand; callers building the start intent must use these
     * same constants.
     */
    public static final String EXTRA_TYPE = StringDecryptor.decrypt("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecryptor.decrypt("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecryptor.decrypt("");
    
    /**
     * Values compared against the EXTRA_TYPE extra; a type that matches neither leaves
     * onStartCommand without any event or log.
     */
    public static final String TYPE_3X1_CLICK = StringDecryptor.decrypt("");
    public static final String TYPE_1X1_CLICK = StringDecryptor.decrypt("");


    /**
     * Tied to the looper of the thread that created the service. Each what == 1 message refreshes
     * and queues the next, so exactly one pending message keeps the loop alive.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                NewAppWidget.refreshAll(AppWidgetUpdateService.this);
                // Reposting before returning makes the refresh repeat every 3 seconds, for example
                // at 0 s, 3 s and 6 s, until the message is removed.
                sendEmptyMessageDelayed(1, 3000);
            }
            if (Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecryptor.decrypt("");
        // Without this the queued message would keep calling refreshAll with a destroyed service
        // as the context.
        handler.removeMessages(1);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes the start request to the Sensors Data analytics hook before the extras are
        // examined.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecryptor.decrypt("");
        // the intent is null when the system restarts a sticky service
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getString returns null when the key is absent; the equals checks below are
                // called on the constants, so a null type just matches nothing.
                String type = extras.getString(EXTRA_TYPE);
                extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
                extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
                if (TYPE_1X1_CLICK.equals(type)) {
                    StatisticsReporter
                            .getInstance(this).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                    if (67108864L>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else if (TYPE_3X1_CLICK.equals(type)) {
                    StatisticsReporter
                            .getInstance(this).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    Logger.logVerbose(NewAppWidget.TAG, StringDecryptor.decrypt(""));
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
        // The value from Service.onStartCommand decides how the system restarts the service after
        // it is killed, and that is the case in which the intent arrives null.
        int i = super.onStartCommand(intent, flags, startId);
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    @Override
    public IBinder onBind(Intent intent) {
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

}
