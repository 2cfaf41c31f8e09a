/*
 * Maps player events onto the fragment. Buffering start calls onVideoUrlReady and buffering end
 * calls onVideoError, which in the web theme detail fragment show and hide the loading view. A
 * user pause shows the cover view and a resume hides it; rendering start is ignored.
 */
package com.eltaria.callmodule.fakepage.fragment

import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecryptor
import unnamed.AppUtils2

class VideoDetailPlayerStateListener internal constructor(private val fragment: BaseFakeVideoDetailFragment<*>) : VideoPlayerView.OnVideoStateListener {

    override fun onBufferingStart(position: Int) {
        fragment.onVideoUrlReady(StringDecryptor.decrypt(""))
    }

    override fun onRenderingStart(position: Int) {
    }

    override fun onBufferingEnd(position: Int) {
        fragment.onVideoError()
    }

    override fun onUserPause() {
        fragment.getCoverView()?.let { AppUtils2.show(it) }
    }

    override fun onUserResume() {
        fragment.getCoverView()?.let { AppUtils2.hide(it) }
    }
}
