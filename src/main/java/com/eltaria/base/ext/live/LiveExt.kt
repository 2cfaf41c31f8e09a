package com.eltaria.base.ext.live

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

/** The text of the view follows [live]. */
fun TextView.bindText(live: LiveData<String>) {
    observeWithView(live) { text = it }
}

fun TextView.bindLive(live: LiveData<String>) = bindText(live)

/** The image of the view follows the drawable resource id in [live]. */
fun ImageView.bindImage(live: LiveData<Int>) {
    observeWithView(live) { if (it != null) setImageResource(it) }
}

/**
 * Observes [live] for as long as the view's lifecycle owner lives: the owner of the view tree,
 * or else the activity the view belongs to; if the view has none yet, once it is attached.
 */
private fun <T> View.observeWithView(live: LiveData<T>, block: (T) -> Unit) {
    val owner = lifecycleOwner()
    if (owner != null) {
        live.observe(owner, Observer { block(it) })
        return
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.lifecycleOwner()?.let { live.observe(it, Observer { value -> block(value) }) }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    })
}

private fun View.lifecycleOwner(): LifecycleOwner? {
    findViewTreeLifecycleOwner()?.let { return it }
    var ctx: Context? = context
    while (ctx != null) {
        if (ctx is LifecycleOwner) return ctx
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}
