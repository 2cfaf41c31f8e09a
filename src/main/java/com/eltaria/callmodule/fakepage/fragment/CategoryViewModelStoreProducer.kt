/*
 * Same store lookup for the category fragment: the lambda is called each time, and its result must
 * be a ViewModelStoreOwner or the cast throws ClassCastException.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CategoryViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {

            var  owner = ownerProducer.invoke()
            return ((owner as ViewModelStoreOwner)).viewModelStore
        }

}
