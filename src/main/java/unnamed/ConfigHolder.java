package unnamed;

/**
 * config holder
 */
public final class ConfigHolder {

    /** Told the attribution config once it has come (the launch flow implements it). */
    public interface ConfigListener {
        void onConfigResult(AdFullConfig config);
    }

    public final ConfigListener config;

    public ConfigHolder(ConfigListener model) {
        config = model;
    }
}
