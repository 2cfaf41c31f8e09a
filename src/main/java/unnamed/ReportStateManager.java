/*
 * Tracks a one-time report with a timestamp and a reported flag, both loaded from MMKV when the
 * singleton is built. report posts one event through SensorsTracker unless the flag is already
 * set. The flag is raised before the post, cleared if the post fails, and written back to MMKV on
 * success so later launches skip the report. getInstance uses a holder class, so the MMKV read
 * happens on first access.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.sensorsdata.SensorsTracker;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportStateManager {

    private final AtomicLong timestamp = new AtomicLong(0L);
    private final AtomicBoolean reported = new AtomicBoolean(false);

    ReportStateManager() {
        MMKV mmkv = AdConfig.getMmkv(StringDecryptor.decrypt(""));
        // Missing keys default to 0 for the timestamp and false for the flag.
        timestamp.set(mmkv.decodeLong(StringDecryptor.decrypt(""), 0L));
        reported.set(mmkv.decodeBool(StringDecryptor.decrypt(""), false));
    }

    public static ReportStateManager getInstance() {
        ReportStateManager instance = Holder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void report() {
        // The flag is read from the singleton, which is the same object whenever report is called
        // through getInstance().
        boolean alreadyReported = getInstance().reported.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (!alreadyReported) {
            // The flag is set before posting, so a later call made while the request is pending
            // returns without posting again.
            reported.set(true);
            JSONObject paramsJson = new JSONObject();
            try {
                paramsJson.put(StringDecryptor.decrypt(""), true);
                SensorsTracker.getInstance().post(paramsJson,
                        ReportStateManager::onReportSuccess,
                        volleyError -> {
                            // Clearing the flag on error lets the next call to report retry;
                            // nothing is persisted in this case.
                            reported.set(false);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        });
            } catch (JSONException e) {
                RuntimeException exception = new RuntimeException(e);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw exception;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the timestamp loaded at construction; nothing in this class changes it afterward.
     */
    public long getTimestamp() {
        TextHelper.newBuilderAfterDecode("")
                .append(StringDecryptor.decrypt("")).append(timestamp).toString();
        long value = timestamp.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Static so it can be passed as a method reference. It sets the flag on the singleton and
     * persists true under SAVED_KEY.
     */
    static void onReportSuccess(JSONObject jsonObject) {
        getInstance().reported.set(true);
        MMKV mmkv = AdConfig.getMmkv(StringDecryptor.decrypt(""));
        mmkv.encode(SAVED_KEY, true);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holder class initialisation creates the instance lazily, and the JVM runs that
     * initialisation only once.
     */
    private static class Holder {
        private static final ReportStateManager INSTANCE = new ReportStateManager();
    }

    /**
     * Assigned in the static block, which class initialisation runs before onReportSuccess can use
     * the key.
     */
    private static final String SAVED_KEY;

    static {
        StringDecryptor.decrypt("");
        SAVED_KEY = StringDecryptor.decrypt("");
    }
}
