/*
 * Resolves the id anew on every call, asking ProviderRouter for the provider each time, so nothing
 * is cached here; a null or empty provider id counts as missing.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.router.ProviderRouter;

/**
 * 统计用的用户标识。
 */
public final class UserIdHelper {

    private UserIdHelper() {
    }

    /**
     * 基础信息服务给出的用户 id；没有该服务或 id 为空时用设备 id。
     */
    public static String getUserId(Context context) {
        ServiceProvider provider = ProviderRouter.getInstance().getServiceProvider();
        String userId = provider != null ? provider.getUserId() : null;
        if (userId == null || userId.isEmpty()) {
            userId = AppContext.getDeviceId(context);
        }
        return userId;
    }
}
