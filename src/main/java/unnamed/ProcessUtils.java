/*
 * Finds the name of the current process. From Android P on it asks Application.getProcessName
 * directly. On older versions it scans the ActivityManager's running processes for the entry whose
 * pid matches Process.myPid. It returns null when the service, the process list or a matching
 * entry is missing.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 进程名工具。
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 当前进程名，取不到时返回 {@code null}。
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // getRunningAppProcesses can return null, and that case is treated the same as finding no
        // match.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
