package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CategoryDetailViewModelStoreProducer(ownerProducer: () -> Any) : () -> ViewModelStore {
        private val ownerProducer: () -> Any = ownerProducer

        override fun invoke(): ViewModelStore {

            var  Owner = ownerProducer.invoke()
            return ((Owner as ViewModelStoreOwner)).viewModelStore
        }

}
