// Stand-in for the vivo device-identifier client (its IdentifierIdClient) that unnamed.AdSdkUtils, TokenHandler and
// OaidUploadTask wrap. The vendor's id service is not part of this build: no client is made, no id is ever found and
// nothing is reported; the query counters are kept so the callers' bookkeeping runs unchanged.
package unnamed;

import android.content.ContentValues;
import android.content.Context;

public class IdCache {

    public static final Object lock = new Object();

    public static String type0Id;
    public static String type1Id;
    public static String type2Id;

    public static int oaidFirstCount;
    public static int oaidSecondCount;
    public static int oaidThirdCount;
    public static int oaidFourthCount;
    public static int vaidFirstCount;
    public static int vaidSecondCount;
    public static int vaidThirdCount;
    public static int vaidFourthCount;
    public static int aaidFirstCount;
    public static int aaidSecondCount;
    public static int aaidThirdCount;
    public static int aaidFourthCount;

    public static final IdProvider idProvider = new IdProvider();
    public static final IdReporter idReporter = new IdReporter();

    /** The client for this device, or null: the vendor's id service is absent. */
    public static IdCache getInstance(Context context) {
        return null;
    }

    public static boolean isReady() {
        return false;
    }

    public String getId() {
        return type0Id;
    }

    public static void sendResult(int code, String id) {
    }

    public static String formatCounts(IdCache owner, int first, int second, int third, int fourth) {
        return first + "," + second + "," + third + "," + fourth;
    }

    public static class IdProvider {
        public String queryId(int type, String appId) {
            return null;
        }
    }

    public static class IdReporter {
        public void report(int code, String vendor, ContentValues[] values) {
        }
    }
}
