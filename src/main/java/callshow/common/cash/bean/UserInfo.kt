/*
 * Holds a user's account state (sign-in flags, coin totals, profile fields and pop-up text) as a
 * Serializable bean whose mutable fields default to zero, false or null. Only money is derived: it
 * converts coin to a decimal string each time it is read.
 */
package callshow.common.cash.bean

import java.io.Serializable
import java.math.RoundingMode
import java.text.NumberFormat

open class UserInfo : Serializable {
    var lastSign: Long = 0
    var goldPigUrl: String? = null
    var coin = 0
    var remian = 0f
    var avatarUrl: String? = null
    var nickName: String? = null
    var jumpUrl: String? = null
    var invitedCoin = 0
    var totalAddCoin = 0
    var todayCoin = 0
    /**
     * JvmName makes the Java getter isLogin() rather than getLogin(); the other Boolean flags
     * below do the same.
     */
    @get:JvmName("isLogin")
    var login = false
    var signCount = 0
    var popUpTitle: String? = null
    var popUpContent: String? = null

    // coin is kept in units of 1/10000; format it with two decimals, rounding half up
    val money: String
        get() {
            // Example: coin 12345 gives 1.2345f, which formats as 1.23. The decimal separator
            // follows the default locale, because getInstance() is called without one.
            val f = coin * 1.0f / 10000.0f
            val instance = NumberFormat.getInstance()
            instance.isGroupingUsed = false
            instance.minimumFractionDigits = 2
            instance.maximumFractionDigits = 2
            instance.roundingMode = RoundingMode.HALF_UP
            return instance.format(f)
        }
    @get:JvmName("isReceiveCoupon")
    var receiveCoupon = false
    @get:JvmName("isShowInvitedCodeButton")
    var showInvitedCodeButton = false
    var withdrawFailureContent: String? = null
    var myViewConfigList: List<Any?>? = null
}
