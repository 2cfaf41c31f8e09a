/*
 * Runs statistics cache work on one Handler. Callers enqueue messages to insert a Stat (104), to
 * upload pending rows once their count reaches a threshold (103), to mark rows named in a server
 * reply as uploaded (102), or to reset uploading marks and drop uploaded rows (101). handleMessage
 * passes each message to handleStatMessage and, until it succeeds once, also tries to wrap a
 * Runnable inside Room's InvalidationTracker. For uploads, call() runs in a transaction to fetch
 * pending rows and mark them uploading before CacheUploader receives them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计缓存 Handler。
 *
 * <p>通过 Handler 消息驱动：写入、上传触发、缓存重置、服务端回包处理；
 * 数据库被锁时延迟后重新投递消息。
 * 待上传数据交给 {@link CacheUploader} 处理。
 *
 * <p>消息类型：
 * <ul>
 *   <li>101 — 重置统计缓存</li>
 *   <li>102 — 处理服务端回包中的记录</li>
 *   <li>103 — 待上传数量达到阈值时触发上传</li>
 *   <li>104 — 写入一条统计记录</li>
 * </ul>
 */
final class StatCacheHandler implements Handler.Callback, Callable {

    // ── 监听器 ─────────────────────────────────────────────────────────

    /**
     * 存在待上传数据时收到通知的监听器。
     */
    private final ProgressListener listener;

    /**
     * Created in the constructor from the ContextProvider; receives the list that call() returns
     * during an upload.
     */
    private final CacheUploader uploader;

    /** 驱动全部消息事件的 Handler。 */
    private final Handler handler;

    /** 是否已替换 InvalidationTracker 的内部 Runnable。 */
    private volatile boolean trackerHooked = false;

    StatCacheHandler(ContextProvider contextProvider, ProgressListener listener) {
        this.uploader = new CacheUploader(contextProvider);
        this.listener = listener;
        this.handler = AdConfig.newHandler(StringDecryptor.decrypt(""), this);
    }

