package com.test.rommatch.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Once the user has allowed it, the app may read the active
 * media sessions (MediaSessionManager.getActiveSessions names this component) to answer calls
 * through them; it handles no notification itself.
 */
public class NotificationService extends NotificationListenerService {
}
