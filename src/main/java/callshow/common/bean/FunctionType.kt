package callshow.common.bean

/**
 * What a row of the settings screens does when clicked.
 */
enum class FunctionType {
    Quest,
    FeedBack,
    CommonSetting,
    AboutUs,
    Privacy,
    HotWordNotify,
    DebugLog,
    Nature,
    Review,
    ApkChannel,
    ActivityChannel,
    DeviceId,
    ClearCache,
    Notification,
    Unsubscribe,
    PersonalizedNotification,
    VERSION,
    CallShow,
    WallpaperSound,
    Agreement
}
