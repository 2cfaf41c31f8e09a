/*
 * Process-wide singleton that tracks one permission repair run. refresh starts or restarts the
 * run, markResultReceived records the return from the settings screen, notifyUpdate counts state
 * re-reads, finish ends the run and clear resets every field. All mutators are synchronized on the
 * single instance.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 一次权限修复过程的状态：开始时间、是否收到设置页返回、状态刷新次数。
 */
public final class PermissionSession {

    private static final PermissionSession INSTANCE = new PermissionSession();

    private boolean active;
    private boolean resultReceived;
    private long startTime;
    private long lastUpdateTime;
    private int updateCount;

    private PermissionSession() {
    }

    public static PermissionSession getInstance() {
        return INSTANCE;
    }

    /**
     * 开始（或重新开始）一次修复。
     */
    public synchronized void refresh() {
        active = true;
        // A restart resets the result flag but keeps updateCount and lastUpdateTime; only clear
        // zeroes those.
        resultReceived = false;
        // elapsedRealtime counts from boot, including deep sleep, and is unaffected by wall-clock
        // changes, so durations measured from it stay valid.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 从系统设置页返回。
     */
    public synchronized void markResultReceived() {
        resultReceived = true;
    }

    /**
     * 权限状态已重新读取。
     */
    public synchronized void notifyUpdate() {
        updateCount++;
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * 修复流程结束。
     */
    public synchronized void finish() {
        active = false;
    }

    /**
     * 离开修复页面，清空状态。
     */
    public synchronized void clear() {
        active = false;
        resultReceived = false;
        startTime = 0;
        lastUpdateTime = 0;
        updateCount = 0;
    }
}
