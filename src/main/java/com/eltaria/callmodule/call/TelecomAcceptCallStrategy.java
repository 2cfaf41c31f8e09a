/*
 * Answers the ringing call through the platform TelecomManager on Android 8.0 and later.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.eltaria.callshow.StringDecryptor;

@RequiresApi(api = Build.VERSION_CODES.O)
public class TelecomAcceptCallStrategy implements CallAcceptStrategy {

    @Override
    public boolean acceptCall(Context context) {
        TelecomManager telecomManager =
                (TelecomManager) context.getSystemService(StringDecryptor.decrypt(""));
        // Returns true once acceptRingingCall is issued, not once the call connects. A missing
        // service or a denied permission returns false.
        if (telecomManager != null
                && context.checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            telecomManager.acceptRingingCall();
            return true;
        }
        return false;
    }

}
