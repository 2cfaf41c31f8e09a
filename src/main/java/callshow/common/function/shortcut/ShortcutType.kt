package callshow.common.function.shortcut

/**
 * Where a launch shortcut comes from. ShortcutIntentHelper reads the ordinal, so the order matters.
 */
enum class ShortcutType {
    EASY_CALLER,
    LOCK,
    MISSED_CALL,
    INCOMING_SMS,
    CONTACT,
    DIALER,
    UNREAD_SMS,
    TOPIC_DETAIL,
    HOME_SCREEN,
    SETTING,
    NOTIFY_PUSH_IMAGE,
    DIALOG_CALL,
    WIDGET_FLASH,
    WIDGET_FLASH_4X1,
    WIDGET_FUNCTION,
    WIDGET_CALL_PICTURE,
    WIDGET_CALL_ICON,
    WIDGET_CD,
    WALLPAPER_DYNAMIC
}
