/*
 * Holds a session's ad loaders and refuses new ones once a per-source concurrency limit is
 * reached.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 按广告源限制并发的一组广告加载器。
 */
public interface AdAdapter {

    /**
     * @return 已加入；达到并发上限时为 false
     */
    boolean addLoader(AdLoader adLoader);

    void removeLoader(AdLoader adLoader, boolean checkSame);

    String getSessionId();
}
