/*
 * Gate for account sync: it returns false on a null context, a disabled WakeConfig switch or an
 * uninitialized WakeSdk, and otherwise checks the process.
 */
package unnamed;

import android.content.Context;

/**
 * 是否应启动账号同步拉活。
 */
public final class SyncChecker {

    private SyncChecker() {
    }

    /**
     * 拉活开关打开、唤醒入口已初始化且在主进程时才同步。
     */
    public static boolean shouldSync(Context context) {
        if (context == null || !WakeConfig.enabled || !WakeSdk.isInitialized()) {
            return false;
        }
        String processName = ProcessUtils.getProcessName(context);
        // A null process name counts as the main process, so sync still proceeds when the name
        // cannot be read.
        return processName == null || processName.equals(context.getPackageName());
    }
}
