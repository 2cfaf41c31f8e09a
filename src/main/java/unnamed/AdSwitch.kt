package unnamed

/** Ad on/off switches, read from the app settings. */
object AdSwitch {

    @JvmStatic
    fun isOpen(): Boolean = AdConfig.isAdEnabled()

    @JvmStatic
    fun isEnabled(): Boolean = AdConfig.isAdEnabled()

    @JvmStatic
    fun isLimited(): Boolean = AppSettings.isLimitedMode()
}
