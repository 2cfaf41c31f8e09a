/*
 * Backs the debug screen. settingList is the provider's LiveData, which reloadSettings fills
 * through loadDebugSettings. onSettingClick acts only on DebugLog items: it calls
 * FunctionManager.debugLog(), then sets debugLogResult to true so the screen reloads.
 */
package callshow.common.debug

import androidx.lifecycle.LiveData
import callshow.common.bean.FunctionManager
import callshow.common.bean.FunctionType
import callshow.common.bean.SettingBean
import callshow.common.setting.SettingDataProvider
import com.telravik.tool.base.live.Live
import com.telravik.tool.base.viewmodel.AbstractViewModel

class DebugViewModel : AbstractViewModel() {
    private val settingRepository = SettingDataProvider()

    val settingList: LiveData<List<SettingBean>> = settingRepository.getSettingList()

    val debugLogResult: Live<Boolean> = Live<Boolean>()

    fun onSettingClick(bean: SettingBean) {
        if (bean.functionType == FunctionType.DebugLog) {
            FunctionManager.debugLog()
            debugLogResult.value = true
        }
    }

    fun reloadSettings() {
        settingRepository.loadDebugSettings()
    }
}
