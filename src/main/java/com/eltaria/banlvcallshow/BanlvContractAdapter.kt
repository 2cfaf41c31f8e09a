package com.eltaria.banlvcallshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.banlvcallshow.databinding.BanlvRecycleItemContractBinding
import com.quadabex.aver.vm.ContractInfo

/**
 * The contacts of [BanlvContractSelectActivity], one row each with its name and a mark that is shown while the
 * row is selected. A tap goes to [onItemClick] with the row's position and contact.
 */
class BanlvContractAdapter(private val onItemClick: (position: Int, item: ContractInfo) -> Unit) :
    RecyclerView.Adapter<BanlvContractAdapter.ViewHolder>() {

    class ViewHolder(val binding: BanlvRecycleItemContractBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<ContractInfo>()

    /** The row selected last, -1 for none. */
    private var selectedPosition = -1

    fun setData(list: List<ContractInfo>) {
        items.clear()
        items.addAll(list)
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Moves the selection to [position]: the row selected before flips back, the new one flips on. Tapping the
     * selected row again only flips it off, and a further tap selects it again.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != -1 && selectedPosition < items.size) {
            items[selectedPosition].isSelect = !items[selectedPosition].isSelect
            notifyItemChanged(selectedPosition)
        }
        if (selectedPosition != position && position != -1 && position < items.size) {
            items[position].isSelect = !items[position].isSelect
            notifyItemChanged(position)
        }
        selectedPosition = if (selectedPosition == position) -1 else position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(BanlvRecycleItemContractBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvName.text = item.displayName
        holder.binding.ivSelect.isSelected = item.isSelect
        holder.binding.root.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onItemClick(current, items[current])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
