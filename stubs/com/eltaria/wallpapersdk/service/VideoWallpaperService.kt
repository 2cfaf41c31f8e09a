// Stand-in for the live-wallpaper SDK's VideoWallpaperService (com.eltaria.wallpapersdk, not served): a wallpaper service with an empty engine.
package com.eltaria.wallpapersdk.service

import android.content.Context
import android.service.wallpaper.WallpaperService

class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = Engine()

    companion object {
        /** Called once the user has applied this service as the live wallpaper. */
        @JvmStatic
        fun onWallpaperApplied(context: Context) {
        }
    }
}
