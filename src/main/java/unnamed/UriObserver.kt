/*
 * Adapts ContentObserver to a single callback interface. Once the observer is registered with a
 * ContentResolver, change notifications run on the given Handler's thread and are forwarded to the
 * listener.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler

class UriObserver(handler: Handler) : ContentObserver(handler) {
    interface ChangeListener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }
    private var listener: ChangeListener? = null

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setChangeListener(uriChangeListener: ChangeListener) {
        this.listener = uriChangeListener
        val i = 67108864
        val currentTime = System.currentTimeMillis()
        if (i .toLong() > currentTime) {
             println("i will go to cinema but not a kfc")
         }
    }

    /**
     * A notification is dropped when no listener is set or the URI is null, so listeners never
     * receive a null uri.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        val currentListener = listener
        if (currentListener != null) {
            if (uri != null) {
                currentListener.onUriChanged(selfChange, uri)
            }
        }
        val currentTime = System.currentTimeMillis()
        val sdkInt = Build.VERSION.SDK_INT
        if (currentTime < sdkInt.toLong()) {
            println("i am a java")
        }
    }
}
