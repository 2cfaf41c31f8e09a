/*
 * When invoked as a plain function, it mutes the fragment's single videoPlayerView.
 */
package com.eltaria.callmodule.ui.fragment

/**
 * 静音视频播放
 */
internal class MuteVideoAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.videoPlayerView.setIsMute(true)
    }
}
