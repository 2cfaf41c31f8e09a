/*
 * Singleton for looking up the ARouter providers that other modules register. get and getService
 * find a provider by path through ProviderRouter, while the typed getters ask ARouter by
 * interface. getDebugConfigService, getDebugConfig, getConfig and getAppConfig all return the same
 * DebugConfigService lookup. The instance holds no state besides itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telravik.tool.router.ProviderRouter;

/** Finds the ARouter providers of the other modules, by path or by type. */
public final class ConfigManager {

    /** Provider of the accessibility service the fix tool asks for. */
    public interface ServiceHelper extends IProvider {
        /**
         * Whether the accessibility service is switched on for the given context.
         */
        boolean isEnabled(Context context);

        /**
         * Opens the settings where the user can switch the service on.
         */
        void openSettings(Context context);
    }

    /** Provider that sets a video as the WeChat video theme. */
    public interface WxVideoHandler extends IProvider {
        boolean setWxVideo(Activity activity, int requestCode, String videoPath);
    }

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile ConfigManager instance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public IProvider get(String path) {
        return ProviderRouter.getInstance().findProvider(path);
    }

    /**
     * Same lookup as get.
     */
    public IProvider getService(String path) {
        return get(path);
    }

    public DebugConfigService getDebugConfigService() {
        return ARouter.getInstance().navigation(DebugConfigService.class);
    }

    public DebugConfigService getDebugConfig() {
        // Same lookup as getDebugConfigService.
        return getDebugConfigService();
    }

    public DebugConfigService getConfig() {
        return getDebugConfigService();
    }

    public DebugConfigService getAppConfig() {
        return getDebugConfigService();
    }

    public ServiceHelper getServiceHelper() {
        return ARouter.getInstance().navigation(ServiceHelper.class);
    }

    public WxVideoHandler getWxVideoHandler() {
        return ARouter.getInstance().navigation(WxVideoHandler.class);
    }
}
