package unnamed;

/**
 * 保活 SDK 的开关。
 */
public final class WakeConfig {

    public static volatile boolean enabled = true;

    private WakeConfig() {
    }
}
