/*
 * A lazily created, process-wide holder that parks one pending pair of a string and a
 * web-interface class, and one close notifier, until something consumes them. Each getter returns
 * the current value and clears it, so a second call returns null until the matching setter runs
 * again.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdCloseNotifier;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdHolder {

    /**
     * Declared volatile so the double-checked lock in getInstance never lets another thread see a
     * partly built instance.
     */
    private volatile static PendingAdHolder instance;

    public static PendingAdHolder getInstance() {
        if (instance == null) {
            synchronized (PendingAdHolder.class) {
                if (instance == null) {
                    instance = new PendingAdHolder();
                }
            }
        }
        return instance;
    }

    private Pair<String, Class<? extends BaseWebInterface>> pendingPair;

    private HdAdCloseNotifier pendingAd;

    /**
     * A new call replaces any pair not yet taken, so only the latest one is kept.
     */
    public void setPendingPair(String s, Class<? extends BaseWebInterface> aClass) {
        pendingPair = new Pair<String, Class<? extends BaseWebInterface>>(s, aClass);
    }

    public void setPendingAd(HdAdCloseNotifier pendingAd) {
        this.pendingAd = pendingAd;
    }

    /**
     * Take-once read: the field is cleared, so a stored notifier is handed out at most once.
     */
    public HdAdCloseNotifier getPendingAd() {
        HdAdCloseNotifier temp = pendingAd;
        pendingAd = null;
        return temp;
    }

    public Pair<String, Class<? extends BaseWebInterface>> getPendingPair() {
        Pair<String, Class<? extends BaseWebInterface>> temp = pendingPair;
        pendingPair = null;
        return temp;
    }
}
