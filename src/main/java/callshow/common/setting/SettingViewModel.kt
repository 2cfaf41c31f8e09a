/*
 * Holds the settings screen's list and routes user actions. The list LiveData comes from
 * SettingDataProvider, and its load methods refill it, so callers ask for a reload instead of
 * setting items themselves. A switch tap calls the matching FunctionManager toggle and then raises
 * switchChanged, which the activity turns into a reload. A plain row tap maps its function type to
 * a FunctionManager action, a launch of the privacy settings screen, or the clear-cache event.
 */
package callshow.common.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import callshow.common.bean.FunctionManager
import callshow.common.bean.FunctionType
import callshow.common.bean.SettingBean
import com.telravik.tool.base.live.Live
import com.xm.ark.support.functions.FunctionEntrance

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SettingDataProvider()
    /**
     * Read once at construction, so a reload must update this same LiveData instance to reach the
     * activity's observer.
     */
    val settingList: LiveData<List<SettingBean>> = repository.getSettingList()
    /**
     * Each of these is only ever set to true in this class, so observers react to the emission
     * rather than to the value.
     */
    val switchChanged = Live<Boolean>()
    val clearCacheEvent = Live<Boolean>()

    /**
     * A type with no toggle falls into the empty else branch and leaves switchChanged untouched,
     * so no reload happens.
     */
    fun switchFunction(bean: SettingBean) {
        when (bean.functionType) {
            FunctionType.CallShow -> {
                FunctionManager.switchCallShow()
                switchChanged.value = true
            }
            FunctionType.WallpaperSound -> {
                FunctionManager.switchWallpaperSound()
                switchChanged.value = true
            }
            FunctionType.Notification -> {
                FunctionManager.switchNotification()
                switchChanged.value = true
            }
            FunctionType.PersonalizedNotification -> {
                FunctionManager.switchPersonalizedNotification()
                switchChanged.value = true
            }
            else -> {
            }
        }
    }

    /**
     * Triggers the repository's cache-settings load, which works on the repository's data rather
     * than on the list held here.
     */
    fun startObserving() {
        repository.loadCacheSettings()
    }

    fun stopObserving() {
        repository.loadVersionSettings()
    }

    fun dispatchClick(bean: SettingBean) {

        when (bean.functionType) {
            FunctionType.Agreement -> {
                FunctionManager.agreement()
            }
            FunctionType.FeedBack -> {
                FunctionManager.feedback()
            }
            FunctionType.Unsubscribe -> {
                FunctionManager.unsubscribe()
            }
            FunctionType.CommonSetting -> {
                FunctionManager.commonSetting()
            }
            FunctionType.Quest -> {
                FunctionManager.question()
            }
            FunctionType.AboutUs -> {
                FunctionManager.aboutUs()
            }
            FunctionType.Privacy -> {
                // Privacy goes to FunctionEntrance's settings screen with the application context,
                // not through FunctionManager.
                FunctionEntrance.launchSettingActivity(getApplication<Application>(), null)
            }
            FunctionType.ClearCache -> {
                // The cache is not cleared here; this only raises clearCacheEvent, leaving the
                // work to whatever observes it.
                clearCacheEvent.value = true
            }
            FunctionType.VERSION -> {
                FunctionManager.version()
            }
            else -> {

            }
        }
    }

    fun loadList() {
        repository.loadMainSettings()
    }
}
