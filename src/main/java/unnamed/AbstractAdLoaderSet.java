/*
 * Base holder for a group of ad loaders. Subclasses get a hash set of AdLoader, a reentrant
 * read-write lock, a load index and a scene key that, once non-empty, is not changed again.
 */
package unnamed;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告对象容器抽象类
 *
 */
abstract class AbstractAdLoaderSet implements AdAdapter {

    /**
     * 广告对象容器
     */
    protected Set<AdLoader> loaders;

    /**
     * Created together with the set; no method in this class takes it.
     */
    protected final ReadWriteLock loaderLock;

    protected int loadIndex;

    protected String sceneKey;


    public AbstractAdLoaderSet() {
        this.loaders = new HashSet<>();
        this.loaderLock = new ReentrantReadWriteLock();
    }

    /**
     * The key is set only while it is still empty, so later calls leave it unchanged. It is built
     * from the string StringDecryptor returns followed by the loader's scene ad id.
     */
    protected void initSceneKey(AdLoader adLoader, String sceneKey) {
        if (TextUtils.isEmpty(this.sceneKey)) {
            this.sceneKey = StringDecryptor.decrypt("") + adLoader.getSceneAdId();
        }
    }
}
