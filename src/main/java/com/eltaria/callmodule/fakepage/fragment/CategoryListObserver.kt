package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(
    val fragment: BaseFakeCategoryFragment<*, *>
) : Observer<List<Any>> {

    override fun onChanged(data: List<Any>) {
        fragment.adapter.setCategories(data)
    }
}
