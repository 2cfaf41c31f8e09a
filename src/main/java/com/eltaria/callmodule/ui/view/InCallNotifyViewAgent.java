/*
 * Wraps the RemoteViews of the ongoing in-call notification. The constructor writes the speaker
 * label, attaches broadcast PendingIntents for the voice and hang-up buttons, and records itself
 * as the static instance returned by getInstance, which stays null until the first construction
 * and is replaced by every later one. The setters only change the RemoteViews' text; the change
 * reaches the screen when show() posts the notification again under the same id.
 */
package com.eltaria.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.call.CallManager;
import com.eltaria.callmodule.call.InCallActionReceiver;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.NotificationChannelHelper;

public class InCallNotifyViewAgent {

    /**
     * A fixed id, so every show() call replaces the same notification instead of adding another.
     */
    public static final int NOTIFY_ID = 10295;

    private static InCallNotifyViewAgent mInstance;
    private final RemoteViews mRemoteView;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews rv, Context context) {
        mInstance = this;

        this.mRemoteView = rv;
        // Runs before the click intents are attached and reads the current speaker state from
        // CallManager.
        updateVoiceState();

        //设置点击事件
        Intent intentVoice = new Intent(context, InCallActionReceiver.class);
        // setComponent replaces the class given to the constructor, so the voice broadcast targets
        // the package and class name set here.
        intentVoice.setComponent(new ComponentName(context.getPackageName(), StringDecryptor.decrypt("")));
        intentVoice.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Intent intentHandup = new Intent(context, InCallActionReceiver.class);
        intentHandup.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        int reqVoiceId = R.id.incall_voice_tv;
        // Each tracking hook receives the same arguments as the getBroadcast call it surrounds.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intentVoice, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1 and 10 keep the two PendingIntents separate, because extras are not part
        // of a PendingIntent's identity; FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // one.
        PendingIntent piVoice = PendingIntent.getBroadcast(context, 1, intentVoice, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(piVoice, context, 1, intentVoice, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(reqVoiceId, piVoice);
        int reqHandupId = R.id.incall_handup_tv;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, intentHandup, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent piHandup = PendingIntent.getBroadcast(context, 10, intentHandup, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(piHandup, context, 10, intentHandup, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(reqHandupId, piHandup);
    }

    public static InCallNotifyViewAgent getInstance() {
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        return mRemoteView;
    }

    /**
     * 发出（或以同一 id 更新）通话中通知，内容为本 RemoteViews
     */
    public void show(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is ensured before notify because from Android 8 a notification needs an
        // existing channel.
        NotificationChannelHelper.createChannel(context, nm);
        // Ongoing keeps the notification from being swiped away, and the custom view shows
        // whatever text the setters last wrote.
        nm.notify(NOTIFY_ID, new NotificationCompat.Builder(context, NotificationChannelHelper.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setCustomContentView(mRemoteView)
                .build());
    }

    public void setNumber(String number) {
        // Null only when the constructor received a null RemoteViews; call show() afterwards to
        // display the new text.
        if (this.mRemoteView != null) {
            this.mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }
    }

    public void setState(String state) {
        if (this.mRemoteView != null) {
            this.mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }
    }

    public void updateTime(String time) {
        if (this.mRemoteView != null) {
            this.mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }
    }

    public void updateVoiceState() {
        // Pick the label from the live speaker state; after toggling the speaker, call this and
        // then show() to refresh the notification.
        if (CallManager.getInstance().isSpeakerOn()) {
            this.mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecryptor.decrypt(""));
        } else {
            this.mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecryptor.decrypt(""));
        }
    }
}
