/*
 * Configures Glide once for the whole app: every request defaults to a decode format chosen by the
 * device's RAM class, with hardware bitmaps disallowed, and the in-memory cache is sized to two
 * screens of pixels.
 */
package com.eltaria.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    /**
     * The format and disallowHardwareConfig calls change requestOptions in place, so their return
     * values are ignored and the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        val requestOptions = RequestOptions()
        val activityManager = context.getSystemService(StringDecoder.decode("")) as ActivityManager
        // Low-RAM devices decode to RGB_565, which takes two bytes per pixel instead of four for
        // ARGB_8888 and halves bitmap memory at the cost of alpha.
        requestOptions.format(if(activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888 )
        requestOptions.disallowHardwareConfig()
        glideBuilder.setDefaultRequestOptions(requestOptions)
        val memorySizeCalculator = MemorySizeCalculator.Builder(context)
        memorySizeCalculator.setMemoryCacheScreens(2F)
        val calculator = memorySizeCalculator.build()
        glideBuilder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules, so only
     * annotated modules apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
