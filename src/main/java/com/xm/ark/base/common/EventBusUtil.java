/*
 * Static helpers over the process-wide default EventBus, so every caller shares one bus: register
 * a subscriber, unregister it, and post a MessageEvent carrying an int code.
 */
package com.xm.ark.base.common;

import android.os.Build;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {
    /**
     * 注册 EventBus
     */
    public static void register(Object subscriber) {
        // Pair each register with unregister; EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(subscriber);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 取消注册 EventBus
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 发送普通事件
     */
    public static void setEvent(int EventCode) {
        EventBus.getDefault().post(new MessageEvent(EventCode));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
