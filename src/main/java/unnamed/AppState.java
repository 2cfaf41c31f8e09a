package unnamed;

import com.blankj.utilcode.util.AppUtils;

/** Whether the app is in front of the user. */
public final class AppState {

    private AppState() {
    }

    public static boolean isActive() {
        return AppUtils.isAppForeground();
    }
}
