/*
 * Picks, once per process, the Checker strategy that matches the device's OS build and sends every
 * check call to it. Below Android M it tries, in this order, a MIUI version property, the SdkState
 * special-rom test, and a HUAWEI or QiKU manufacturer, with an OverlayPermissionChecker as the
 * fallback. From M on, only the special-rom test is tried before AndroidChecker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * rom checker, picks the checker for the device rom
 * 怎么判定的用户手机rom是什么类型
 */
public class RomChecker {

    private static RomChecker instance;
    private Checker checker;

    public static RomChecker getInstance() {
        if (instance == null) {
            instance = new RomChecker();
        }
        return instance;
    }

    private RomChecker() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!TextUtils.isEmpty(SdkState.getSystemProperty("ro.miui.ui.version.name"))) {
                // A non-empty ro.miui.ui.version.name property wins over every other test in this
                // branch.
                checker = new NumericSuffixParser();
            } else if (SdkState.isSpecialRom()) {
                checker = new SpecialRomChecker();
            } else {
                String manufacture = Build.MANUFACTURER;
                // The match is a case-sensitive substring test, so a manufacturer reported as
                // "huawei" falls through to the fallback checker.
                if (manufacture.contains("HUAWEI")) {
                    checker = new HuaweiChecker();
                } else if (manufacture.contains("QiKU")) {
                    checker = new QikuChecker();
                } else {
                    // An empty anonymous subclass, so OverlayPermissionChecker's own check is the
                    // one used.
                    checker = new OverlayPermissionChecker() {};
                }
            }
        } else {
            if (SdkState.isSpecialRom()) {
                checker = new SpecialRomChecker();
            } else {
                checker = new AndroidChecker();
            }
        }
    }

    /**
     * checker is never null here, because every branch of the constructor assigns it.
     */
    public boolean check(Context context) {
        return checker.check(context);
    }

    public interface Checker {
        /**
         * Runs the rom specific check.
         *
         * @param context context
         * @return true or false
         */
        boolean check(Context context);
    }

}