    /**
     * Handler 回调：首次调用时替换 InvalidationTracker 的内部 Runnable，然后处理消息。
     */
    @Override
    public boolean handleMessage(Message msg) {
        // A null message is reported as not handled and does no database work.
        if (msg == null) {
            boolean z = false;
            for (int i = 0; i < 10; i++) {
            }
            return z;
        }
        if (trackerHooked) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // If the field lookup throws or the field is null, trackerHooked stays false and the
            // hook is tried again on the next message.
            try {
                // 通过反射把 InvalidationTracker 内部的 Runnable 字段包装为 SafeRunnable。
                InvalidationTracker invalidationTracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                Field declaredField = invalidationTracker.getClass().getDeclaredField(StringDecryptor.decrypt(""));
                declaredField.setAccessible(true);
                Runnable runnable = (Runnable) declaredField.get(invalidationTracker);
                if (runnable != null) {
                    declaredField.set(invalidationTracker, new SafeRunnable(this, runnable));
                    this.trackerHooked = true;
                } else if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e2) {
                StringDecryptor.decrypt("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        // Returning false in every branch tells the Handler that the callback did not consume the
        // message.
        try {
            handleStatMessage(msg);
            return false;
        } catch (SQLiteDatabaseLockedException e) {
            // 数据库被锁：首次延迟 3 秒重投，已标记重试的消息结束事务后延迟 5 秒重投
            Message retryMessage = Message.obtain(msg);
            // The copy made by Message.obtain keeps what and obj. A first lock wraps obj in a
            // MessageBox with retryCount 1 and resends after 3 s. Because retryCount is never
            // changed from 1, each later lock ends any open transaction and resends after 5 s.
            if (retryMessage.obj instanceof MessageBox) {
                if (((MessageBox) retryMessage.obj).retryCount == 1) {
                    if (StatDatabaseHolder.getDatabase().inTransaction()) {
                        StatDatabaseHolder.getDatabase().endTransaction();
                    }
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    this.handler.sendMessageDelayed(retryMessage, 5000L);
                } else {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw e;
                }
            } else {
                MessageBox messageBox = new MessageBox();
                messageBox.retryCount = 1;
                messageBox.payload = retryMessage.obj;
                retryMessage.obj = messageBox;
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                this.handler.sendMessageDelayed(retryMessage, 3000L);
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        } catch (SQLiteFullException e3) {
            // A full disk or an I/O error only prints the trace; the message is dropped without a
            // retry.
            e3.printStackTrace();
            return false;
        } catch (SQLiteDiskIOException e4) {
            e4.printStackTrace();
            return false;
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // 消息处理
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * 处理具体消息类型。
     */
    private void handleStatMessage(Message msg) {
        JSONObject jsonObject;
        Object obj = msg.obj;
        switch (msg.what) {
            case 101:
                // Clears uploading marks and then deletes uploaded rows, so interrupted uploads
                // become pending again.
                StatDatabaseHolder.getStatDao().resetUploading();
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StringDecryptor.decrypt("");
                AdConfig.logDebug();
                return;
            case 102:
                // A retried message carries its JSONObject inside a MessageBox; both forms lead to
                // the same parsing below.
                if (obj instanceof MessageBox) {
                    jsonObject = (JSONObject) ((MessageBox) obj).payload;
                } else {
                    jsonObject = (JSONObject) obj;
                }
                ArrayList arrayList = null;
                if (jsonObject == null) {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    JSONArray optJSONArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                    if (optJSONArray == null || optJSONArray.length() == 0) {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        arrayList = new ArrayList(optJSONArray.length());
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            arrayList.add(optJSONArray.optJSONObject(i).optString(StringDecryptor.decrypt("")));
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
                // A null object, a missing array or an empty array leaves the list null or empty,
                // and no rows are marked.
                if (!(arrayList == null || arrayList.isEmpty())) {
                    StatDatabaseHolder.getStatDao().markUploaded(arrayList);
                    String str = StringDecryptor.decrypt("") + arrayList;
                    AdConfig.logDebug();
                    return;
                }
                return;
            case 103:
                StringDecryptor.decrypt("");
                AdConfig.logDebug();
                // The threshold is the int given to sendUploadMessage, unwrapped from a MessageBox
                // on retries.
                int threshold = obj instanceof MessageBox ? ((Integer) ((MessageBox) obj).payload).intValue() : ((Integer) obj).intValue();
                int pendingCount = 0;
                try {
                    pendingCount = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception unused) {
                    StringDecryptor.decrypt("");
                }
                // The listener is told state 2 whenever rows are pending, even when the threshold
                // is not reached and nothing is uploaded.
                if (!(this.listener == null || pendingCount == 0)) {
                    ((ProgressReporter) this.listener).updateState(2);
                }
                // Example: threshold 0 with 5 pending rows uploads them; threshold 10 with 5
                // pending does nothing further; 0 pending never uploads. A count query that throws
                // counts as 0.
                if (pendingCount != 0 && pendingCount >= threshold) {
                    // When this service flag is set, the upload is skipped and the rows stay
                    // pending.
                    if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StringDecryptor.decrypt("");
                        AdConfig.logDebug();
                        return;
                    }
                    try {
                        // runInTransaction runs call() atomically, so the rows passed to the
                        // uploader are the rows just marked uploading.
                        List list = (List) StatDatabaseHolder.getDatabase().runInTransaction(this);
                        this.uploader.upload(list);
                        String str2 = StringDecryptor.decrypt("") + list;
                        AdConfig.logDebug();
                        return;
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 104:
                // The Stat is unwrapped from a MessageBox on retries; a full disk drops the row
                // after printing the trace.
                if (obj instanceof MessageBox) {
                    obj = (Stat) ((MessageBox) obj).payload;
                } else {
                    obj = (Stat) obj;
                }
                try {
                    StatDatabaseHolder.getStatDao().insert((Stat) obj);
                } catch (SQLiteFullException e2) {
                    e2.printStackTrace();
                }
                String str3 = StringDecryptor.decrypt("") + obj;
                AdConfig.logDebug();
                return;
            default:
                return;
        }
    }

    // ── 公开方法 ─────────────────────────────────────────────────────────

    /**
     * 以阈值 0 请求上传。
     */
    void requestUpload() {
        // A threshold of 0 uploads as soon as any row is pending.
        sendUploadMessage(0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 实现 Callable：在事务中取出待上传数据，并按其 sessionId 交给 DAO 标记。
     */
    @Override
    public Object call() throws Exception {
        // Uploaded rows are deleted before fetching, so only pending rows remain in the query.
        StatDatabaseHolder.getStatDao().deleteUploaded();
        List<Stat> stats;
        try {
            // A failing query yields an empty list, which marks nothing and uploads an empty list.
            stats = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception unused) {
            stats = new ArrayList<>();
            StringDecryptor.decrypt("");
        }
        ArrayList arrayList = new ArrayList();
        if (stats.isEmpty()) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            for (Stat stat : stats) {
                arrayList.add(stat.sessionId);
            }
            // Rows are marked by sessionId, the key that server replies in message 102 use to mark
            // them uploaded.
            StatDatabaseHolder.getStatDao().markUploading(arrayList);
        }
        return stats;
    }

    /**
     * 向 Handler 发送「上传」消息；待上传数量不少于该值时才上传。
     */
    void sendUploadMessage(int delayMode) {
        // The int is used as the upload threshold, not as a delay: rows are uploaded only when at
        // least that many, and at least one, are pending.
        Message message = this.handler.obtainMessage(103, Integer.valueOf(delayMode));
        this.handler.sendMessage(message);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 向 Handler 发送「网络回包」。
     */
    void enqueueJsonBatch(JSONObject payload) {
        // Case 102 reads the object returned by NetSeverUtils, not the raw payload.
        JSONObject parsed = NetSeverUtils.parseParamJsonObject(payload);
        Message message = this.handler.obtainMessage(102, parsed);
        this.handler.sendMessage(message);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 向 Handler 发送「缓存重置」消息。
     */
    void sendResetMessage() {
        Message message = this.handler.obtainMessage(101);
        this.handler.sendMessage(message);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 向 Handler 发送「写统计」请求。
     */
    void enqueueStat(String eventName, JSONObject payload) {
        // Each Stat gets a new session id, the cache time, and both upload flags false, so it
        // starts as a pending row.
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        // A null payload is stored as an empty string rather than null.
        stat.content = payload == null ? "" : payload.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        Message message = this.handler.obtainMessage(104, stat);
        this.handler.sendMessage(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Wraps a message's original obj after its first lock retry; cases 102, 103 and 104 unwrap
     * payload before use.
     */
    private static class MessageBox {
        int retryCount;
        Object payload;
    }
}
