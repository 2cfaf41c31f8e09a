/*
 * Stores and reads the first-launch date string in KvStore under a single key.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.telravik.tool.utils.KvStore;

/**
 * 首次启动日期的存储。
 */
public class LaunchDateStore {

    private final String launchDateKey = StringDecryptor.decrypt("");

    public String getLaunchDate() {
        // Returns an empty string when no date has been stored.
        return KvStore.getString(launchDateKey, "");
    }

    public void setLaunchDate(String date) {
        KvStore.putString(launchDateKey, date);
    }
}
