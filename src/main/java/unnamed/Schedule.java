/*
 * Single-method task interface; run takes no arguments and returns nothing.
 */
package unnamed;

/**
 * 交给生命周期模块执行的定时任务。
 */
public interface Schedule {

    void run();
}
