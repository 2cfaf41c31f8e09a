package unnamed;

import android.content.Context;
import android.content.pm.FeatureInfo;

import com.test.rommatch.util.PermissionManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The system features this device declares; the autostart guide looks in it for the feature of
 * the ROMs whose autostart page it shows in the HarmonyOS style.
 */
public final class AutoStartWhitelist {

    private static Set<String> whitelist;

    private AutoStartWhitelist() {
    }

    public static synchronized Collection<String> getWhitelist() {
        if (whitelist == null) {
            Set<String> features = new HashSet<>();
            Context context = PermissionManager.getInstance().getContext();
            if (context != null) {
                for (FeatureInfo feature : context.getPackageManager().getSystemAvailableFeatures()) {
                    if (feature.name != null) {
                        features.add(feature.name);
                    }
                }
                whitelist = features;
            }
            return features;
        }
        return whitelist;
    }
}
