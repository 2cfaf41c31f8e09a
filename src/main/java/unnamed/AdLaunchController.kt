package unnamed

import android.app.Application

/** Holds the app's [AdManager] and runs its launch steps in order. */
object AdLaunchController {

    /** Result code of a launch step that had nothing to do. */
    const val NO_OP_CODE = 0

    private var application: Application? = null
    private var adManager: AdManager? = null
    private var preInit = false

    /** Smallest time between two launch syncs, as given to [init]. */
    private var syncIntervalMillis = 0L
    private var lastSyncMillis = 0L
    private var consentInitDone = false

    @JvmStatic
    fun init(application: Application, manager: AdManager, preInit: Boolean, syncIntervalMillis: Long) {
        this.application = application
        this.adManager = manager
        this.preInit = preInit
        this.syncIntervalMillis = syncIntervalMillis
        manager.preInit(application)
        manager.postInitTask(application)
        if (AppSettings.isPrivacyAgreed()) {
            // Consent was given on an earlier launch
            initAfterConsent()
        }
    }

    @JvmStatic
    fun getAdManager(): AdManager =
        adManager ?: throw IllegalStateException("AdLaunchController.init has not been called")

    /** First launch of the app: sync the launch flags. */
    @JvmStatic
    fun startLaunch() {
        val manager = adManager ?: return
        val now = System.currentTimeMillis()
        if (now - lastSyncMillis < syncIntervalMillis) return
        lastSyncMillis = now
        manager.startLaunchTasks()
    }

    /** The user has agreed to the privacy policy: start the SDKs that need it. */
    @JvmStatic
    fun initAfterConsent() {
        val manager = adManager ?: return
        val app = application ?: return
        if (consentInitDone) return
        consentInitDone = true
        manager.initAds(app, false)
        manager.initPush(app)
        manager.initDelayed(app, preInit)
    }
}
