/*
 * Reads a byte-array property from MediaDrm for the scheme whose UUID is built from two constants,
 * Base64-encodes it without line breaks and passes it to the callback, as a Runnable. Failures
 * while reading leave the id as an empty string, and the finally block still calls the callback.
 * An exception from close or release skips the callback.
 */
package com.zx.network;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;
import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DrmIdReader implements Runnable {
    public final Callback callback;

    public DrmIdReader(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String id = "";
        MediaDrm mediaDrm = null;
        try {
            UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] wvId = mediaDrm.getPropertyByteArray(
                    StringDecryptor.decrypt(
                            ""));
            byte[] encodedBytes = Base64.encode(wvId, Base64.NO_WRAP);
            id = new String(encodedBytes, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        } finally {
            try {
                // MediaDrm.close exists from API 28 (P); older releases free the object with
                // release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else {
                    if (mediaDrm != null) {
                        mediaDrm.release();
                    }
                }
                callback.callback(id);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
