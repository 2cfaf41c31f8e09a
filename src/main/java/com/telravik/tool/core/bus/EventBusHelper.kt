package com.telravik.tool.core.bus

/**
 * Posting on the [EventBus] from Java and Kotlin alike.
 */
object EventBusHelper {

    @JvmStatic
    fun post(key: String, value: Any?) {
        EventBus.post(key, value)
    }
}
