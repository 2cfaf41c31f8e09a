/*
 * Missing extras leave each field at its current value. The booleans and the long id read straight
 * from the intent, while the three strings go through the extras bundle with the field as default.
 */
package com.eltaria.callmodule.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the route extras into the activity's @Autowired fields, each under its field's name
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val activity = target as WallpaperDetailActivity
        val intent = activity.intent
        activity.isDynamicWallpaper = intent.getBooleanExtra("isDynamicWallpaper", activity.isDynamicWallpaper)
        activity.id = intent.getLongExtra("id", activity.id)
        // The Elvis keeps the field when the intent has no extras bundle at all.
        activity.title = intent.extras?.getString("title", activity.title) ?: activity.title
        activity.sourceUrl = intent.extras?.getString("sourceUrl", activity.sourceUrl) ?: activity.sourceUrl
        activity.sourceUrlSmall = intent.extras?.getString("sourceUrlSmall", activity.sourceUrlSmall) ?: activity.sourceUrlSmall
    }
}
