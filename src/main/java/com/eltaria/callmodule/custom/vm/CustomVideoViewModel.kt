/*
 * Holds a LiveData flag that HandleSettingCallShowCallback posts its setting result to.
 */
package com.eltaria.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoViewModel : ViewModel() {
    internal val settingResult = MutableLiveData<Boolean>()

}
