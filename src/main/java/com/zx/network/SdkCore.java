/*
 * Entry point for SDK setup and access. init sets the initialized flag once, then loads app data
 * from the database on the disk executor and starts the session. getInstance works only after init
 * has been called, and getSessionInfo only when Constants reports authorization with no dialog
 * pending.
 */
package com.zx.network;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkCore {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final class InstanceHolder {
        public static final SdkCore instance = new SdkCore();
    }

    /**
     * Throws IllegalStateException before init. The flag is set at the start of init, so this can
     * return the instance before the background load has finished.
     */
    public static final SdkCore getInstance() {
        if (initialized.get()) {
            return InstanceHolder.instance;
        }
        throw new IllegalStateException(StringDecryptor.decrypt(""));
    }

    public static SessionInfo getSessionInfo() {
        Constants constants = Constants.Holder.instance;
        if (constants.shouldShowDialog()) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        } else if (constants.isAuthorized()) {
            return SessionInfo.Holder.instance;
        } else {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
    }

    @Java2C.Method2C
    public native String a(String payloadJson, String sessionKey) throws Throwable;

    public static void init(final Context context) {
        try {
            // getAndSet makes repeated or concurrent calls safe: only the first caller schedules
            // the load.
            if (initialized.getAndSet(true)) {
                return;
            }
            ThreadPools.Holder.instance.diskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppContext.loadFromDatabase(context);
                    } catch (Throwable th) {
                        ErrorReporter.report(th, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
                        // Clearing the flag after a failed load lets a later init call try again.
                        initialized.set(false);
                        return;
                    }
                    try {
                        // Errors while starting the session are swallowed and leave the flag set,
                        // so init will not run again.
                        SdkCore.getSessionInfo().start();
                    } catch (Throwable th2) {
                    }
                }
            });
        } catch (Throwable th) {
            // If scheduling itself throws, the flag is reset so init can be retried.
            initialized.set(false);
            Logger.logInfo(StringDecryptor.decrypt("") + th);
        }
    }
}
