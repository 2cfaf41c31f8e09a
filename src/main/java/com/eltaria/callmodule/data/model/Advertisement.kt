/*
 * Parcelable ad description holding page type, redirect type and redirect targets, so it can
 * travel in an Intent or Bundle.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(
    //广告类型
    var pageType: Int = 0,
    //跳转类型
    var redirectType: Int = 0,
    //跳转链接
    val redirectUrl: Array<String> = emptyArray(),
    //跳转id
    val redirectId: String = ""
): Parcelable
