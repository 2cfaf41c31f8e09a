/*
 * Runnable that hands the callback a ResultWrapper holding the permission table of the config
 * entry matched to this device.
 */
package unnamed;

import java.util.Map;

/**
 * 权限配置的结果：找到与本机匹配的项，回调收到其权限表。
 */
final class ConfigMatchedTask implements Runnable {

    private final Callback3<ResultWrapper> callback;
    /**
     * Handed on to the callback as given.
     */
    private final Map<?, ?> permissions;

    ConfigMatchedTask(Callback3<ResultWrapper> callback, Map<?, ?> permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        callback.accept(ResultWrapper.of(permissions));
    }
}
