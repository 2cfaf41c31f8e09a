/*
 * Stores one boolean flag in a named preferences store, which is created from
 * AdCoreSdk.getApplication() when the object is built. getFlag returns true until setFlag has
 * written a value.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class PrefsFlagStore {

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""));

    public void setFlag(boolean flag) {
        prefs.putBoolean(StringDecryptor.decrypt(""), flag);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public boolean getFlag() {
        // The default of true means a store that has never been written reads as set.
        boolean flag = prefs.getBoolean(StringDecryptor.decrypt(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return flag;
    }
}
