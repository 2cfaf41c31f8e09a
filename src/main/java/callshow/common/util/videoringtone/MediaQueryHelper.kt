/*
 * Runs a content query on the URI stored in queryUri and reports the outcome through a callback,
 * which it calls synchronously. It passes true with the string read from one column, or false with
 * null when there is no cursor or the query throws.
 */
package callshow.common.util.videoringtone

import android.content.Context
import android.net.Uri
import com.eltaria.callshow.StringDecryptor

internal object MediaQueryHelper {

    init {
        StringDecryptor.decrypt("")
    }

    private val queryUri = StringDecryptor.decrypt("")

    /**
     * An empty result gives (true, ""). When there are several rows, each loop pass overwrites
     * phoneRingtone, so only the last row's value is passed on.
     */
    fun queryRingtones(context: Context, block: (Boolean, String?) -> Unit) {
        try {
            context.contentResolver.query(Uri.parse(queryUri), null, null, null, null).use {
                if (it == null) {
                    block(false, null)
                } else {
                    var phoneRingtone = ""
                    if (it.moveToFirst()) {
                        do {
                            phoneRingtone = it.getString(it.getColumnIndex(StringDecryptor.decrypt("")))
                        } while (it.moveToNext())
                    }

                    block(true, phoneRingtone)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            block(false, null)
        }
    }
}
