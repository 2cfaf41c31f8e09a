package unnamed;

/** Name and data of an event handed from native code to a web page. */
public class EventPayload {

    private final String eventName;
    private final String eventData;

    public EventPayload(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventData() {
        return eventData;
    }

    public String getKey() {
        return eventName;
    }

    public String getValue() {
        return eventData;
    }
}
