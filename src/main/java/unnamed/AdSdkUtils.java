/*
 * Static helpers that ask the IdCache singleton whether it is ready and for its instance id,
 * answering false or null when no cache exists.
 */
package unnamed;

import android.content.Context;

public class AdSdkUtils {

	public static boolean isAvailable(Context context) {
		IdCache cache = IdCache.getInstance(context);
		if (cache == null) {
			return false;
		}
		return IdCache.isReady();
	}

	public static String getInstanceId(Context context) {
		IdCache cache = IdCache.getInstance(context);
		return cache == null ? null : cache.getId();
	}


}
