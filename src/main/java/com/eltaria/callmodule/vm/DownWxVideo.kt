/*
 * Downloads the theme video to its per-theme cache path and passes results to DownWxVideoCollector
 * together with the activity and request code.
 */
package com.eltaria.callmodule.vm

import androidx.fragment.app.FragmentActivity
import unnamed.StoragePaths

internal suspend fun downWxVideo(
    model: ThemeShowViewModel,
    activity: FragmentActivity,
    requestCode: Int
) {

    // handle null themeSource
    if (model.themeSource == null) return
    // currentTheme is stored only after the themeSource check passes and before the download
    // starts.
    StoragePaths.currentTheme = model.theme
    model.getRepository().downThemeVideo(
        model.theme.videoUrl,
        StoragePaths.getCacheDownloadPathByTheme(model.theme.id)
    ).collect(DownWxVideoCollector(activity, requestCode, model))
}
