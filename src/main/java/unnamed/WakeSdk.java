/*
 * isInitialized turns true once init has stored an application context.
 */
package unnamed;

import android.content.Context;

/**
 * 进程唤醒（账号同步拉活）的入口：记录应用 Context，供同步任务使用。
 */
public final class WakeSdk {

    private static volatile Context appContext;

    private WakeSdk() {
    }

    public static void init(Context context) {
        // A null context or a disabled WakeConfig leaves any stored context untouched.
        if (context == null || !WakeConfig.enabled) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
