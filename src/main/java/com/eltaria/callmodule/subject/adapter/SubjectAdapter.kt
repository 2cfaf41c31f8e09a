/*
 * Shows CategoryBean items in a RecyclerView, each row with a title and a Glide-loaded image that
 * is center-cropped and given rounded corners. Tapping a row hands its bean to ItemClickListener.
 * The adapter keeps its own list, and setData replaces that list as a whole and redraws every row.
 * There is one row type: onCreateViewHolder always builds a SubjectItemViewHolder, and
 * onBindViewHolder relies on that.
 */
package com.eltaria.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.RecycleItemSubjectListBinding
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecryptor

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is filled only by setData, so later changes to the caller's list do not alter the
     * rows on screen.
     */
    private val categories: MutableList<CategoryBean> = mutableListOf()

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_TYPE = 0
        }

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            binding.tvTitle.text = StringDecryptor.decrypt("") + bean.name
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
            // bitmap. In the other order the crop would cut the rounded corners away.
            Glide
                .with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14)),
                    ),
                )
                .into(binding.ivPicture)
            // A fresh listener is set on every bind, so a recycled row opens the bean it now shows
            // and not one it showed before.
            binding.root.setOnClickListener(ItemClickListener(bean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        val itemBinding =
            RecycleItemSubjectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubjectItemViewHolder(itemBinding)
    }

    /**
     * The cast holds because onCreateViewHolder returns only SubjectItemViewHolder, whatever
     * viewType is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        // Clearing first means new data replaces the old rows rather than being appended, and an
        // empty list leaves zero rows.
        categories.clear()
        categories.addAll(list)
        // No per-item diff is made, so every visible row rebinds.
        notifyDataSetChanged()
    }
}
