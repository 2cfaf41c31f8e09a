package com.telravik.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/** What [load] shows: a url, file, Uri or drawable resource id, as Glide takes them. */
class ImageRequest {

    internal var source: Any? = null

    fun source(source: Any?) {
        this.source = source
    }
}

/** Loads the image described in [block] into this view with Glide. */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    Glide.with(this).load(request.source).into(this)
}
