/*
 * Bases a list adapter's item count on the size of a private CallDelayData list; subclasses supply
 * the view holders.
 */
package com.eltaria.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val callDelays = ArrayList<CallDelayData>()

    override fun getItemCount(): Int {
        return callDelays.size
    }
}
