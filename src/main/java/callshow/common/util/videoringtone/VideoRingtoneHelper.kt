/*
 * Chooses a way to check for and apply a video ringtone based on what RomUtils and BrandChecker
 * report about the device. The first ROM family is handled by querying MediaQueryHelper and then
 * launching an explicit activity intent that carries the file path. The second family, and the
 * brand that BrandChecker.isMainBrand matches, go through VideoRingtoneSetter. Every other device
 * gets false.
 */
package callshow.common.util.videoringtone

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import callshow.common.util.BrandChecker
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callshow.StringDecryptor

object VideoRingtoneHelper {

    @JvmStatic
    fun isSupported(context: Context): Boolean {
        return if (RomUtils.isXiaomi()) {
            var support = false
            // queryRingtones calls back before it returns, so support is already set when it is
            // read on the next line. It is true whenever the query yields a cursor, whatever value
            // was read.
            MediaQueryHelper.queryRingtones(context) { isSetup, _ -> support = isSetup }
            support
        } else if (RomUtils.isHuawei() || BrandChecker.isMainBrand()) {
            // Any exception thrown while comparing ROM versions counts as unsupported.
            try {
                VideoRingtoneSetter.isRomVersionSupported()
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    @JvmStatic
    fun setRingtone(context: Context, filePath: String, block: (Boolean) -> Unit) {
        // A missing file is reported as false before any ROM check runs.
        if (!FileUtils.isFileExists(filePath)) {
            block(false)
            return
        }
        if (RomUtils.isXiaomi()) {
            MediaQueryHelper.queryRingtones(context) { isSetup, phoneRingtone ->
                if (isSetup) {
                    // If startActivity throws something other than ActivityNotFoundException, the
                    // exception reaches MediaQueryHelper's catch. That catch calls this lambda
                    // again with isSetup false, so the outcome is still block(false).
                    try {
                        val intent = Intent(StringDecryptor.decrypt(""))
                        intent.component = ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        intent.addCategory(StringDecryptor.decrypt(""))
                        intent.putExtra(StringDecryptor.decrypt(""), filePath)
                        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        intent.putExtra(StringDecryptor.decrypt(""), 2)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        block(false)
                    }
                } else {
                    block(false)
                }
            }
        } else if (RomUtils.isHuawei() || BrandChecker.isMainBrand()) {
            // The setter repeats the ROM version check and also checks write-settings permission
            // before it touches MediaStore.
            VideoRingtoneSetter.setRingtoneFromFile(context, filePath, block)
        } else {
            block(false)
        }
    }
}
