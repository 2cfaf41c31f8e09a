/*
 * Runnable that hands the callback a ResultWrapper holding null.
 */
package unnamed;

/**
 * 权限配置的结果：配置中没有与本机匹配的项，回调收到空结果。
 */
final class NoMatchTask implements Runnable {

    private final Callback3<ResultWrapper> callback;

    NoMatchTask(Callback3<ResultWrapper> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback runs on whichever thread executes this task.
        callback.accept(ResultWrapper.of(null));
    }
}
