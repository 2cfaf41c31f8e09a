package com.telravik.tool.core.bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * An in-process event bus: each event name has its own channel. [post] sends a value on a
 * channel; [observe] gets the values posted after it started watching, while the owner is active;
 * [observeEvent] also gets the last value posted before it started.
 */
object EventBus {

    private val channels = ConcurrentHashMap<String, Channel>()

    private class Channel : MutableLiveData<Any?>() {
        @Volatile
        var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }
    }

    private fun channel(key: String): Channel = channels.getOrPut(key) { Channel() }

    @JvmStatic
    fun post(key: String, value: Any?) {
        val channel = channel(key)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.setValue(value)
        } else {
            channel.postValue(value)
        }
    }

    @JvmStatic
    fun postString(key: String, value: String) = post(key, value)

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    /** Watches the values posted on [key] from now on. */
    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) {
        val channel = channel(key)
        var seen = channel.version
        channel.observe(owner, Observer { value ->
            if (channel.version > seen) {
                seen = channel.version
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(value as T)
            }
        })
    }

    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, observer: Observer<Int>) = observe(key, owner, observer)

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, observer: Observer<String>) = observe(key, owner, observer)

    /** Watches [key] including the last value posted before this call, if there was one. */
    @JvmStatic
    fun <T> observeEvent(key: String, owner: LifecycleOwner, observer: Observer<T>) {
        channel(key).observe(owner, Observer { value ->
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(value as T)
        })
    }
}
