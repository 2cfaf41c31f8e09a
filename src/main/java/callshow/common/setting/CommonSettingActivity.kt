/*
 * Shows a list of setting rows that SettingViewModel fills, and sends taps on those rows back to
 * it. The view model's settingList LiveData is pushed straight into a SettingAdapter, so each new
 * list the view model emits replaces the rows on screen. Taps on a row go to dispatchClick, and
 * taps on a row's item_switch go to switchFunction. Both a switch change and a confirmed cache
 * clear call startObserving again, so the list is rebuilt with fresh values.
 */
package callshow.common.setting

import android.app.AlertDialog
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.R
import callshow.common.bean.SettingBean
import callshow.common.databinding.ActivitySettingVideoBinding
import callshow.common.util.CacheUtils
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Route(path = "/common/CommonActivity")
class CommonSettingActivity : AbstractActivity<ActivitySettingVideoBinding>() {
    private val viewModel: SettingViewModel by viewModels()
    private val adapter = SettingAdapter()

    override fun getBinding(inflater: LayoutInflater): ActivitySettingVideoBinding {
        return ActivitySettingVideoBinding.inflate(inflater)
    }

    override fun initData() {
        // Loading starts before the observers attach; LiveData hands its latest value to an
        // observer once it is registered and the activity is active, so a list set early still
        // reaches the adapter.
        viewModel.startObserving()
        viewModel.settingList.observe(this, Observer {
            adapter.setList(it)
        })
        // A changed switch triggers a full reload, so every row is rebuilt instead of being
        // patched in place.
        viewModel.switchChanged.observe(this) {
            viewModel.startObserving()
        }
        viewModel.clearCacheEvent.observe(this) {
            AlertDialog.Builder(this)
                .setMessage(StringDecryptor.decrypt(""))
                .setPositiveButton(StringDecryptor.decrypt("")) { dialog, which ->
                    dialog.dismiss()
                    // The cache is cleared before the reload so that the rebuilt list reflects the
                    // cleared cache.
                    CacheUtils.clearCache(application)
                    viewModel.startObserving()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .setNegativeButton(StringDecryptor.decrypt("")) { dialog, which ->
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .create()
                .show()
        }
    }

    override fun initView() {
        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Null items and items that are not SettingBean are ignored, so the view model only
        // receives setting rows.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null && item is SettingBean) {
                viewModel.dispatchClick(item)
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null && item is SettingBean) {
                // Only the item_switch child is handled; any other child click falls through the
                // when with no effect.
                when (view.id) {
                    R.id.item_switch -> {
                        viewModel.switchFunction(item)
                    }
                }
            }
        }
    }
}
