/*
 * Resolves the owner on each invoke, so the store comes from whatever ownerProducer returns at
 * call time rather than at construction.
 */
package com.eltaria.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从ownerProducer提供的ViewModelStoreOwner中取得ViewModelStore
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
