/*
 * Fills a RecyclerView from a fixed list of feedback entries. Type 1 entries are drawn as titles,
 * and every other type is drawn as a selectable row with a check icon. A tap on a row flips the
 * selected flag on its FeedbackItem. Selection state therefore lives in the adapter's list, not in
 * the views, and getSelectedItems reads it back from that list.
 */
package com.eltaria.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.eltaria.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.hide
import unnamed.show

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order. Each type 1 entry sits above the rows after it, and type 3 uses
     * the same row holder as type 2.
     */
    private val feedbacks = arrayListOf(
        FeedbackItem(1, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(3, StringDecryptor.decryptXor("")),
        FeedbackItem(1, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor("")),
        FeedbackItem(2, StringDecryptor.decryptXor(""))
    )

    override fun getItemCount(): Int {
        return feedbacks.size
    }

    /**
     * Passes the item's type through as the view type, so onCreateViewHolder gets 1, 2 or 3.
     */
    override fun getItemViewType(position: Int): Int {
        return feedbacks[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedbackTitleViewHolder -> holder.bindTitle(feedbacks[position])
            is FeedbackItemViewHolder -> holder.bindItem(feedbacks[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            FeedbackTitleViewHolder(
                RecycleItemFeedbackDialogTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            FeedbackItemViewHolder(
                RecycleItemFeedbackDialogItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Returns a new list of the selected entries in display order, or an empty list if none are
     * selected. Title entries are never toggled.
     */
    fun getSelectedItems(): List<FeedbackItem> {
        val selectedItems = arrayListOf<FeedbackItem>()
        selectedItems.addAll(feedbacks.filter { it.selected })
        return selectedItems
    }

    class FeedbackTitleViewHolder(
        private val binding: RecycleItemFeedbackDialogTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(item: FeedbackItem) {
            binding.tvTitle.text = item.title
        }
    }

    class FeedbackItemViewHolder(
        private val binding: RecycleItemFeedbackDialogItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: FeedbackItem) {
            // The listener is set again on every bind and captures the current item, so a recycled
            // holder toggles the item it now shows.
            binding.root.setOnClickListener {
                item.selected = !item.selected
                updateCheckIcon(item.selected)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.tvContent.text = item.title
            // Sets the icon from the stored state, so a recycled view does not keep the previous
            // item's check mark.
            updateCheckIcon(item.selected)
        }

        private fun updateCheckIcon(isSelected: Boolean) {
            if (isSelected) {
                binding.ivCheck.show()
            } else {
                binding.ivCheck.hide()
            }
        }
    }

    /**
     * Changing selected does not notify the adapter.
     */
    data class FeedbackItem(
        val type: Int,
        val title: String,
        var selected: Boolean = false
    )
}
