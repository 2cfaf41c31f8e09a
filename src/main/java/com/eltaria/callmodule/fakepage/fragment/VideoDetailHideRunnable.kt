/*
 * Calls onVideoError on the fragment first, then hides its cover view whenever getCoverView
 * returns one.
 */
package com.eltaria.callmodule.fakepage.fragment

import unnamed.AppUtils2

class VideoDetailHideRunnable(val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {
    
    override fun run() {
        fragment.onVideoError()
        fragment.getCoverView()?.let { AppUtils2.hide(it) }
    }
}
