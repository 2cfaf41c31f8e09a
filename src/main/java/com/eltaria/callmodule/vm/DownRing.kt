/*
 * Downloads the theme's video into its per-theme cache path and hands each emitted result to
 * DownRingCollector, doing nothing when themeSource is null.
 */
package com.eltaria.callmodule.vm

import unnamed.StoragePaths

internal suspend fun downRing(model: ThemeShowViewModel) {

    // handle null themeSource
    if (model.themeSource == null) return

    model.getRepository().downThemeVideo(
        model.theme.videoUrl,
        StoragePaths.getCacheDownloadPathByTheme(model.theme.id)
    ).collect(DownRingCollector(model))
}
