// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's starter factory, which opens the system settings
// page an AccessibilityInternalSetting describes (unnamed.SettingStarter hands it the setting). The stand-in setting
// describes no page, so nothing is opened.
package unnamed;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.model.AccessibilityInternalSetting;

public final class StarterFactory {
    private static volatile StarterFactory instance;

    private StarterFactory() {
    }

    public static StarterFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (StarterFactory.class) {
                if (instance == null) {
                    instance = new StarterFactory();
                }
            }
        }
        return instance;
    }

    /** Opens the settings page of the given setting: the stand-in setting names none. */
    public void start(Context context, AccessibilityInternalSetting setting) {
    }
}
