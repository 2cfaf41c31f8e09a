/*
 * Ends the call through TelecomManager on Android 9 and later.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.eltaria.callshow.StringDecryptor;

@RequiresApi(api = Build.VERSION_CODES.P)
public class TelecomEndCallStrategy implements CallEndStrategy {

    @Override
    public boolean endCall(Context context) {
        TelecomManager manager = (TelecomManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (manager != null && context.checkSelfPermission(StringDecryptor.decrypt("")) ==
                PackageManager.PERMISSION_GRANTED) {
            // The boolean from endCall is ignored, so true only means the request was sent after
            // the permission check passed.
            manager.endCall();
            return true;
        }
        return false;
    }

}
