/*
 * Shows ThemeData items as numbered ringtone rows and sends row, play/pause and set-ringtone taps
 * to one callback with the position, a click type and the item. Playing state lives in each item's
 * isPlayingRingtone flag, which updatePlayingState and clearPlayingState change, refreshing only
 * the rows whose flag actually changes.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ItemRingtoneBinding
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 铃声列表：播放/暂停、设为铃声、点击条目
 */
class RingtoneItemAdapter(val activity: Activity) : RecyclerView.Adapter<RingtoneItemAdapter.RingtoneViewHolder>() {

    enum class RingtoneItemClickType {
        ITEM_CLICK,
        PLAY_BUTTON_CLICK,
        PAUSE_BUTTON_CLICK,
        SETTING_BUTTON_CLICK
    }

    val data: MutableList<ThemeData> = ArrayList()

    private var onClick: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null

    fun setOnClickListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        onClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends and notifies only the new range. With 20 rows and 10 added, rows 20 to 29 are
     * inserted.
     */
    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * 只有 [PlayingState.position] 的条目处于播放状态
     */
    fun updatePlayingState(state: PlayingState) {
        // With position 3 playing and row 0 flagged before, only rows 0 and 3 are refreshed. A
        // state with isPlaying false clears every row, and a position outside the list marks none.
        data.forEachIndexed { index, item ->
            val playing = index == state.position && state.isPlaying
            if (item.isPlayingRingtone != playing) {
                item.isPlayingRingtone = playing
                notifyItemChanged(index)
            }
        }
    }

    fun clearPlayingState() {
        data.forEachIndexed { index, item ->
            if (item.isPlayingRingtone) {
                item.isPlayingRingtone = false
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        return RingtoneViewHolder(ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val item = data[position]
        val binding = holder.binding
        // Numbering starts at 1, and the song name falls back to the title when it is empty.
        binding.tvIndex.text = (position + 1).toString()
        binding.tvSongName.text = item.songName.ifEmpty { item.title }
        binding.tvHot.text = item.ringtoneHot.toString()
        // The icon is chosen from the flag, so a play-state change only shows once
        // notifyItemChanged rebinds the row.
        binding.ivPlay.setImageResource(
            if (item.isPlayingRingtone) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause
        )
        binding.ivPlay.setOnClickListener(PlayToggleClickListener(item, onClick, position))
        binding.btnSetRingtone.setOnClickListener(
            SingleClickListener(binding.btnSetRingtone, 1000L, onClick, position, item)
        )
        // The callback runs before the click is reported to analytics, and with no callback set
        // only the report happens.
        binding.root.setOnClickListener { view ->
            onClick?.invoke(position, RingtoneItemClickType.ITEM_CLICK, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    class RingtoneViewHolder(val binding: ItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root)
}
