package unnamed;

/**
 * config holder
 */
public final class ConfigHolder {

    public final LaunchFlow config;

    public ConfigHolder(LaunchFlow model) {
        config = model;
    }
}
