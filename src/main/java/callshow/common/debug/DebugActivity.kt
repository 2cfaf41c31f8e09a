/*
 * Shows debug settings in a list through SettingAdapter and passes switch taps to DebugViewModel.
 * initView attaches a vertical layout manager and the adapter. initData asks the view model to
 * load settings, pushes each emitted list into the adapter, and loads the settings again once
 * debugLogResult fires after a toggle.
 */
package callshow.common.debug

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.bean.SettingBean
import callshow.common.databinding.ActivityAppDebugBinding
import callshow.common.setting.SettingAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity

@Route(path = "/common/DebugActivity")
class DebugActivity : AbstractActivity<ViewBinding>() {
    private val viewModel by viewModels<DebugViewModel>()

    private val adapter by lazy {
        SettingAdapter()
    }

    /**
     * The binding is typed only as ViewBinding, so initView must cast it to
     * ActivityAppDebugBinding to reach recyclerView.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding = ActivityAppDebugBinding.inflate(inflater)

    override fun initView() {
        (binding as ActivityAppDebugBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ActivityAppDebugBinding).recyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.reloadSettings()
        viewModel.settingList.observe(this, {
            adapter.setList(it)
        })

        // Reloading here brings the list up to date after FunctionManager.debugLog() has run.
        viewModel.debugLogResult.observeValue(this) {
            viewModel.reloadSettings()
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Only taps on the item_switch child of a SettingBean row reach the view model. Other
            // child clicks are dropped.
            if (item is SettingBean) {
                if (view.id == R.id.item_switch) {
                    viewModel.onSettingClick(item)
                }
            }
        }
    }
}
