package com.eltaria.callmodule.flash

import androidx.lifecycle.ViewModel

/**
 * 来电闪光设置页的 ViewModel
 */
class CallFlashSettingViewModel : ViewModel()
