/*
 * Parcelable contact record that pairs a phone number with its theme, ringtone and tag. state is
 * the only field with a default, 0. select is a var, so selection can be flipped on an existing
 * instance.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo (
    var contactId: String,          //联系人id
    var name: String,               //名字
    var phoneNum: String,           //电话号码
    var theme: String,              //壁纸
    val state: Int = 0,             //状态
    var select: Boolean,            //是否选中
    val tag: String,                //标签
    val ringtone: String,           //铃声
): Parcelable
