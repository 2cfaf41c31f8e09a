/*
 * Supplies a ViewModelStore by calling the owner lambda on each invocation and casting the result
 * to ViewModelStoreOwner. The detail fragment passes itself, so its view-model lives in the
 * fragment's own store.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CategoryDetailViewModelStoreProducer(ownerProducer: () -> Any) : () -> ViewModelStore {
        private val ownerProducer: () -> Any = ownerProducer

        override fun invoke(): ViewModelStore {

            var  owner = ownerProducer.invoke()
            return ((owner as ViewModelStoreOwner)).viewModelStore
        }

}
