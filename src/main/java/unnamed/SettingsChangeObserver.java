/*
 * ContentObserver that passes change notifications carrying a Uri to one registered listener,
 * which onChange casts to VideoMediaObserver before calling its onChange2.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class SettingsChangeObserver extends ContentObserver {
    /**
     * Holds at most one listener; setChangeListener replaces it, and null detaches it.
     */
    private ChangeListener changeListener;

    /**
     * Declares no methods, which is why onChange must cast to reach a callback.
     */
    interface ChangeListener {

    }

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public SettingsChangeObserver(Handler handler) {
        super(handler);
    }

    public void setChangeListener(ChangeListener listener) {

        changeListener = listener;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        ChangeListener listener = changeListener;
        // Changes with a null uri or with no listener set are dropped; a listener that is not a
        // VideoMediaObserver would cause a ClassCastException here.
        if (listener != null && uri != null) {
            ((VideoMediaObserver) listener).onChange2(selfChange, uri);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }


}
