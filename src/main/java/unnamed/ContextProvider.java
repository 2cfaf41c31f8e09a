/*
 * Sender of cached stats; CacheUploader hands it each batch as one JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的发送端：把一批缓存的统计发到服务器。
 */
public interface ContextProvider {

    void sendStats(JSONObject info);
}
