/*
 * Wraps a SceneWebFragment as a child in its web container and passes along the url read from its
 * own arguments.
 */
package callshow.common.web

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.databinding.FragCommonWebBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.web.SceneWebFragment

@Route(path = "/common/CommonWebViewFragment")
class CommonWebFragment : AbstractFragment<ViewBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragCommonWebBinding.inflate(inflater)
    }

    override fun initView() {
    }

    override fun initData() {
        val url = arguments?.getString(StringDecryptor.decrypt(""))
        val fragment = SceneWebFragment().apply {
            setUrl(url)
        }
        // commitAllowingStateLoss keeps the commit from throwing after state is saved. add does
        // not replace, so each initData call adds another child.
        childFragmentManager.beginTransaction()
            .add(R.id.web, fragment, StringDecryptor.decrypt(""))
            .commitAllowingStateLoss()
    }
}
