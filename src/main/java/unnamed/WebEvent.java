/*
 * An immutable holder: what and data are final and only readable, so no receiver can swap the
 * payload of a posted event.
 */
package unnamed;

/**
 * 发给网页的消息（EventBus）：what 为 0 时 data 是要交给网页的键值。
 */
public class WebEvent {

    private final int what;
    private final EventPayload data;

    public WebEvent(int what, EventPayload data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public EventPayload getData() {
        return data;
    }
}
