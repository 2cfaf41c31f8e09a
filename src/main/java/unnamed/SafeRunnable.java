/*
 * Wraps a Runnable so that any Exception it throws is caught inside run; Errors still propagate.
 */
package unnamed;

class SafeRunnable implements Runnable {
  final Runnable task;

  SafeRunnable(StatCacheHandler statCacheHandler, Runnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.run();
    } catch (Exception e) {
      com.eltaria.callshow.StringDecryptor.decrypt("");
    }
  }
}
