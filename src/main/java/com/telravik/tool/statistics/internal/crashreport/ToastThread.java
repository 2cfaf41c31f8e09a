/*
 * Shows a long toast whose message resource id is read from the CrashHandler's extras under a
 * fixed key. Bundle.getInt yields 0 when that key is absent. A Looper is prepared and run so the
 * toast can be created and shown on this thread.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.eltaria.callshow.StringDecryptor;

class ToastThread extends Thread {
    final CrashHandler crashHandler;

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(this.crashHandler.context, this.crashHandler.extras.getInt(StringDecryptor.decrypt("")), Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    ToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }
}
