/*
 * Shows a feedback dialog with a two-column grid of options from FeedbackAdapter, plus dismiss,
 * feedback and submit buttons. On setup it logs a show event, wires the buttons and builds the
 * grid. A span lookup and an item decoration both key off the adapter's view types: type 2 cells
 * take half a row and all others take the full row. Submitting reads the adapter's selected items
 * and logs one event per selected title, then a completion event, a toast and dismissal. With
 * nothing selected it only shows a toast and stays open.
 */
package com.eltaria.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogFeedbackBinding
import com.eltaria.callmodule.dialog.adapter.FeedbackAdapter
import com.eltaria.callshow.StringDecryptor
import java.util.ArrayList
import unnamed.AnalyticsTracker

class FeedbackDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * Lazy, so the span lookup, the decoration and the list all use this one instance.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) { FeedbackAdapter() }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    /**
     * Insets both sides by base_dp_32; top and bottom stay zero.
     */
    override fun getPadding(): Rect {
        val dp32 = R.dimen.base_dp_32
        return Rect().apply {
            left = resources.getDimensionPixelSize(dp32)
            right = resources.getDimensionPixelSize(dp32)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))

        with(binding as DialogFeedbackBinding) {
            dismissButton.setOnClickListener(DismissClickListener(this@FeedbackDialog))
            feedbackButton.setOnClickListener(FeedbackClickListener(this@FeedbackDialog))

            val spanCount = 2
            // Items of type 2 take one span, all others the full row
            val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // For example, two consecutive type 2 items sit side by side in one row, while any
                // other type fills both spans.
                override fun getSpanSize(position: Int): Int {
                    return if (feedbackAdapter.getItemViewType(position) == 2) 1 else spanCount
                }
            }
            val layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                this.spanSizeLookup = spanSizeLookup
            }
            feedbackList.layoutManager = layoutManager

            val space = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only types 2 and 3 get offsets. A type 2 cell gets space on its inner side,
                    // so two cells in one row are 2 × space apart, which matches the 2 × space
                    // bottom gap.
                    val type = layoutManager.getItemViewType(view)
                    val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                    if (type != 2 && type != 3) return
                    if (type == 2) {
                        if (spanIndex == 0) {
                            outRect.right = space
                        } else {
                            outRect.left = space
                        }
                    }
                    outRect.bottom = space * 2
                }
            }
            feedbackList.addItemDecoration(decoration)
            feedbackList.adapter = feedbackAdapter

            submitButton.setOnClickListener { 
                onSubmitClick() 
            }
        }
    }

    override fun initData() {
    }

    private fun onSubmitClick() {
        AnalyticsTracker.trackEventWithRequiredPair(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        // The cast assumes getSelectedItems returns an ArrayList; any other list type throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val list = feedbackAdapter.getSelectedItems() as ArrayList<FeedbackAdapter.FeedbackItem>
        if (list.isEmpty()) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
            return
        }
        // Each item's selected flag is checked again, so only flagged items are logged.
        for (it in list) {
            if (it.selected) {
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    content = it.title
                )
            }
        }
        AnalyticsTracker.trackEventWithRequiredPair(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        ToastUtils.showLong(StringDecryptor.decrypt(""))
        dismissAllowingStateLoss()
    }
}
