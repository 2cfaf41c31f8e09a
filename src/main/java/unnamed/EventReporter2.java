/*
 * One shared reporter turns an event into a string map and sends it through StatisticsReporter,
 * using the application context from Utils.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

/** Reports the privacy-dialog events of a process to the SDK statistics. */
public final class EventReporter2 {

    private static final EventReporter2 INSTANCE = new EventReporter2();

    private EventReporter2() {
    }

    public static EventReporter2 getInstance() {
        return INSTANCE;
    }

    public void report(String eventName, String value, String processName) {
        Map<String, String> params = new HashMap<>();
        // A null value is left out of the map rather than sent. process_name is put every time,
        // even when it is null, which HashMap accepts.
        if (value != null) {
            params.put("value", value);
        }
        params.put("process_name", processName);
        StatisticsReporter.getInstance(Utils.getApp()).reportMap(eventName, params);
    }
}
