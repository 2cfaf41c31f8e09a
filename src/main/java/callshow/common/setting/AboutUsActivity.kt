/*
 * Shows SettingBean rows in a RecyclerView. SettingViewModel supplies the items through
 * settingList, and SettingAdapter renders them. Taps go back to the view model: row clicks to
 * dispatchClick, and switch toggles to switchFunction.
 */
package callshow.common.setting

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.bean.SettingBean
import callshow.common.databinding.ActivityAboutUsBinding
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callshow.StringDecryptor

@Route(path = "/common/AboutUsActivity")
class AboutUsActivity : AbstractActivity<ViewBinding>() {


    private val viewModel: SettingViewModel by viewModels()

    private val adapter = SettingAdapter()

    override fun initData() {

        // stopObserving is called before the list is observed, and again after every switchChanged
        // event.
        viewModel.stopObserving()

        viewModel.settingList.observe(this) {

            adapter.setList(it)
        }

        viewModel.switchChanged.observeEvent(this) {

            viewModel.stopObserving()
        }
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {

        return ActivityAboutUsBinding.inflate(inflater)
    }

    override fun initView() {

        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""), this)

        (binding as ActivityAboutUsBinding).callFrequentQuestion.layoutManager = LinearLayoutManager(this)
        (binding as ActivityAboutUsBinding).callFrequentQuestion.adapter = adapter

        // Rows whose item is not a SettingBean are ignored.
        adapter.setOnItemClickListener { adapter, _, i ->

            val model = adapter.getItem(i)

            if (model is SettingBean) {

                viewModel.dispatchClick(model)
            }
        }
        // Only clicks on the item_switch child reach the view model; clicks on other child views
        // are ignored.
        adapter.setOnItemChildClickListener { adapter, view, i ->

            val model = adapter.getItem(i)

            if (model is SettingBean) {

                when (view.id) {

                    R.id.item_switch -> viewModel.switchFunction(model)
                }
            }
        }
    }
}
