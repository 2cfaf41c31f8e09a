/*
 * Shows the settings list: it inflates a layout with a RecyclerView, asks the view model to load
 * the setting items, and passes each list it publishes to the adapter. A tap on a whole row goes
 * to the view model's click dispatch, and a tap on a row's switch goes to its toggle handler. A
 * toggle raises switchChanged, and this screen answers that by loading the list again so the
 * switch states are redrawn.
 */
package callshow.common.setting

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.bean.SettingBean
import callshow.common.databinding.ActivityCommonSettingVideoBinding
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import unnamed.AnalyticsTracker

@Route(path = "/common/SettingActivity")
class SettingActivity : AbstractActivity<ViewBinding>() {

    /**
     * Created through the viewModels delegate, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val viewModel: SettingViewModel by viewModels()
    private val adapter = SettingAdapter()

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityCommonSettingVideoBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.loadList()
        // loadList runs before the observer is added, but LiveData hands its latest value to an
        // observer once it becomes active, so the first list still reaches updateList.
        viewModel.settingList.observe(this, Observer { list -> updateList(list) })
        // Reload the list whenever a switch item was toggled
        viewModel.switchChanged.observeValue(this) {
            viewModel.loadList()
        }
    }

    private fun updateList(list: List<SettingBean>) {
        adapter.setList(list)
    }

    override fun initView() {
        AnalyticsTracker.trackEventWithName(com.eltaria.callshow.StringDecryptor.decrypt(""))
        EventTracker.trackActivityVisit(com.eltaria.callshow.StringDecryptor.decrypt(""), this)
        (binding as ActivityCommonSettingVideoBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ActivityCommonSettingVideoBinding).recyclerView.adapter = adapter
        // Handles taps on a whole row. The type check skips the tap if the item at that position
        // is not a SettingBean.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val bean = baseAdapter.getItem(position)
            if (bean is SettingBean) viewModel.dispatchClick(bean)
        }
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val bean = baseAdapter.getItem(position)
            if (bean is SettingBean) {
                when (view.id) {
                    // The adapter registers only the switch view for child clicks, so no other
                    // view id reaches this branch.
                    R.id.item_switch -> viewModel.switchFunction(bean)
                }
            }
        }
    }
}
