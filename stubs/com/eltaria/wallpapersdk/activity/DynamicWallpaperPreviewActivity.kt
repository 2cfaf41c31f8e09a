// Stand-in for the live-wallpaper SDK's preview screen (com.eltaria.wallpapersdk, not served): opens the system live-wallpaper preview of VideoWallpaperService.
package com.eltaria.wallpapersdk.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltaria.wallpapersdk.service.VideoWallpaperService

object DynamicWallpaperPreviewActivity {

    @JvmStatic
    fun startForResult(fragment: Fragment, requestCode: Int, onSetCallShow: () -> Unit) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(fragment.requireContext(), VideoWallpaperService::class.java)
        )
        fragment.startActivityForResult(intent, requestCode)
    }
}
