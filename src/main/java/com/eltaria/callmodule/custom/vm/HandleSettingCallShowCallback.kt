/*
 * Completion callback for a call-show setting step. On success it builds a local video ThemeData
 * from mPath, makes it SettingCallShowManager's current theme, and applies it as the video
 * ringtone on Dispatchers.IO inside the view model's scope. A successful ringtone step may store
 * the title and set the ringtone, then posts true to settingResult and shows a
 * SettingSuccessDialog. A failure at either stage posts false and shows a long toast.
 */
package com.eltaria.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor.decrypt
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SpStore

internal class HandleSettingCallShowCallback(
    private val model: CustomVideoViewModel,
    private val mPath: String,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            val theme = ThemeData()
            // The id is the current epoch milliseconds as text, so each theme built here gets a
            // time-based id.
            theme.id = System.currentTimeMillis().toString()
            theme.isTheme = true
            theme.isLocal = true
            theme.type = 1
            theme.title = decrypt("")
            theme.path = mPath

            // Assigned before the launch because the ringtone callback reads the title and
            // ringtone back from currentTheme, not from this local.
            SettingCallShowManager.currentTheme = theme

            model.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.applyVideoRingtone(
                    activity = activity,
                    file = File(mPath)
                ) { ringtoneSuccess ->
                    if (ringtoneSuccess) {
                        if (SettingCallShowManager.shouldSetRingtone) {
                            CallSettings.putString(
                                decrypt(""),
                                SettingCallShowManager.currentTheme.title
                            )
                            if (SystemUtil.setRingtone(
                                    activity,
                                    SettingCallShowManager.currentTheme.ringtone
                                )
                            ) {
                                // The video URL is saved only when setRingtone returns true; a
                                // false result skips the save but still reports success.
                                SpStore.instance.save(SettingCallShowManager.currentTheme.videoUrl)
                            }
                        }
                        model.settingResult.postValue(true)
                        // The work was launched on Dispatchers.IO, so the dialog is built and
                        // shown through runOnUiThread.
                        activity.runOnUiThread {
                            val dialog = SettingSuccessDialog(
                                activity,
                                decrypt(""),
                                { }
                            )
                            dialog.show()
                        }
                    } else {
                        model.settingResult.postValue(false)
                        ToastUtils.showLong(decrypt(""))
                    }
                }
            }
        } else {
            model.settingResult.postValue(false)
            ToastUtils.showLong(decrypt(""))
        }
    }
}
