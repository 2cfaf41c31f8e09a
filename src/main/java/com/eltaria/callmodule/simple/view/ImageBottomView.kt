/*
 * Image view that remembers a normal and a focus icon, each as a resource id or as a path loaded
 * through Glide, and shows one of them on request. Each setter except the int focus setter
 * displays its image at once; when both paths are set in a row, the later Glide load replaces the
 * earlier one on this view. applyFocusIcon and applyNormalIcon prefer the resource id and fall
 * back to the path.
 */
package com.eltaria.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import kotlin.jvm.JvmOverloads

class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var normalResId = 0
    private var focusResId = 0
    private var normalUrl: String = ""
    private var focusUrl: String = ""


    /**
     * Caches on disk with DiskCacheStrategy.ALL, scales to fit the view, and cross-fades from the
     * current image.
     */
    private fun loadImage(url: String) {
        GlideApp.with(context)
            .asBitmap()
            .load(
                url
            )
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
    }

    @SuppressLint("CheckResult")
    fun applyFocusIcon() {
        // Only ids above 1 are used as resources; otherwise the path is tried, and an empty path
        // leaves the current image in place.
        if (focusResId != 0 && focusResId > 0x1) {
            setImageResource(focusResId)
        } else {
            if (focusUrl.isNotEmpty()) {
                loadImage(focusUrl)
            }
        }
    }

    fun applyNormalIcon() {
        if (normalResId != 0 && normalResId > 0x1) {
            setImageResource(normalResId)
        } else {
            if (normalUrl.isNotEmpty()) {
                loadImage(normalUrl)
            }
        }
    }


    fun setFocusRes(endRes: Int) {
        this.focusResId = endRes
    }

    /**
     * Unlike the int focus setter, this also displays the resource immediately.
     */
    fun setNormalRes(startRes: Int) {
        this.normalResId = startRes
        setImageResource(startRes)
    }

    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        focusUrl = endRes
        loadImage(focusUrl)
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        normalUrl = startRes
        loadImage(normalUrl)
    }
}
