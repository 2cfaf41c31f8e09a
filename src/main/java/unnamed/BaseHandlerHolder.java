package unnamed;

import android.os.Handler;

/**
 * Holds one protected Handler, null until a subclass sets it.
 */
public class BaseHandlerHolder {
    protected Handler handler = null;
}
