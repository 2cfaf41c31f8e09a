/*
 * Keeps the ad loaders started under one session ID, caps how many can be added, and lets them be
 * removed later. addLoader compares the current count with loadIndex from AbstractAdLoaderSet. An
 * accepted loader is started on the UI thread and then stored under the shared write lock.
 * removeLoader takes the same lock and drops a loader either by equality or by matching session
 * and position IDs. Every add attempt, accepted or refused, is written to the debug log when
 * logging is enabled.
 */
package unnamed;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Iterator;

public class AdLoaderSession extends AbstractAdLoaderSet {
    
    private final String sessionId;
    
    public AdLoaderSession(String sessionId) {
        this.sessionId = sessionId;
    }
    
    /**
     * Tries the list's own equals-based remove first. If nothing is removed, it looks for an entry
     * with the same session ID and position ID and removes that exact instance.
     */
    public void removeLoader(AdLoader adLoader, boolean checkSame) {
        loaderLock.writeLock().lock();
        try {
            if (loaders.remove(adLoader)) {
                return;
            }
            for (AdLoader item : loaders) {
                if (item.getSessionId().equals(adLoader.getSessionId())
                        && item.getPositionId().equals(adLoader.getPositionId())) {
                    // A separate iterator removes the matched entry by identity. Returning
                    // straight away means the outer for-each never steps again over the changed
                    // list.
                    Iterator<AdLoader> iterator = loaders.iterator();
                    while (iterator.hasNext()) {
                        AdLoader temp = iterator.next();
                        if (temp == item) {
                            iterator.remove();
                            return;
                        }
                    }
                }
            }
        } finally {
            loaderLock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public String getSessionId() {
        String s = sessionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return s;
    }
    
    public boolean addLoader(AdLoader adLoader) {
        boolean toContinue;
        int size = loaders.size();
        // Refuses the loader without starting it once the count reaches loadIndex. For example,
        // with loadIndex 3, three stored loaders give 3 >= 3 and the loader is refused, while two
        // stored loaders let it through.
        if (size >= loadIndex) {
            // 已达到加载数上限
            postDelayedNotice(adLoader, StringDecoder.decode("") + getSessionId()
                    + StringDecoder.decode("")
                    + size + StringDecoder.decode("") + loadIndex + StringDecoder.decode("")
                    + adLoader.getPositionId() + StringDecoder.decode(""));
            toContinue = false;
        } else {
            // The loader starts loading before it is added to the list. Both log messages report
            // the size counted before this add.
            ThreadUtils.runInUIThread(adLoader::load);
            loaderLock.writeLock().lock();
            try {
                loaders.add(adLoader);
            } finally {
                loaderLock.writeLock().unlock();
            }
            postDelayedNotice(adLoader, StringDecoder.decode("") + getSessionId()
                    + StringDecoder.decode("")
                    + size + StringDecoder.decode("") + loadIndex + StringDecoder.decode("")
                    + adLoader.getPositionId() + StringDecoder.decode(""));
            toContinue = true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return toContinue;
    }

    /** Notes, in the debug log, what became of a loader handed to this session. */
    private void postDelayedNotice(AdLoader adLoader, String message) {
        if (com.xm.ark.base.utils.log.LogUtils.isLogEnable()) {
            com.xm.ark.base.utils.log.LogUtils.i(adLoader.getPositionId(), message);
        }
    }
}
