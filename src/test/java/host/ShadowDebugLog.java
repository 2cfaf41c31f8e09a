package host;

import com.telravik.tool.utils.DebugLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric host's DebugLog line. The app's own one cuts the caller's class name at a separator that is a
 * hidden string, empty here, so the cut runs past the end and throws; the line it builds is never used.
 */
@Implements(DebugLog.class)
public class ShadowDebugLog {
    @Implementation
    protected static String buildLogMessage() {
        return "";
    }
}
