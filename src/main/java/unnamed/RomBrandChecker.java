/*
 * Decides whether the device runs a named ROM. The name is upper-cased first. EMUI and MIUI are
 * detected by a non-empty system property, FLYME by SdkState.isSpecialRom, and any other name by a
 * substring match against Build.DISPLAY or Build.MANUFACTURER. Null or empty input returns false.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 按系统 ROM 名判断机型品牌。
 */
public final class RomBrandChecker {

    private RomBrandChecker() {
    }

    /**
     * 当前 ROM 是否为给定品牌的系统（如 EMUI、MIUI、FLYME），按系统属性和版本号判断。
     */
    public static boolean isBrand(String rom) {
        if (TextUtils.isEmpty(rom)) {
            return false;
        }
        // Locale.ROOT keeps the upper-casing stable under locales such as Turkish, where a
        // lowercase i would otherwise map to a dotted capital.
        String name = rom.toUpperCase(Locale.ROOT);
        switch (name) {
            case "EMUI":
                return !TextUtils.isEmpty(SdkState.getSystemProperty("ro.build.version.emui"));
            case "MIUI":
                return !TextUtils.isEmpty(SdkState.getSystemProperty("ro.miui.ui.version.name"));
            case "FLYME":
                return SdkState.isSpecialRom();
            default:
                String display = Build.DISPLAY;
                // Both sides are upper-cased, so an input of abc matches a display string
                // containing ABC or a manufacturer of Abc.
                return (display != null && display.toUpperCase(Locale.ROOT).contains(name))
                        || Build.MANUFACTURER.toUpperCase(Locale.ROOT).contains(name);
        }
    }
}
