/*
 * Checks whether the app may draw overlay windows by calling AppOpsManager's hidden checkOp method
 * through reflection, serving as a RomChecker.Checker.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OverlayPermissionChecker implements RomChecker.Checker {

    @Override
    public boolean check(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean granted = false;

        try {
            Class clazz = AppOpsManager.class;
            Class[] args = new Class[3];
            args[0] = int.class;
            args[1] = int.class;
            args[2] = String.class;

            Method method = clazz.getDeclaredMethod("checkOp", args);

            // 24: OP_SYSTEM_ALERT_WINDOW
            Object res = method.invoke(ops, 24,
                    Binder.getCallingUid(), context.getPackageName());
            Integer flag = (Integer) res;

            granted = flag == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // The error is turned into a string and dropped, leaving the result false.
            Log.getStackTraceString(e);
        }

        return granted;
    }
}
