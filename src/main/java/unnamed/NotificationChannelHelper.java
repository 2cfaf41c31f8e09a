/*
 * Creates the notification channel CHANNEL_ID once, on devices and app targets at API 26 or
 * higher. The channel is high importance (4), public on the lock screen (1), and silent with no
 * lights, vibration or badge. It also bypasses Do Not Disturb. Errors from the lookup or the
 * creation are swallowed.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecoder;

import org.jetbrains.annotations.NotNull;

public final class NotificationChannelHelper {
    @NotNull
    public static String CHANNEL_ID = XorUtils.xorDecode(new byte[] {}, new byte[] {});
    @NotNull
    public static final NotificationChannelHelper INSTANCE = null;

    public static final void createChannel(Context context, NotificationManager notificationManager) {
        // Both the device and the app's targetSdkVersion must be at least O; otherwise nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            try {
                // An existing channel is left untouched, so changing these settings has no effect
                // where the channel already exists.
                if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, StringDecoder.decode(""), 4);
                    channel.setLockscreenVisibility(1);
                    channel.setDescription(XorUtils.xorDecode(new byte[] {}, new byte[] {}));
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setShowBadge(false);
                    channel.setSound(null, null);
                    channel.setBypassDnd(true);
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Throwable ignored) {
            }

        }
        for (int i = 0; i < 10; i++) {}
    }
}
