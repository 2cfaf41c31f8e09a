/*
 * Binds contact rows in one of two modes fixed at creation by newInstance. In MODIFY mode, each
 * row shows the contact's theme state, and its button closes the hosting activity. In SELECT mode,
 * tapping a row flips the contact's select flag, recolours the row and redraws it. Both modes pass
 * row taps to mOnItemClickListener, but only once that listener has been assigned.
 */
package com.eltaria.callmodule.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecryptor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Create through newInstance: mActivity is lateinit and only set there, and the MODIFY button
 * reads it.
 */
class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) :
    BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * 点击事件处理
     */
    lateinit var mOnItemClickListener: OnItemClickListener

    private lateinit var mActivity: Activity
    private var mType = Type.SELECT

    companion object {
        /**
         * Copies the list with toMutableList, so adding or removing rows leaves the caller's list
         * alone, though the ContactInfo objects are shared and get their select flag changed. Any
         * type other than MODIFY gets the select layout and select binding.
         */
        fun newInstance(
            data: List<ContactInfo>,
            type: Int,
            activity: Activity
        ): ContactAdapter {
            return if (type == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            }.apply {
                mActivity = activity
                mType = type
            }
        }
    }

    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }

    /**
     * Dispatches on mType per row, so the layout picked in newInstance and the binding path always
     * agree.
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        if (mType == Type.MODIFY) {
            convertModify(holder, item)
        } else {
            convertSelect(holder, item)
        }
    }

    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)
        val btnModify = helper.getView<TextView>(R.id.btn_modify)

        tvName.text = item.name
        tvPhoneNumber.text = item.phoneNum
        // A state of 1 shows the contact's theme name; any other state shows fixed text.
        tvState.text =
            if (item.state == 1) item.theme else StringDecryptor.decrypt("")
        btnModify.text = StringDecryptor.decrypt(if (item.state == 1) "" else "")
        btnModify.setOnClickListener {
            mActivity.finish()
        }

        helper.itemView.setOnClickListener {
            // Guards against taps before a listener is set, which would otherwise throw on the
            // lateinit field.
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
        }
    }

    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        // These colours are parsed again on every bind.
        val nameColor = Color.parseColor(StringDecryptor.decrypt(""))
        val infoColor = Color.parseColor(StringDecryptor.decrypt(""))
        val selectedColor = Color.parseColor(StringDecryptor.decrypt(""))

        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)

        tvName.text = item.name
        tvPhoneNumber.text = item.phoneNum
        tvState.text =
            if (item.state == 1) item.theme else StringDecryptor.decrypt("")
        ivSelect.isSelected = item.select
        tvName.setTextColor(if (item.select) selectedColor else nameColor)
        tvPhoneNumber.setTextColor(if (item.select) selectedColor else infoColor)
        tvState.setTextColor(if (item.select) selectedColor else infoColor)

        helper.itemView.setOnClickListener {
            // The flag is flipped before the listener runs, so the listener sees the new value.
            // notifyItemChanged then rebinds the row to update its icon and colours.
            item.select = !item.select
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
        }
    }
}
