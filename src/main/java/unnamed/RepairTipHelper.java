/*
 * Chooses the text and icon resource IDs for a permission-repair tip from a list of pending
 * CloneableItems and a small step state. Four static maps share the item codes 1, 2, 3, 10, 31,
 * 32, 100 and 999: text strings, normal icons, done icons and a second type code. Lookups use the
 * first pending item's getTextRes value as the key, while exchangeMode forces the 999 entries and
 * noticeType 43 or 47 forces fixed resources. state starts at 0, setNotice sets it to the first
 * step order or to 2 for later non-3 steps, and 3 means finished, which switches icons to the done
 * set.
 */
package unnamed;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairTipHelper {
    private static final Map<Integer, Integer> textResMap;
    private static final Map<Integer, Integer> doneIconMap;
    private static final Map<Integer, Integer> iconMap;
    private static final Map<Integer, Integer> typeCodeMap;
    /**
     * When true, text and icon always come from the 999 entries, whatever is pending.
     */
    public boolean exchangeMode;
    public boolean flagEnabled;
    private List<CloneableItem> pendingItems;
    public int noticeType;
    /**
     * 0 before any notice, 2 after a later non-3 notice, 3 when finished; other values come from
     * the first stepOrder or setState.
     */
    private int state;

    static {
        textResMap = new HashMap<>();
        doneIconMap = new HashMap<>();
        iconMap = new HashMap<>();
        typeCodeMap = new HashMap<>();
        textResMap.put(1, R.string.repair_call_text);
        textResMap.put(3, R.string.repair_keep_text);
        textResMap.put(999, R.string.repair_exchange_text);
        textResMap.put(31, R.string.repair_ring_text);
        textResMap.put(2, R.string.repair_notice_text);
        textResMap.put(32, R.string.repair_lock_screen_text);
        textResMap.put(100, R.string.repair_start_bg_activity_text);
        textResMap.put(10, R.string.repair_allow_notification_text);

        doneIconMap.put(1, R.drawable.repair_call_done);
        doneIconMap.put(3, R.drawable.repair_keep_done);
        doneIconMap.put(999, R.drawable.repair_exchange_done);
        doneIconMap.put(31, R.drawable.repair_ring_done);
        doneIconMap.put(2, R.drawable.repair_notice_done);
        doneIconMap.put(32, R.drawable.repair_locking_done);
        doneIconMap.put(100, R.drawable.repair_keep_done);
        doneIconMap.put(10, R.drawable.repair_notice_done);

        iconMap.put(1, R.drawable.repair_call);
        iconMap.put(3, R.drawable.repair_keep);
        iconMap.put(999, R.drawable.repair_exchange);
        iconMap.put(31, R.drawable.repair_ring);
        iconMap.put(2, R.drawable.repair_notice);
        iconMap.put(32, R.drawable.repair_locking);
        iconMap.put(100, R.drawable.repair_keep);
        iconMap.put(10, R.drawable.repair_notice);


        typeCodeMap.put(1, 2);
        typeCodeMap.put(3, 5);
        typeCodeMap.put(999, 1);
        typeCodeMap.put(31, 3);
        typeCodeMap.put(2, 4);
        typeCodeMap.put(32, 6);
        typeCodeMap.put(100, 7);
        typeCodeMap.put(10, 8);
    }

    public RepairTipHelper() {
        this.pendingItems = new ArrayList<>();
        this.state = 0;
    }

    private int getIconResFromMap(Map<Integer, Integer> iconMap) {
        // Exchange mode is checked first, so it wins over the noticeType overrides.
        if (this.exchangeMode) {
            return iconMap.get(999);
        }
        if (this.noticeType == 43) {
            // Compares map identity to tell whether the done or the normal icon set was asked for.
            return (iconMap == doneIconMap) ? R.drawable.repair_notice_done : R.drawable.repair_notice;
        }
        if (this.noticeType == 47) {
            return (iconMap == doneIconMap) ? R.drawable.repair_locking_done : R.drawable.repair_locking;
        }
        // An empty list or an unknown code gives 0; e.g. a first item whose getTextRes returns 31
        // gives repair_ring, or repair_ring_done once state is 3.
        return iconMap.containsKey(this.getCurrentTextRes()) ? iconMap.get(this.getCurrentTextRes()) : 0;
    }

    public int getTextRes() {
        if (this.exchangeMode) {
            return textResMap.get(999);
        }
        // These overrides apply only when exchangeMode is false.
        if (this.noticeType == 43) {
            return R.string.repair_read_notification_text;
        }
        if (this.noticeType == 47) {
            return R.string.repair_lock_screen_text;
        }
        return textResMap.containsKey(this.getCurrentTextRes()) ? textResMap.get(this.getCurrentTextRes()) : 0;
    }

    public boolean isFinished() {
        return this.state == 3;
    }

    public void setNotice(int type, int stepOrder, CloneableItem item) {
        this.noticeType = type;
        // Example: from state 0, stepOrder 1 sets state 1 and queues the item; a later stepOrder 3
        // is dropped and leaves state 1, while a later stepOrder 1 sets state 2 and queues it.
        // noticeType is updated in every case.
        if (this.state == 0) {
            this.state = stepOrder;
            this.pendingItems.add(item);
        } else if (stepOrder != 3) {
            this.state = 2;
            this.pendingItems.add(item);
        }
    }

    public int getCurrentTextRes() {
        // Returns the first item's code, not a resource ID; it is used as the key into the maps.
        return (this.getFirstItem() != null) ? this.getFirstItem().getTextRes() : 0;
    }

    public CloneableItem getFirstItem() {
        return (this.pendingItems.size() > 0) ? this.pendingItems.get(0) : null;
    }

    public int getIconRes() {
        // Only state 3 selects the done icons; all other states use the normal ones.
        return (this.state == 3) ? this.getIconResFromMap(doneIconMap) : this.getIconResFromMap(iconMap);
    }

    /**
     * Lets a caller set any state directly, such as 3 to mark the tip finished.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void addItem(CloneableItem item) {
        // Queues an item without changing state or noticeType.
        this.pendingItems.add(item);
    }
}
