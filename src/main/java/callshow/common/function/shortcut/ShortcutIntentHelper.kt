/*
 * Builds launch intents for shortcut entries and reads them back when the target activity receives
 * them. A ShortcutParcel leaves either as one Parcelable extra (buildParcelIntent, wrapped by
 * buildPendingIntent) or as four separate string extras (buildActivityIntent). readParcel accepts
 * both forms and prefers the Parcelable one. It then records an analytics event chosen by the
 * shortcut type's ordinal. The build and read sides share the extra-key and activity-class
 * constants below, so both stay in step only while they use the same keys.
 */
package callshow.common.function.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import callshow.common.util.ext.toDateString
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar
import unnamed.AnalyticsTracker
import unnamed.EventUtil
import unnamed.LogDispatcher

/**
 * 快捷启动Intent创建帮助
 */
object ShortcutIntentHelper {

    /**
     * Public so other code can read the Parcelable extra under the same key that buildParcelIntent
     * writes.
     */
    @JvmField
    val EXTRA_PARCEL = StringDecryptor.decode("")

    private val EXTRA_TYPE = StringDecryptor.decode("")

    private val EXTRA_NAME = StringDecryptor.decode("")
    private val EXTRA_JUMP_PATH = StringDecryptor.decode("")
    private val EXTRA_TAB_PATH = StringDecryptor.decode("")

    private val ACTIVITY_CLASS_NAME = StringDecryptor.decode("")

    init {
        StringDecryptor.decode("")
    }

    @JvmStatic
    fun readParcel(context: Context, intent: Intent?): ShortcutParcel? {
        // The Parcelable extra wins; the string-extra fallback runs only when that extra is
        // absent, and a null intent yields null.
        val parcel: ShortcutParcel? =
            intent?.getParcelableExtra(EXTRA_PARCEL) ?: let {
                intent?.let {
                    val type = it.getStringExtra(EXTRA_TYPE)
                    val name = it.getStringExtra(EXTRA_NAME)
                    val jumpPath = it.getStringExtra(EXTRA_JUMP_PATH) ?: ""
                    val tabPath = it.getStringExtra(EXTRA_TAB_PATH) ?: ""

                    // Type and name are required, while missing path extras become empty strings.
                    // ShortcutType.valueOf throws IllegalArgumentException if the type text names
                    // no constant.
                    if (type == null || name == null) {
                        null
                    } else {
                        // The string extras carry no configId, so it takes the default -1 here; a
                        // shortcut of ordinal 2 rebuilt this way reports configId "-1".
                        ShortcutParcel(ShortcutType.valueOf(type), name, jumpPath, tabPath)
                    }
                }
            }
        // A null parcel skips all tracking; ordinals 13, 14 and anything above 15 match no branch
        // and log nothing.
        parcel?.let {
            // Branches follow the declaration order of ShortcutType
            when (it.id.ordinal) {
                0, 1 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name)
                }
                2 -> {
                    EventUtil.onEasyCallerActivate(StringDecryptor.decode(""), Calendar.getInstance().toDateString(), it.configId.toString())
                }
                3 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                4 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                5, 7 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                6 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                8 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                9 -> {
                    LogDispatcher.log(10740, StringDecryptor.decode(""))
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.configId.toString(), StringDecryptor.decode(""))
                }
                10, 11 -> {
                    EventUtil.onEasyCallerActivate(StringDecryptor.decode(""), Calendar.getInstance().toDateString(), it.configId.toString())
                }
                12 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), it.name, StringDecryptor.decode(""))
                }
                15 -> {
                    AnalyticsTracker.trackEventManual(StringDecryptor.decode(""), source = StringDecryptor.decode(""))
                    // Besides tracking, this type also refreshes the pinned home shortcut through
                    // ShortcutManagerHelper.
                    ShortcutManagerHelper.updateHomePinShortcut(context, true)
                }
                else -> {
                }
            }
        }

        return parcel
    }

    @JvmStatic
    fun buildActivityIntent(context: Context, parcel: ShortcutParcel): Intent? {
        // A Class.forName failure, or any other exception, is printed and turned into null, so
        // callers must handle a null intent.
        return try {
            Intent(context, Class.forName(ACTIVITY_CLASS_NAME)).apply {
                action = StringDecryptor.decode("")
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops
                // the existing task so the target starts fresh.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // The enum name, not its ordinal, is stored so readParcel can restore it with
                // valueOf; configId is not written.
                putExtra(EXTRA_TYPE, parcel.id.name)
                putExtra(EXTRA_NAME, parcel.name)
                putExtra(EXTRA_JUMP_PATH, parcel.jumpPath)
                putExtra(EXTRA_TAB_PATH, parcel.tabPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun buildParcelIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            Intent(context, Class.forName(ACTIVITY_CLASS_NAME)).apply {
                action = StringDecryptor.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // Carries the whole parcel, configId included, so readParcel takes its first path.
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun buildPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        // A class-lookup failure returns null here, before any request code is chosen.
        val intent = buildParcelIntent(context, parcel) ?: return null

        // Each listed type gets its own request code. PendingIntent matching ignores extras, and
        // these intents share action and class, so equal codes would make different types share
        // one PendingIntent. Unlisted types throw instead of returning null.
        val pendingIntentRequestCode = when (parcel.id) {
            ShortcutType.EASY_CALLER -> {
                1999
            }
            ShortcutType.LOCK -> 2001
            ShortcutType.MISSED_CALL -> 2002
            ShortcutType.INCOMING_SMS -> 2003
            ShortcutType.CONTACT -> 2004
            ShortcutType.DIALER -> 2005
            ShortcutType.UNREAD_SMS -> 2006
            ShortcutType.TOPIC_DETAIL -> 2007
            ShortcutType.HOME_SCREEN -> 2009
            ShortcutType.SETTING -> 2010
            ShortcutType.WIDGET_FLASH -> 2011
            ShortcutType.WIDGET_FLASH_4X1 -> 2012
            ShortcutType.WIDGET_FUNCTION -> 2013
            ShortcutType.WIDGET_CALL_PICTURE -> 2014
            ShortcutType.WIDGET_CALL_ICON -> 2015
            ShortcutType.WIDGET_CD -> 2016
            else -> throw IllegalArgumentException(StringDecryptor.decode(""))
        }

        // The tracking helper hooks run before and after getActivity with identical arguments.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code,
        // and FLAG_IMMUTABLE stops senders from filling in the intent.
        PushAutoTrackHelper.hookIntentGetActivity(context, pendingIntentRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val pendingIntent = PendingIntent.getActivity(context, pendingIntentRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, pendingIntentRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }
}
