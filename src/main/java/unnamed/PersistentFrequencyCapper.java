/*
 * Counts ad loads for two position types and keeps the running total in an MMKV store, so it
 * survives restarts. The constructor reads the saved total; each counted load increments it under
 * a write lock, reports the new total as a string to the callback, then writes it back.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentFrequencyCapper implements AdDispatcher {
  private static final String prefixKey = StringDecryptor.decrypt("");
  private static final String countKey;

  static {
    StringDecryptor.decrypt("");
    countKey = StringDecryptor.decrypt("");
  }

  /**
   * The write lock makes increment, callback and save one step, so concurrent loads each report a
   * distinct count.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();

  private final MMKV storage;

  private int count;

  public PersistentFrequencyCapper() {
    this.storage = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
    this.count = storage.getInt(StringDecryptor.decrypt(""), 0);
  }

  @Override
  public void loadAd(AdLoader adLoader, ResultCallback callback) {
    if (adLoader == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    int positionType = adLoader.getPositionType();
    // Only position types 6 and 4 are counted; any other type leaves the count unchanged and the
    // callback is never called.
    if (positionType == 6 || positionType == 4) {
      lock.writeLock().lock();
      try {
        count++;
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        ((AdLoadCallback) callback).onResult(String.valueOf(count));
        // Saved after the callback, so if the callback throws, the new count stays in memory
        // unsaved while finally still releases the lock; e.g. a stored 3 reports "4" and then
        // saves 4.
        storage.encode(countKey, count);
      } finally {
        lock.writeLock().unlock();
      }
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  @Override
  public int getAdType() {
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return 5;
  }

  @Override
  public void addCallback(ResultCallback resultCallback) {
    // Added callbacks are ignored; only the callback passed to loadAd is notified.
    for (int i = 0; i < 10; i++) {}
  }

}
