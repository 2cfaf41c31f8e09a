// Stand-in for ObjectBox's io.objectbox.android.AndroidObjectBrowser (debug data browser; not available
// with the in-memory store stand-in).
package io.objectbox.android;

import android.content.Context;

import io.objectbox.BoxStore;

/** The ObjectBox data browser: the in-memory stand-in store has none to start. */
public class AndroidObjectBrowser {
    private final BoxStore boxStore;

    public AndroidObjectBrowser(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /** Starts the browser; false: there is none for this store. */
    public boolean start(Context context) {
        return false;
    }
}
