/*
 * Packs a batch of cached Stat rows into one JSON object and hands it to the ContextProvider to
 * send. Each stat becomes an object holding its session id, event name, content and cache time,
 * and all items go into one array under a single key of the outer object.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 把数据库中待上传的统计打包交给发送端。
 */
final class CacheUploader {

    private final ContextProvider provider;

    CacheUploader(ContextProvider provider) {
        this.provider = provider;
    }

    void upload(List<Stat> stats) {
        // A null or empty batch sends nothing.
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Stat stat : stats) {
            JSONObject item = new JSONObject();
            try {
                item.put(StringDecryptor.decrypt(""), stat.sessionId);
                item.put(StringDecryptor.decrypt(""), stat.eventName);
                item.put(StringDecryptor.decrypt(""), stat.content);
                item.put(StringDecryptor.decrypt(""), stat.statCacheTime);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            array.put(item);
        }
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecryptor.decrypt(""), array);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the outer object cannot be built, nothing is sent.
            return;
        }
        provider.sendStats(info);
    }
}
