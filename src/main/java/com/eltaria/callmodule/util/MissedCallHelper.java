/*
 * Finds today's missed calls in the system call log and shows one notification for a call not seen
 * before. checkMissedCalls starts an RxJava chain. In it, MissedCallSubscriber reads rows through
 * queryRecentMissedCalls on an io thread and filters them with isCallLogged, then
 * MissedCallConsumer calls showMissedCallNotification on the main thread. After the notification
 * is posted, the entity is put into the ObjectBox box, which is what later makes isCallLogged
 * return true for the same callId. The box field is shared and is created lazily by whichever of
 * the two methods needs it first.
 */
package com.eltaria.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telravik.tool.bucket.AppContextHolder;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.call.CallReceiver;
import com.eltaria.callmodule.data.local.ObjectBox;
import com.eltaria.callmodule.data.model.CallLogEntity;
import com.eltaria.callmodule.data.model.CallLogEntity_;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 未接来电辅助类，用于检查和处理未接来电通知
 */
public class MissedCallHelper {

    // 常量定义
    public static final int ZERO_VALUE = 0;
    // 通话记录查询列
    private static final String[] callLogColumns = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };
    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
    // 通话记录数据库访问
    private static Box<CallLogEntity> callLogBox;

    /**
     * 检查并处理未接来电通知
     * 异步查询最近的未接来电记录并显示通知
     *
     * @param context Android上下文
     */
    public static void checkMissedCalls(Context context) {
        // Only a weak reference travels into the chain, so the io work does not keep the context
        // alive, and both ends check it for null before use.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        // Emission runs on Schedulers.io() and delivery on the main thread, where the notification
        // is built.
        Observable.create(new MissedCallSubscriber(contextRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissedCallConsumer(contextRef))
                .isDisposed();
    }

    /**
     * 检查通话记录是否已存在
     * 通过ID查询数据库判断通话记录是否已被记录
     *
     * @param callId 通话记录ID
     * @return 如果通话记录已存在返回true，否则返回false
     */
    public static boolean isCallLogged(long callId) {
        // Created on first use by either this method or showMissedCallNotification, whichever runs
        // first.
        if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        // Counts stored entities with this callId, so any count above zero, duplicates included,
        // means the call was already stored.
        return callLogBox.query()
                .equal(CallLogEntity_.callId, callId).build().count() > ZERO_VALUE;
    }

    /**
     * 显示未接来电通知
     * 创建并发送未接来电通知，同时将通知数据存入数据库
     *
     * @param callLog 通话记录实体
     * @param context Android上下文
     */
    static void showMissedCallNotification(CallLogEntity callLog, Context context) {
        // A fixed ID makes each new missed call replace the previous notification instead of
        // stacking, and cancelling first clears the old one before the rebuild.
        int mId = 10294;
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
        nm.cancel(mId); // 重置通知

        try {
            Notification.Builder builders;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O, and the channel ID is the package name plus
                // a fixed suffix. The silent sound, vibration and light settings below only take
                // effect when the channel is first created, because the platform keeps an existing
                // channel's settings.
                String CHANNEL_ID = AppContextHolder.getApplication().getPackageName() + StringDecryptor.decrypt("");
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        StringDecryptor.decrypt(""),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false); // 禁用震动
                channel.enableLights(false); // 禁用闪光灯
                channel.setVibrationPattern(new long[]{ZERO_VALUE});
                channel.setSound(null, null);
                nm.createNotificationChannel(channel);
                builders = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builders = new Notification.Builder(context);
            }


            RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);

            // Tapping the tel view sends a broadcast to CallReceiver that carries the call's
            // number as an extra.
            Intent notificationIntent = new Intent(context, CallReceiver.class);
            notificationIntent.setAction(StringDecryptor.decrypt(""));
            notificationIntent.putExtra(StringDecryptor.decrypt(""), callLog.getNumber());

            // The analytics hooks before and after getBroadcast receive the same request code,
            // intent and flags as the real call.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, ZERO_VALUE + 2,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntents;
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, so a tap delivers the number of the most recently notified call.
            pendingIntents = PendingIntent.getBroadcast(
                    context,
                    ZERO_VALUE + 2,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntents, context,ZERO_VALUE + 2,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mRemoteViews.setOnClickPendingIntent(R.id.tel, pendingIntents);
            // The custom view shows the number when the name is null or empty.
            mRemoteViews.setTextViewText(R.id.title, TextUtils.isEmpty(callLog.getName()) ? callLog.getNumber() : callLog.getName());
            mRemoteViews.setTextViewText(R.id.sub_title, StringDecryptor.decrypt("") +
                    new SimpleDateFormat(StringDecryptor.decrypt("")).format(callLog.getDate()));
            // 提取标题字符串到变量，过长时截断
            String title = callLog.getName();
            // Names of up to 7 characters are kept whole. For example, a 9-character name becomes
            // its first 6 characters plus a suffix, and an empty result falls back to the number
            // below.
            if(title != null && title.length() > 7) {
                title = title.substring(0, 6) + StringDecryptor.decrypt("");
            }
            builders.setTicker(StringDecryptor.decrypt(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(title) ? callLog.getNumber() : title)
                    .setContentText(StringDecryptor.decrypt("") +
                            new SimpleDateFormat(StringDecryptor.decrypt(""))
                                    .format(callLog.getDate()))
                    .setOnlyAlertOnce(true);
            // setCustomContentView exists from Android N, and older versions use setContent
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builders.setCustomContentView(mRemoteViews);
            } else {
                builders.setContent(mRemoteViews);
            }

            Notification notification = builders.build();
            nm.notify(mId, notification);
            PushAutoTrackHelper.onNotify(nm, mId, notification);
            // 保存通话记录
            if (callLogBox == null) {
                callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
            }
            // The entity is stored only after notify, so if anything above throws, the call is not
            // recorded and the next check offers it again.
            callLogBox.put(callLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询当天的通话记录
     * 遇到不在当天的记录即停止查询
     *
     * @param context Android上下文
     * @return 通话记录列表
     */
    static List<CallLogEntity> queryRecentMissedCalls(Context context) {
        // The projection, sort order and column names all come from decrypted strings. The early
        // return below yields every call from today only if that order puts newer rows first.
        Cursor cursor = context.getContentResolver().query(callLogUri, callLogColumns, null, null, StringDecryptor.decrypt(""));

        ArrayList<CallLogEntity> list = new ArrayList<>();
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String number = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                long date = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int time = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int type = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int callId = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));

                // Rows whose number does not match the pattern are skipped without a date check,
                // so they never stop the scan.
                if (Pattern.compile(StringDecryptor.decrypt("")).matcher(number).matches()) {
                    Date d1 = new Date(date);
                    Date d2 = new Date();
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(d1);
                    // Both the call's time and the current time are cut back to midnight, so their
                    // difference is a whole number of days.
                    calendar1.set(Calendar.HOUR_OF_DAY, calendar1.getMinimum(Calendar.HOUR_OF_DAY));
                    calendar1.set(Calendar.MINUTE, calendar1.getMinimum(Calendar.MINUTE));
                    calendar1.set(Calendar.SECOND, calendar1.getMinimum(Calendar.SECOND));
                    calendar1.set(Calendar.MILLISECOND, calendar1.getMinimum(Calendar.MILLISECOND));
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(d2);
                    calendar2.set(Calendar.HOUR_OF_DAY, calendar1.getMinimum(Calendar.HOUR_OF_DAY));
                    calendar2.set(Calendar.MINUTE, calendar1.getMinimum(Calendar.MINUTE));
                    calendar2.set(Calendar.SECOND, calendar1.getMinimum(Calendar.SECOND));
                    calendar2.set(Calendar.MILLISECOND, calendar1.getMinimum(Calendar.MILLISECOND));

                    // For example, a call at 23:50 yesterday checked at 00:10 today has midnights
                    // one day apart, so between_days is 1 and the scan stops. A call at 00:05
                    // today gives 0 and is kept.
                    long between_days = (calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24);
                    if(Math.abs(between_days) >= 1){
                        // The cursor is closed on this early return as well as after the loop.
                        cursor.close();
                        return list;
                    }

                    CallLogEntity callLog = new CallLogEntity();
                    callLog.setCallId(callId);
                    callLog.setName(name);
                    // Spaces are stripped from the stored number, so the notification, the tap
                    // intent and the database all carry the compact form.
                    callLog.setNumber(number.replace(" ", ""));
                    callLog.setDate(date);
                    callLog.setTime(time);
                    callLog.setType(type);
                    list.add(callLog);
                }
            }
            cursor.close();
        }
        return list;
    }
}
