/*
 * Runnable that, when run, passes its fixed width and height to the activity's texture view
 * through onVideoSizeChanged.
 */
package com.eltaria.callmodule.fakepage.activity

class VideoSizeChangeTask(private val activity: BaseFakeCustomThemeDetailActivity<*>, private val width: Int, private val height: Int) : Runnable {
    override fun run() {
        activity.getTextureView().onVideoSizeChanged(width, height)
    }
}
