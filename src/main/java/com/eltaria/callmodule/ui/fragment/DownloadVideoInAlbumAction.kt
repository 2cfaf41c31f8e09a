/*
 * When invoked, it calls viewModel.downloadVideoInAlbum with the fragment's host activity.
 */
package com.eltaria.callmodule.ui.fragment

internal class DownloadVideoInAlbumAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.downloadVideoInAlbum(fragment.requireActivity())
    }
}
