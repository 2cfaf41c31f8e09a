package com.eltaria.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通话结束页的数据
 */
@Parcelize
data class CallEndedData(
    var phoneNumber: String = "",   //电话号码
) : Parcelable
