/*
 * Plain data holder for one ad entry, with public fields read and written directly; isEnabled
 * returns the enabled field, which starts out true.
 */
package unnamed;

import java.util.List;

public class AdInfo2 {
    public String sourceId;
    public int priority;
    public boolean clickable;
    public int adType;
    public List<String> imageUrls;
    public AdCreative creative;
    public long expireTime;
    public boolean enabled = true;

    public boolean isEnabled() {
        boolean enabled = this.enabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

}
