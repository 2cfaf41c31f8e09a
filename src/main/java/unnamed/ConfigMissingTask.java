/*
 * Runnable that hands the callback an empty ResultWrapper when there is no permission config file.
 */
package unnamed;

/**
 * 权限配置的结果：没有权限配置文件，回调收到空结果。
 */
final class ConfigMissingTask implements Runnable {

    private final Callback3<ResultWrapper> callback;

    ConfigMissingTask(Callback3<ResultWrapper> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.accept(ResultWrapper.of(null));
    }
}
