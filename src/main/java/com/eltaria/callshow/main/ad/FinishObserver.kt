/*
 * Finishes the activity on every change and ignores the value.
 */
package com.eltaria.callshow.main.ad

import androidx.lifecycle.Observer

class FinishObserver(private val activity: BackPressFlowAdActivity) : Observer<Int?> {

    override fun onChanged(value: Int?) {
        activity.finish()
    }

}
