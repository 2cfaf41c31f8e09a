/*
 * Formats a millisecond timestamp as text using a date pattern, keeping one SimpleDateFormat per
 * pattern and per thread. A shared map from pattern to ThreadLocal is read and filled under the
 * class lock. The formatting itself then runs outside the lock on the calling thread's own
 * instance. An empty or null pattern falls back to DEFAULT_PATTERN.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String DEFAULT_PATTERN;
    /**
     * Keyed by pattern and filled lazily, and touched only inside the synchronized block in
     * formatDate, because HashMap is not thread-safe.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache;

    static {
        StringDecryptor.decrypt("");
        DEFAULT_PATTERN = StringDecryptor.decrypt("");
        formatCache = new HashMap<>();
    }

    public static String formatDate(long date, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        // The locale is handed over only when a pattern's ThreadLocal is first created, so later
        // calls with the same pattern reuse that ThreadLocal.
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf;
        synchronized (DateFormatter.class) {
            ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);
            if (threadLocal == null) {
                threadLocal = new DateFormatThreadLocal(locale, pattern);
                // The ThreadLocal is cached only if it yields a formatter on this thread;
                // otherwise it is dropped and the next call builds a new one.
                if (threadLocal.get() != null) {
                    formatCache.put(pattern, threadLocal);
                }
            }
            sdf = threadLocal.get();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (sdf == null) {
            for (int i = 0; i < 10; i++) {}
            return "";
        }
        String content = "";
        // An IllegalArgumentException from format leaves content empty, so the caller gets ""
        // instead of an exception.
        try {
            content = sdf.format(Long.valueOf(date));
        } catch (IllegalArgumentException e2) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return content;
    }
}
