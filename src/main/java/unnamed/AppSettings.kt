/*
 * Every getter reads KvStore afresh and every setter writes through, so values hold across
 * launches; the only in-memory value is cachedConsent. Many public names are aliases: three
 * getters return the extra, seven return the remote flag, and ten return isAdDisabled. A change to
 * getRemoteFlag or isAdDisabled therefore moves all of them at once. Absent keys read as false or
 * the empty string.
 */
package unnamed

import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.KvStore

/**
 * App and user state kept in [KvStore]: launch channel and extra, privacy consent, account state,
 * and the flags the server sends at launch. The review flag (remote flag) restricts the app;
 * ads stay off until the privacy policy is agreed and while the review flag is on.
 */
object AppSettings {

    /**
     * Renaming a key leaves the value already stored under the old name unread, so the setting
     * falls back to its default.
     */
    private const val KEY_CHANNEL = "app_settings_channel"
    private const val KEY_EXTRA = "app_settings_extra"
    private const val KEY_PRIVACY_AGREED = "app_settings_privacy_agreed"
    private const val KEY_FIRST_INIT_DONE = "app_settings_first_init_done"
    private const val KEY_USER_FLAG = "app_settings_user_flag"
    private const val KEY_REMOTE_FLAG = "app_settings_remote_flag"
    private const val KEY_LOGGED_IN = "app_settings_logged_in"
    private const val KEY_USER_TOKEN = "app_settings_user_token"
    private const val KEY_BOUND = "app_settings_bound"
    private const val KEY_PREMIUM = "app_settings_premium"
    private const val KEY_PERCENT = "app_settings_percent"
    private const val KEY_FAST_START = "app_settings_fast_start"

    /** Consent answer cached for the current process. */
    @JvmField
    var cachedConsent: Boolean = false

    // ---- launch config ----

    @JvmStatic
    fun getChannel(): String = KvStore.getString(KEY_CHANNEL, "") ?: ""

    @JvmStatic
    fun setChannel(channel: String) {
        KvStore.putString(KEY_CHANNEL, channel)
    }

    @JvmStatic
    fun getActivityChannel(): String = getChannel()

    @JvmStatic
    fun setExtra(extra: String?) {
        // Null is stored as the empty string, so getExtra cannot tell a cleared extra from one
        // that was never set.
        KvStore.putString(KEY_EXTRA, extra ?: "")
    }

    private fun getExtra(): String = KvStore.getString(KEY_EXTRA, "") ?: ""

    @JvmStatic
    fun getValue(): String = getExtra()

    @JvmStatic
    fun getSetting(): String = getExtra()

    @JvmStatic
    fun getNotifyConfig(): String = getExtra()

    @JvmStatic
    fun isFirstInitDone(): Boolean = KvStore.getBoolean(KEY_FIRST_INIT_DONE, false)

    @JvmStatic
    fun setFirstInitDone(done: Boolean) {
        KvStore.putBoolean(KEY_FIRST_INIT_DONE, done)
    }

    /**
     * Writes only the stored consent; cachedConsent is not touched here, so the two can differ
     * within a process.
     */
    @JvmStatic
    fun setPrivacyAgreed(agreed: Boolean) {
        KvStore.putBoolean(KEY_PRIVACY_AGREED, agreed)
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean = KvStore.getBoolean(KEY_PRIVACY_AGREED, false)

    /** Fast start: the launch flow leaves out its own start steps after consent; nothing in the app turns it on. */
    @JvmStatic
    fun isFastStart(): Boolean = KvStore.getBoolean(KEY_FAST_START, false)

    /**
     * Any non-debuggable build counts as online, so isCheckEnabled is false in debug builds.
     */
    @JvmStatic
    fun isOnline(): Boolean = !AppUtils.isAppDebug()

    @JvmStatic
    fun getAppId(): String = AppUtils.getAppPackageName()

    @JvmStatic
    fun isCheckEnabled(): Boolean = isOnline()

    // ---- server flags ----

    @JvmStatic
    fun getUserFlag(): Boolean = KvStore.getBoolean(KEY_USER_FLAG, false)

    @JvmStatic
    fun setUserFlag(flag: Boolean?) {
        // flag == true maps both null and false to false, so a missing server value clears a flag
        // that was set before.
        KvStore.putBoolean(KEY_USER_FLAG, flag == true)
    }

    /**
     * Returns the user flag as the text true or false.
     */
    @JvmStatic
    fun getNature(): String = getUserFlag().toString()

    @JvmStatic
    fun getRemoteFlag(): Boolean = KvStore.getBoolean(KEY_REMOTE_FLAG, false)

    @JvmStatic
    fun setRemoteFlag(flag: Boolean?) {
        KvStore.putBoolean(KEY_REMOTE_FLAG, flag == true)
    }

    // ---- review (remote flag) ----

    @JvmStatic
    fun isAuditMode(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isReviewEnabled(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isRestrictedMode(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isLimitedMode(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isBlockedMode(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isAdRestricted(): Boolean = getRemoteFlag()

    @JvmStatic
    fun isMarkRestricted(): Boolean = getRemoteFlag()

    // ---- ads ----

    @JvmStatic
    fun isAdDisabled(): Boolean = !isPrivacyAgreed() || getRemoteFlag()

    /**
     * isAdDisabled is true until consent is stored and while the remote flag is on. For example,
     * agreed with remote on gives true, and agreed with remote off gives false. The aliases below
     * add nothing to it.
     */
    @JvmStatic
    fun isAdsDisabled(): Boolean = isAdDisabled()

    @JvmStatic
    fun isAdBlocked(): Boolean = isAdDisabled()

    @JvmStatic
    fun isAdsBlocked(): Boolean = isAdDisabled()

    @JvmStatic
    fun isAdLoadBlocked(): Boolean = isAdDisabled()

    @JvmStatic
    fun shouldSkipAd(): Boolean = isAdDisabled()

    /**
     * Only this alias also counts premium; isAdDisabled and the other aliases ignore it.
     */
    @JvmStatic
    fun isAdFreeMode(): Boolean = isAdDisabled() || isPremium()

    @JvmStatic
    fun isInCallAdDisabled(): Boolean = isAdDisabled()

    @JvmStatic
    fun isAfterCallAdDisabled(): Boolean = isAdDisabled()

    @JvmStatic
    fun isMarkDisabled(): Boolean = isAdDisabled()

    @JvmStatic
    fun isNotifyDisabled(): Boolean = isAdDisabled()

    @JvmStatic
    val isSwitchOff: Boolean
        get() = isAdDisabled()

    /** Share (1..100) of the after-call consent prompt, as stored. */
    @JvmStatic
    val percent: String
        get() = KvStore.getString(KEY_PERCENT, "") ?: ""

    @JvmStatic
    fun isPremium(): Boolean = KvStore.getBoolean(KEY_PREMIUM, false)

    // ---- account ----

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) {
        KvStore.putBoolean(KEY_LOGGED_IN, loggedIn)
    }

    @JvmStatic
    fun setUserToken(token: String) {
        KvStore.putString(KEY_USER_TOKEN, token)
    }

    @JvmStatic
    fun setBound(bound: Boolean) {
        KvStore.putBoolean(KEY_BOUND, bound)
    }
}
