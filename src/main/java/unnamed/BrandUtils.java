package unnamed;

import android.text.TextUtils;

import com.test.rommatch.util.RomDetector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Meizu ROM version checks. */
public final class BrandUtils {

    /** First Flyme major version whose settings pages use the common guide. */
    private static final int FIRST_NEW_FLYME_VERSION = 7;

    private BrandUtils() {
    }

    /** The Flyme version of this device is a recent one (no separate Meizu guide needed). */
    public static boolean isNewVersion() {
        String romValue = RomDetector.getRomValue();
        if (TextUtils.isEmpty(romValue)) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)").matcher(romValue);
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= FIRST_NEW_FLYME_VERSION;
    }
}
