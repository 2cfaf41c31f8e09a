/*
 * Runnable that hands the callback an empty ResultWrapper when the permission config could not be
 * read.
 */
package unnamed;

/**
 * 权限配置的结果：配置读取失败，回调收到空结果。
 */
final class ConfigErrorTask implements Runnable {

    private final Callback3<ResultWrapper> callback;

    ConfigErrorTask(Callback3<ResultWrapper> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.accept(ResultWrapper.of(null));
    }
}
