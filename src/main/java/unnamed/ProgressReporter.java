/*
 * Front end for a stat cache. report hands each event to a StatCacheHandler, which is built with
 * this object as its progress listener, and then asks it to upload with a threshold of 10. flush
 * requests an upload without that threshold, and handleResponse passes the server reply back to
 * the same handler.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存：事件先写入本地数据库，再成批上传；服务器回包后标记已上传的条目。
 */
public class ProgressReporter implements ProgressListener {

    /**
     * 待上传条数达到该值时上传。
     */
    private static final int UPLOAD_THRESHOLD = 10;

    private final StatCacheHandler handler;

    /**
     * volatile, so a value written through updateState is visible to readers on any thread.
     */
    private volatile int state;

    public ProgressReporter(ContextProvider provider) {
        this.handler = new StatCacheHandler(provider, this);
    }

    /**
     * 写入一条统计，并在积累足够条数后上传。
     */
    public void report(String eventType, JSONObject data) {
        handler.enqueueStat(eventType, data);
        handler.sendUploadMessage(UPLOAD_THRESHOLD);
    }

    /**
     * 上传全部待上传的统计。
     */
    public void flush() {
        handler.requestUpload();
    }

    /**
     * 上传的回包：其中列出的条目标记为已上传。
     */
    public void handleResponse(JSONObject response) {
        handler.enqueueJsonBatch(response);
    }

    @Override
    public void updateState(int state) {
        this.state = state;
    }
}
