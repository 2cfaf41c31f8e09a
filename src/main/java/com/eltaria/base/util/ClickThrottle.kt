package com.eltaria.base.util

object ClickThrottle {

    private var clickCount = 0

    private var firstClickTime = 0L

    // Runs the block once the eleventh tap lands within two seconds of the first one.
    fun throttle(block: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        when (clickCount) {
            0 -> {
                firstClickTime = currentTime
                clickCount += 1
            }

            10 -> {
                clickCount = 0
                if ((currentTime - firstClickTime) < 2000L) {
                    block()
                } else {
                    clickCount = 0
                }
            }

            else -> {
                clickCount += 1
            }
        }
    }
}
