/*
 * The private constructor leaves no instances, so only UroiSyncLock.class can act as the monitor.
 */
package unnamed;

/**
 * UROI 上报的同步锁对象（以类对象加锁）。
 */
public final class UroiSyncLock {

    private UroiSyncLock() {
    }
}
