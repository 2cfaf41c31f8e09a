package unnamed;

import android.app.Application;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app-state super properties of the statistics up to date: the channel of the current
 * activation can change while the app runs, so it is registered again on {@link #refresh()}.
 */
public final class AppStateHelper {

    private static volatile AppStateHelper instance;

    private final Application application;

    private AppStateHelper(Application application) {
        this.application = application;
    }

    public static AppStateHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (AppStateHelper.class) {
                if (instance == null) {
                    instance = new AppStateHelper(application);
                }
            }
        }
        return instance;
    }

    /** Registers the app-state super properties again with their current values. */
    public void refresh() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecryptor.decrypt(""), ActivityPageResolver.resolve(application));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
