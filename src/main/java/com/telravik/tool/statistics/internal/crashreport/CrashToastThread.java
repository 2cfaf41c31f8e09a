/*
 * Shows the crash tip as a long toast through the CrashHandler's context on its own thread. A
 * Looper is prepared first because Toast needs one on the creating thread, and loop() then keeps
 * this thread alive to serve it.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.telravik.tool.statistics.R;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(this.crashHandler.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }
}
