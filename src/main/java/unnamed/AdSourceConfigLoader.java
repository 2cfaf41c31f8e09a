package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The per-platform ad-source ids, read from the cached global config and kept in memory. */
public final class AdSourceConfigLoader {

    private static final AdSourceConfigLoader INSTANCE = new AdSourceConfigLoader();

    private volatile Map<String, AdSourceIDConfig> configs;

    private AdSourceConfigLoader() {
    }

    public static AdSourceConfigLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the configs once. */
    public static void init() {
        if (INSTANCE.configs == null) {
            reload();
        }
    }

    /** Reads the configs again, after the cached config has changed. */
    public static void reload() {
        INSTANCE.configs = new HashMap<>(AdConfigCache.getAdSourceIdConfigs());
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        init();
        return Collections.unmodifiableMap(configs);
    }

    /** Config of the platform (case does not matter), or null. */
    public AdSourceIDConfig getConfig(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        init();
        return configs.get(platform.toUpperCase());
    }
}
