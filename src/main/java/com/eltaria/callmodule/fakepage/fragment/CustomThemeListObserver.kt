package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CustomThemeListObserver(val fragment: BaseFakeCustomThemeFragment<*, *>) : Observer<List<Any>> {
    
    override fun onChanged(t: List<Any>) {
        if (t.isNotEmpty()) fragment.onVideosLoaded(t) else fragment.onVideosCleared()
    }
}
