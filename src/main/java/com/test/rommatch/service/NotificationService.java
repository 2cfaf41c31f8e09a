package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * 通知使用权服务：应用获得通知使用权后，可通过 MediaSessionManager 取得当前的媒体会话（用于接听来电）。
 */
public class NotificationService extends NotificationListenerService {
}
