/*
 * Forwards each emitted category list directly to the fragment's adapter, replacing its categories
 * without filtering or an empty check.
 */
package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.eltaria.callmodule.ringtone.bean.CategoryBean

class CategoryListObserver(
    val fragment: BaseFakeCategoryFragment<*, *>
) : Observer<List<CategoryBean>> {

    override fun onChanged(data: List<CategoryBean>) {
        fragment.adapter.setCategories(data)
    }
}
