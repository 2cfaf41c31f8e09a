/*
 * Hosts one fragment in fl_container. With a non-empty url it shows a FakeFragment that loads it;
 * otherwise it shows a fragment looked up from title through AppUtils2. The autowired fields are
 * read in initView, so they must be injected before it runs. Back presses go first to the current
 * fragment when it is a SceneWebFragment.
 */
package callshow.common.web

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.databinding.CommonActivityWebBinding
import callshow.common.util.ext.ACommon
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.web.SceneWebFragment
import unnamed.AppUtils2

@Route(path = "/common/CommonWebActivity")
class CommonWebActivity : AbstractActivity<ViewBinding>() {
    @JvmField
    @Autowired
    var url = ""

    @Autowired
    @JvmField
    var title = ""

    @JvmField
    @Autowired
    var imageInsetEnabled = true

    /**
     * Injected under the key statusBar rather than under the field's own name.
     */
    @JvmField
    @Autowired(name = "statusBar")
    var showStatusBar = false

    private var currentFragment: Fragment? = null

    override fun getBinding(layoutInflater: LayoutInflater): ViewBinding {
        return CommonActivityWebBinding.inflate(layoutInflater)
    }

    @SuppressLint("CommitTransaction")
    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, false)
        (binding as CommonActivityWebBinding).ivBack.setOnClickListener(FinishActivityListener(this))
        if (showStatusBar) {
            val statusBar = (binding as CommonActivityWebBinding).statusBar
            AppUtils2.show(statusBar)
        }
        // url is a non-null String, so this only tests for emptiness; an empty url selects the
        // title-based fragment.
        val checkedFragment = if (!url.isNullOrEmpty()) {
            if (imageInsetEnabled) {
                AppUtils2.show((binding as CommonActivityWebBinding).ivBack)
            }
            FakeFragment().apply {
                setUrl(url)
            }
        } else {
                // The lookup may give null, in which case no transaction runs and the container
                // stays empty. Otherwise the fragment receives imageInsetEnabled as an argument.
                AppUtils2.navigateToFragment(title)?.apply {
                    ACommon.addArguments(this, Pair(StringDecryptor.decrypt(""), imageInsetEnabled))
                }
        }
        currentFragment = checkedFragment
        checkedFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it).commit()
        }
    }

    override fun initData() { }

    override fun onBackPressed() {
        currentFragment
            ?.takeIf { it is SceneWebFragment }
            ?.let { it as SceneWebFragment }
            ?.let {
                // A true result means the fragment handled the press itself, so the activity's
                // default back handling is skipped.
                if (it.onBackPressed()) {
                    return
                }
            }
        super.onBackPressed()
    }
}
