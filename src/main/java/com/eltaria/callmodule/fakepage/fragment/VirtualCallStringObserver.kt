/*
 * Holds a virtual-call fragment but never uses it; onChanged accepts null and non-null strings
 * alike.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class VirtualCallStringObserver(val fragment: BaseFakeVirtualCallFragment<*>) : Observer<String?> {
    
    // 收到数据后不做处理
    override fun onChanged(t: String?) {
    }
}
