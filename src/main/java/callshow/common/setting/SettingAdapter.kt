/*
 * Binds setting items to four row layouts, picking the layout by each item's type number as
 * registered in init. Every row gets a title and an icon. Switch rows show the item's switch flag,
 * and right-title rows show extra text. Notify rows read their on/off state from a
 * SettingsProvider looked up through ConfigManager. The notify row's text view gets a
 * ToggleClickListener, which flips the provider and then calls updateToggleView to restyle that
 * same view.
 */
package callshow.common.setting

import android.widget.ImageView
import android.widget.TextView
import callshow.common.R
import callshow.common.bean.SettingBean
import com.test.rommatch.view.Switch
import com.telravik.tool.image.api.load
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ConfigManager
import unnamed.SettingsProvider

class SettingAdapter(list: List<SettingBean>? = null) : BaseMultiItemQuickAdapter<SettingBean, BaseViewHolder>(null) {

    init {
        // 1: arrow, 2: switch, 3: right title, 4: notify toggle
        addItemType(1, R.layout.item_setting_arrow)
        addItemType(2, R.layout.item_setting_switch)
        addItemType(3, R.layout.item_setting_right_title)
        addItemType(4, R.layout.item_setting_notify)
        // Registers the switch so its taps reach the activity's child-click listener instead of
        // the row click listener.
        addChildClickViewIds(R.id.item_switch)
    }

    override fun convert(helper: BaseViewHolder, item: SettingBean) {
        if (helper == null || item == null) {
            return
        }

        helper.setText(R.id.item_tv_title, item.title)
        helper.getView<ImageView>(R.id.item_iv).load {
            source(item.drawableId)
        }

        when (helper.itemViewType) {
            2 -> {
                helper.getView<Switch>(R.id.item_switch).isChecked = item.switch
            }
            3 -> {
                helper.setText(R.id.item_right_content, item.rightTitle)
            }
            4 -> {
                val tvSwitch = helper.getView<TextView>(R.id.tv_switch)

                // If the lookup returns null, nothing in the let block runs: the notify row is not
                // restyled here and gets no click listener from this bind.
                val iNotification = ConfigManager.getInstance().getService(
                    com.eltaria.callshow.StringDecryptor.decrypt("")
                ) as SettingsProvider?
                iNotification?.let {
                    val isOpen = it.isActive()
                    updateToggleView(isOpen, tvSwitch)
                    // A new listener is set on every bind, which replaces any listener left from
                    // an earlier bind of a recycled row.
                    tvSwitch.setOnClickListener(
                        ToggleClickListener(it, this, tvSwitch)
                    )
                }
            }
        }
    }

    /**
     * When on, uses the dark rounded shape and one label; when off, uses the button background
     * image and another label. Called both while binding and from ToggleClickListener after a tap.
     */
    fun updateToggleView(isOpen: Boolean, tvSwitch: TextView) {
        if (isOpen) {
            tvSwitch.setBackgroundResource(R.drawable.shape_corn14_333742)
            tvSwitch.text = com.eltaria.callshow.StringDecryptor.decrypt("")
        } else {
            tvSwitch.setBackgroundResource(R.mipmap.common_bg_btn_setting)
            tvSwitch.text = com.eltaria.callshow.StringDecryptor.decrypt("")
        }
    }


}
