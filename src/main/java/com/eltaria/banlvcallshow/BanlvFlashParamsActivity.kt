/*
 * Edits the three flash parameters stored under the "call" key with seek bars, labels each value,
 * and can either preview or save the values. Times and duration are stored as progress + 1 and
 * interval as the raw progress. For that reason, initView subtracts 1 when it loads the first two.
 * Preview starts a flash run through EventTracker with the current values and flips the button
 * label. When the run ends, a callback restores the label.
 */
package com.eltaria.banlvcallshow

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.banlvcallshow.databinding.BanlvActivityFlashParamsBinding
import com.eltaria.module_flash.fakepage.BaseFakeFlashSeekbar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventTracker
import unnamed.FlashSettings
import unnamed.TextHelper

class BanlvFlashParamsActivity : AbstractActivity<BanlvActivityFlashParamsBinding>(),
    BaseFakeFlashSeekbar.OnProgressChangeListener {

    override fun getBinding(inflater: LayoutInflater): BanlvActivityFlashParamsBinding {
        return BanlvActivityFlashParamsBinding.inflate(inflater)
    }

    override fun initData() {
        binding.saveText.setOnClickListener { onSaveClick(it) }
        binding.previewText.setOnClickListener { onPreviewClick(it) }
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, false)
        binding.backButton.setOnClickListener { finish() }

        binding.timesSeekBar.setListener(this)
        binding.timesSeekBar.setMax(20)
        // A stored value of 5 times becomes progress 4.
        binding.timesSeekBar.progress = FlashSettings.getTimes("call") - 1
        binding.durationSeekBar.setListener(this)
        binding.durationSeekBar.setMax(14)
        binding.durationSeekBar.progress = FlashSettings.getDuration("call") - 1
        binding.intervalSeekBar.setListener(this)
        binding.intervalSeekBar.setMax(16)
        // Interval has no offset, so the stored value is used as the progress directly.
        binding.intervalSeekBar.progress = FlashSettings.getInterval("call")
    }

    private fun onPreviewEnded() {
        // View.post runs the label reset on the main thread, whatever thread the end callback is
        // called on.
        binding.previewText.post { setPreviewLabel() }
    }

    private fun setPreviewLabel() {
        binding.previewText.text = "预览"
    }

    private fun onPreviewClick(view: View) {
        // The button's label text holds the preview state: the preview label means no flash run is
        // active, and any other label means one is running.
        if (binding.previewText.text == "预览") {
            EventTracker.startFlash(
                binding.timesSeekBar.progress + 1,
                binding.durationSeekBar.progress + 1,
                binding.intervalSeekBar.progress, DEFAULT_VALUE
            ) { this.onPreviewEnded() }
            binding.previewText.text = "关闭预览"
        } else {
            binding.previewText.text = "预览"
            EventTracker.stopFlash()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSaveClick(view: View) {
        FlashSettings.saveTimes("call", binding.timesSeekBar.progress + 1)
        FlashSettings.saveDuration("call", binding.durationSeekBar.progress + 1)
        FlashSettings.saveInterval("call", binding.intervalSeekBar.progress)
        Toast.makeText(this, "您已成功保存设置", Toast.LENGTH_SHORT).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

    override fun onProgressChanged(seekbar: BaseFakeFlashSeekbar?, progress: Int) {
        val text: String
        // i is the one-based value. Duration shows (progress + 1) × 100, so progress 4 reads
        // "(500ms)". Interval shows progress × 100, so progress 0 reads "(0ms)".
        var i = progress + 1
        if (seekbar == binding.timesSeekBar) {
            text = TextHelper.newBuilderWithChar('(')
                .append(i)
                .append("次)")
                .toString()

            binding.timesText.text = text
        } else if (seekbar == binding.durationSeekBar) {
            i *= 100
            text = TextHelper.newBuilderWithChar('(')
                .append(i)
                .append("ms)")
                .toString()
            binding.durationText.text = text
        } else if (seekbar == binding.intervalSeekBar) {
            i = progress * 100
            text = TextHelper.newBuilderWithChar('(')
                .append(i)
                .append("ms)")
                .toString()
            binding.intervalText.text = text
        }
    }
}
