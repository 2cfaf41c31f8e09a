/*
 * Receives video size changes from the player and posts a VideoSizeChangeTask with the new width
 * and height to the texture view's queue, so the work runs on the UI thread.
 */
package com.eltaria.callmodule.fakepage.activity

import com.eltaria.callmodule.ui.media.BaseVideoPlayer

class VideoSizeChangedAdapter internal constructor(private val activity: BaseFakeCustomThemeDetailActivity<*>) :
    BaseVideoPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(width: Int, height: Int) {
        activity.getTextureView().post(VideoSizeChangeTask(activity, width, height))
    }
}
