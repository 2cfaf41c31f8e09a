package com.eltaria.base.ext

import android.view.View

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.showView() {
    this?.visibility = View.VISIBLE
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

/** Clicks on the view run [block]. */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** Clicks on the view run [block], except those within [interval] ms of the last one taken. */
fun View.setOnSafeClick(interval: Long = 500L, block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            block(it)
        }
    }
}

/** The help entry [view] was used: it takes no further taps until the help page has had time to open. */
fun android.app.Activity.onHelpClicked(view: View?) {
    view ?: return
    view.isEnabled = false
    view.postDelayed({ view.isEnabled = true }, 500L)
}
