/*
 * Holds a titled time value whose selection flag can change in place.
 */
package com.quadabex.aver.bean

import androidx.annotation.Keep

@Keep
data class CallDelayData(val title:String,val time:Long,var isSelect:Boolean)
