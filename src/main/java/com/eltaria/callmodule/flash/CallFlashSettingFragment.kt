/*
 * Shows and edits call-flash settings: a radio switch that enables a module only after a
 * permission request succeeds, three segmented seekbars for count, duration and interval, and
 * buttons to preview and save. Stored values load from FlashSettings into the bars. Bar progress
 * drives the labels through onProgressChanged, and save writes the values back with duration
 * shifted by one. An EventBus event tied to the view lifecycle reloads the bars. Each resume
 * resyncs the switch against the module flag and the current permission grants, and a running
 * preview is stopped when the fragment is destroyed.
 */
package com.eltaria.callmodule.flash

import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import callshow.common.util.BrandChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentCallFlashSettingBinding
import com.eltaria.callshow.StringDecryptor
import com.permissionx.guolindev.PermissionMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.utils.toast.ToastUtils

import unnamed.AnalyticsTracker
import unnamed.ApplicationHolder
import unnamed.EventTracker
import unnamed.FlashSettings
import unnamed.gone
import unnamed.isModuleEnabled
import unnamed.setModuleEnabled
import unnamed.visible

@Route(path = "/callshow/CallFlashSettingFragment")
class CallFlashSettingFragment :
    AbstractFragment<FragmentCallFlashSettingBinding>(),
    FlashSettingSeekbar.OnProgressChangeListener {
    /**
     * Read lazily from the fragment arguments on first use, falling back to an empty string
     * without arguments; it is only passed as a parameter to analytics events.
     */
    private val settingKey by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(StringDecryptor.decrypt("")) ?: "" }
    /**
     * Defaults to false, which hides the back icon, when there are no arguments.
     */
    private val showBackIcon by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(StringDecryptor.decrypt("")) ?: false }
    /**
     * Built once per instance from one fixed entry, plus one more from API 26. Two more are added
     * except on Huawei, main-brand or Xiaomi ROMs where VideoRingtoneHelper reports support; e.g.
     * a supported Xiaomi device on API 30 gets two entries.
     */
    private val permissions = mutableListOf<String>(StringDecryptor.decrypt("")).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            add(StringDecryptor.decrypt(""))
        if (RomUtils.isHuawei() ||
            BrandChecker.isMainBrand() ||
            RomUtils.isXiaomi()
        ) {
            if (!VideoRingtoneHelper.isSupported(ApplicationHolder.requireApplication())) {
                addAll(
                    arrayListOf(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                )
            }
        } else {
            addAll(
                arrayListOf(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            )
        }
    }
    private val viewModel: CallFlashSettingViewModel by viewModels()

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCallFlashSettingBinding {
        return FragmentCallFlashSettingBinding.inflate(inflater)
    }

    override fun initData() {
        // Bound to viewLifecycleOwner, so the observer stops with the view; each event reloads the
        // bars from the stored settings.
        EventBus.observe<String>(StringDecryptor.decrypt(""), viewLifecycleOwner) {
            loadSeekbarValues()
        }
    }

    override fun initView() {
        AnalyticsTracker.trackEventWithOptionalDefaults(
            StringDecryptor.decrypt(""),
            settingKey, StringDecryptor.decrypt("")
        )
        binding.ivBack.setOnClickListener(BackButtonListener(this))
        if (showBackIcon) {
            binding.ivBack.visible()
        } else {
            binding.ivBack.gone()
        }
        AppSystemHelper.setImmersiveStatusBar(requireActivity(), true)
        binding.rgSwitch.setOnCheckedChangeListener { group, i ->
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
            )
            // Any checked id other than rb_open takes the disable branch.
            if (i == R.id.rb_open) {
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    settingKey, StringDecryptor.decrypt("")
                )
                // The module is enabled only when every listed permission is granted.
                PermissionMediator(this).permissions(permissions)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            AnalyticsTracker.trackEventWithOptionalDefaults(
                                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                            setModuleEnabled(StringDecryptor.decrypt(""), true)
                        } else {
                            AnalyticsTracker.trackEventWithOptionalDefaults(
                                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                            // Reverting to rbClose fires this listener again, which takes the else
                            // branch and disables the module.
                            binding.rbClose.isChecked = true
                        }
                    }
            } else {
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    settingKey, StringDecryptor.decrypt("")
                )
                setModuleEnabled(StringDecryptor.decrypt(""), false)
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
        }
        FlashSettings.init()
        binding.seekbarCount.setProgressListener(this)
        // Segment counts differ per bar: 20 for count, 14 for duration and 15 for interval.
        binding.seekbarCount.setSegmentCount(20)
        binding.seekbarDuration.setProgressListener(this)
        binding.seekbarDuration.setSegmentCount(14)
        binding.seekbarInterval.setProgressListener(this)
        binding.seekbarInterval.setSegmentCount(15)
        binding.tvPreview.setOnClickListener { view ->
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""), settingKey,
                StringDecryptor.decrypt("")
            )
            // The current label text picks the action: a match with the decrypted start label
            // starts a preview, and any other text stops it.
            if (binding.tvPreview.text == StringDecryptor.decrypt("")) {
                // Duration is passed as progress plus one, matching how it is saved, so bar
                // position 0 means duration 1.
                EventTracker.startFlash(binding.seekbarCount.progress, binding.seekbarDuration.progress + 1, binding.seekbarInterval.progress, 0) {
                    // Reset the preview label on the UI thread once the flash run ends
                    binding.tvPreview.post { binding.tvPreview.text = StringDecryptor.decrypt("") }
                }
                // Switched right after startFlash so the next click takes the stop branch.
                binding.tvPreview.text = StringDecryptor.decrypt("")
            } else {
                binding.tvPreview.text = StringDecryptor.decrypt("")
                EventTracker.stopFlash()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvSave.setOnClickListener { view ->
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""), settingKey,
                StringDecryptor.decrypt("")
            )
            // Values are saved as shown except duration, which is stored one higher; e.g. a
            // duration bar at 4 saves 5.
            FlashSettings.saveTimes(StringDecryptor.decrypt(""), binding.seekbarCount.progress)
            FlashSettings.saveDuration(StringDecryptor.decrypt(""), binding.seekbarDuration.progress + 1)
            FlashSettings.saveInterval(StringDecryptor.decrypt(""), binding.seekbarInterval.progress)
            ToastUtils.showSingleToast(requireContext(), StringDecryptor.decrypt(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Runs last, once listeners and segment counts are in place.
        loadSeekbarValues()
    }

    private fun loadSeekbarValues() {
        binding.seekbarCount.setProgress(FlashSettings.getTimes(StringDecryptor.decrypt("")))
        // Subtracting one inverts the save offset, so a stored duration of 5 puts the bar at 4.
        binding.seekbarDuration.setProgress(FlashSettings.getDuration(StringDecryptor.decrypt("")) - 1)
        binding.seekbarInterval.setProgress(FlashSettings.getInterval(StringDecryptor.decrypt("")))
    }

    /**
     * Only relabels the bars; values are persisted solely by the save button.
     */
    override fun onProgressChanged(seekbar: FlashSettingSeekbar?, progress: Int) {
        when (seekbar) {
            binding.seekbarCount -> {
                binding.tvCount.text = progress.toString()
            }

            binding.seekbarDuration -> {
                // Position 4 shows 500 followed by the decrypted suffix, from (4 + 1) × 100.
                binding.tvDuration.text = "${((progress + 1) * 100)}${StringDecryptor.decrypt("")}"
            }

            binding.seekbarInterval -> {
                // Interval has no offset, so position 3 shows 300 plus the suffix.
                binding.tvInterval.text = "${progress * 100}${StringDecryptor.decrypt("")}"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running preview so it does not continue after the fragment is gone.
        EventTracker.stopFlash()
    }

    /**
     * Makes only the first onResume request permissions; later resumes just resync the switch.
     */
    private var firstResume = true

    // The switch shows "on" only when the feature is enabled and no permission is denied
    private fun syncPermissionSwitch() {
        val opened =
            isModuleEnabled(StringDecryptor.decrypt("")) && permissions.all {
                ContextCompat.checkSelfPermission(
                    requireContext(), it
                ) != PackageManager.PERMISSION_DENIED
            }
        // Changing the checked button fires the rgSwitch listener, so checking rbOpen runs its
        // permission request and checking rbClose disables the module.
        if (opened) {
            binding.rbOpen.isChecked = true
        } else {
            binding.rbClose.isChecked = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            // The callback ignores the request result and syncs the switch with the actual grants
            // either way.
            PermissionMediator(this).permissions(permissions)
                .request { _, _, _ ->
                    syncPermissionSwitch()
                }
            firstResume = false
        } else {
            syncPermissionSwitch()
        }
    }
}
