/*
 * Answers a call on older Android versions by simulating a headset button press on a matching
 * active media session.
 */
package com.eltaria.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.service.NotificationService;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MediaButtonAcceptStrategy implements CallAcceptStrategy {

    @Override
    public boolean acceptCall(Context context) {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getApplicationContext()
                    .getSystemService(StringDecryptor.decrypt(""));
            ComponentName componentName =
                    new ComponentName(context.getApplicationContext(), NotificationService.class);
            // getActiveSessions needs the NotificationService listener to be enabled; otherwise it
            // throws, and the catch below returns false.
            List<MediaController> mediaControllers =
                    mediaSessionManager.getActiveSessions(componentName);
            for (MediaController mediaController : mediaControllers) {
                if (StringDecryptor.decrypt("").equals(mediaController.getPackageName())) {
                    // A KEYCODE_HEADSETHOOK down followed by an up forms one complete press of a
                    // wired headset button.
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    // Stops at the first controller whose package matches; if none matches, the
                    // method returns false.
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
