/*
 * Holds an id, display name and phone number; selection and phone stay mutable.
 */
package com.quadabex.aver.vm

import androidx.annotation.Keep

@Keep
data class ContractInfo(
    val id: String,
    val displayName: String,
    var isSelect: Boolean,
    val uppercase: String = "",
    val style: Int = 1,
    var phoneNumber: String = ""
)
