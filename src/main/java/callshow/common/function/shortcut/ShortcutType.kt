package callshow.common.function.shortcut

/**
 * Where a launch shortcut comes from. ShortcutIntentHelper.readParcel switches on the ordinal, so the
 * order matters: EASY_CALLER is 2 (its branch reports the easy-caller activation), HOME_SCREEN is 15
 * (its branch updates the pinned home-screen shortcut), and the two flash widgets share 10 and 11.
 */
enum class ShortcutType {
    LOCK,
    MISSED_CALL,
    EASY_CALLER,
    INCOMING_SMS,
    CONTACT,
    DIALER,
    UNREAD_SMS,
    TOPIC_DETAIL,
    SETTING,
    NOTIFY_PUSH_IMAGE,
    WIDGET_FLASH,
    WIDGET_FLASH_4X1,
    DIALOG_CALL,
    WIDGET_FUNCTION,
    WIDGET_CALL_PICTURE,
    HOME_SCREEN,
    WIDGET_CALL_ICON,
    WIDGET_CD,
    WALLPAPER_DYNAMIC
}
