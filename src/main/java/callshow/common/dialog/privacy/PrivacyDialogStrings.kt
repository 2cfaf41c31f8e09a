/*
 * Holds three string constants, each computed once by StringDecryptor.decrypt when the object is
 * first accessed.
 */
package callshow.common.dialog.privacy

import com.eltaria.callshow.StringDecryptor

object PrivacyDialogStrings {
    @JvmField
    val FIRST_STRING: String = StringDecryptor.decrypt("")
    @JvmField
    val SECOND_STRING: String = StringDecryptor.decrypt("")
    @JvmField
    val THIRD_STRING: String = StringDecryptor.decrypt("")
}
