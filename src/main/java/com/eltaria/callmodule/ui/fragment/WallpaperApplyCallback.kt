/*
 * Applying a wallpaper notifies VideoWallpaperService, then sets RESULT_OK on the given activity
 * and finishes it.
 */
package com.eltaria.callmodule.ui.fragment

import android.app.Activity
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperApplyHelper

/**
 * 动态壁纸设置回调
 */
class WallpaperApplyCallback(private val fragment: ThemeShowFragment) : WallpaperApplyHelper.OnApplyListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.onWallpaperApplied(fragment.requireContext())
        // A null activity skips setting the result and finishing, but the service has already been
        // notified.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onError(error: String?) {
    }
}
