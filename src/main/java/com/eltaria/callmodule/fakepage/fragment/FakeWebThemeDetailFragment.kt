/*
 * Shows a theme preview image that Glide loads at a size taken from the arguments, plus buttons
 * that hand off to the permission and apply flows of the base video-detail fragment. Three flags
 * coordinate the UI. pausedByBuffering records whether the loading view is showing. isApplying
 * covers the setting animation that runs from onSettingStart until dismissPermissionTips. isSaving
 * covers the animation that runs from onSettingApplied until onVideoReady. The loading view
 * appears only when neither animation is running, so buffering feedback never overlaps the setting
 * button's animation.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import callshow.common.util.ext.dp2px
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.eltaria.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.eltaria.callshow.StringDecryptor
import kotlin.LazyThreadSafetyMode

class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    /**
     * All three values are read from the arguments once, on first access; width and height accept
     * any Number and are truncated with toInt() before dp2px converts them.
     */
    private val urlValue: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as String?
    }
    private val widthValue: Number by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as Number
    }
    private val heightValue: Number by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as Number
    }

    override fun getVideoContainer(): ViewGroup {
        return binding.flVideoContainer
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
        Glide.with(this)
            .load(urlValue)
            .override(dp2px(widthValue.toInt()), dp2px(heightValue.toInt()))
            .into(binding.ivPreview)
    }

    override fun initView() {
        binding.loadingView.setOnClickListener(FakeWebDetailClickListener.instance)
        binding.settingButton.setOnClickListener(FakeWebThemeClickListener.instance)
        // Clicking the preview image calls applySetting, and the permission button calls
        // showPermissionTips, each through a small listener that holds this fragment.
        binding.ivPreview.setOnClickListener(WebThemeDetailOptionClickListener(this))
        binding.btnPermission.setOnClickListener(WebThemeDetailActionClickListener(this))

    }

    override fun onPermissionGranted() {
        ToastUtils.showLong(StringDecryptor.decrypt(""))
    }

    override fun getCoverView(): ImageView {
        return binding.ivCover
    }

    override fun onVideoUrlReady(url: String) {
        // Skipped while either setting animation runs; the flag records that the loading view was
        // shown, so onVideoError knows to hide it.
        if (!isApplying && !isSaving) {
            pausedByBuffering = true
            binding.loadingView.show(url)
        }
    }

    override fun onVideoReady() {
        if (isSaving) {
            isSaving = false
            binding.settingButton.stopSettingAnim()
        }
    }

    override fun onVideoError() {
        // Hides the loading view only if onVideoUrlReady showed it, then clears the flag so a
        // repeated call does nothing.
        if (pausedByBuffering) {
            pausedByBuffering = false
            binding.loadingView.hide()
        }
    }

    override fun onSettingStart(setting: String) {
        // Marks the apply phase, so that dismissPermissionTips can stop this animation and
        // onVideoUrlReady stays quiet in the meantime.
        isApplying = true
        binding.settingButton.startSettingAnim(StringDecryptor.decrypt(""))
    }
    /**
     * All three flags start false and are changed only by the callbacks in this class.
     */
    private var pausedByBuffering: Boolean = false
    private var isApplying: Boolean = false
    private var isSaving: Boolean = false
    override fun dismissPermissionTips() {
        if (isApplying) {
            isApplying = false
            binding.settingButton.stopSettingAnim()
        }
    }


    override fun onSettingApplied(setting: String) {
        // Marks the saving phase; onVideoReady later clears it and stops the animation.
        isSaving = true
        binding.settingButton.startSettingAnim(StringDecryptor.decrypt(""))

    }

    companion object {
        const val defaultIndex = 0
    }
}
