/*
 * Provides a fragment that only inflates FragErrorBinding and loads no data.
 */
package callshow.common.error

import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.databinding.FragErrorBinding

import com.telravik.tool.base.fragment.AbstractFragment

class ErrorFragment:AbstractFragment<FragErrorBinding>() {
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragErrorBinding {
        // Parent is ignored, so the root is inflated without parent layout params.
        return FragErrorBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
