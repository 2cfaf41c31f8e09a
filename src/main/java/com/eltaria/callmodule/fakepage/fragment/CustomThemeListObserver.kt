/*
 * Routes each emitted video list to the fragment: a non-empty list goes to onVideosLoaded and an
 * empty one to onVideosCleared.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.eltaria.callmodule.data.model.VideoInfo

class CustomThemeListObserver(val fragment: BaseFakeCustomThemeFragment<*, *>) : Observer<List<VideoInfo>> {
    
    override fun onChanged(t: List<VideoInfo>) {
        if (t.isNotEmpty()) fragment.onVideosLoaded(t) else fragment.onVideosCleared()
    }
}
