/*
 * Immutable event that carries a single int status code, read back through getWhat.
 */
package unnamed;

/**
 * 广告上报状态事件（EventBus）：1 开始，2 成功，3 失败。
 */
public class ReportEvent {

    private final int what;

    public ReportEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
