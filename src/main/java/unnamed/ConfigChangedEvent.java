package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** Posted on the EventBus when a new global ad config has been applied. */
public class ConfigChangedEvent {

    private final GlobalConfigBean globalConfig;

    public ConfigChangedEvent(GlobalConfigBean globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }
}
