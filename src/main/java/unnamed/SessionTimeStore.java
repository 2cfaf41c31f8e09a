/*
 * Reads and writes one long in KvStore under a fixed key. getLastPauseTime returns 0 until a value
 * has been stored.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.telravik.tool.utils.KvStore;

/**
 * 最近一次页面暂停时间的存储，用于判断会话是否超时。
 */
public class SessionTimeStore {

    private final String lastPauseTimeKey = StringDecryptor.decrypt("");

    public long getLastPauseTime() {
        return KvStore.getLong(lastPauseTimeKey, 0L);
    }

    public void setLastPauseTime(long time) {
        KvStore.putLong(lastPauseTimeKey, time);
    }
}
