/*
 * Immutable: what and the page string are set once in the constructor and only read afterwards.
 */
package unnamed;

/**
 * 网页页面切换的通知（EventBus）：what 为 0 时 data 是当前接收消息的页面标识。
 */
public class WebNotifyEvent {

    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
