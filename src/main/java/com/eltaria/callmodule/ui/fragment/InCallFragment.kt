/*
 * Builds the incoming-call screen. initView chooses a caller-show source. A theme set for this
 * caller's address takes priority, and otherwise the globally selected theme is used. Either one
 * gives a video path (type 0) or an image path (type 1), but only if its download finished. When a
 * source exists and call show is enabled, the full-screen CallView plays it and sends accept and
 * reject to CallManager. Otherwise the plain layout shows the name and, with permission, the
 * number's location. Event 8 on EventBus later refreshes the name and location from a number
 * carried in the event.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.call.CallView
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.databinding.FragmentInCallBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePaths

/**
@description 拨入界面
 */
class InCallFragment : SimpleFragment<FragmentInCallBinding>() {
    @SuppressLint("")
    override fun initView() {
        val callerAddress = CallManager.getInstance().callerAddress
        // source stays null unless a downloaded theme file is found, and a null source selects the
        // plain layout further down.
        var source: String? = null
        // 0 为视频, 1 为图片
        var type = 0
        // With an empty address no per-contact lookup runs, so only the global theme can apply.
        val targetTheme = if (!TextUtils.isEmpty(callerAddress)) {
            ThemeDao.getSingleContactTheme(callerAddress)
        } else {
            null
        }
        // A per-contact theme blocks the global one even when none of its files downloaded. source
        // then stays null and the plain layout is shown.
        if (targetTheme != null) {
            // A finished video is preferred. A video theme whose video failed still falls back to
            // its image if that downloaded.
            if (targetTheme.isVideo && targetTheme.isVideoDownloadSuccess) {
                type = 0
                // Per-contact paths are built from the theme's id.
                source = StoragePaths.buildDirFilePath(targetTheme.id)
            } else if (targetTheme.isImageDownloadSuccess) {
                type = 1
                source = StoragePaths.buildFilePath(targetTheme.id)
            }
        } else {
            val globalTheme = ThemeDao.getCurrentSettingTheme()
            if (globalTheme != null) {
                if (globalTheme.isVideo && globalTheme.isVideoDownloadSuccess) {
                    type = 0
                    // Global theme paths come from fixed storage locations, not from the theme's
                    // id.
                    source = StoragePaths.getDirPath()
                } else if (globalTheme.isImageDownloadSuccess) {
                    type = 1
                    source = StoragePaths.getRootDirPath()
                }
            }
        }
        // Both conditions are needed: a finished file and call show switched on in settings.
        if (!TextUtils.isEmpty(source) && CallSettings.isCallShowEnabled()) {
            try {
                // Any failure here is printed and swallowed, so type, source and visibility are
                // still applied.
                binding.callView.setPhoneNumber(callerAddress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The type tells CallView how to read source: 0 for video, 1 for image, as chosen
            // above.
            binding.callView.setType(type)
            binding.callView.setVideoSource(source)
            binding.callView.visibility = View.VISIBLE
            binding.callView.setOnUserActionListener(object : CallView.CallActionListener {
                override fun actionAccept() {
                    // Passes activity, which is null if the fragment is detached when the user
                    // accepts.
                    CallManager.getInstance().tryAcceptCall(activity)
                }

                override fun actionReject() {
                    CallManager.getInstance().hangUp()
                }
            })
        } else {
            val name = SystemUtil.findContactName(callerAddress, requireActivity())
            // Plain path: the contact name, or the raw address when none matches.
            binding.nameText.text = name ?: callerAddress
            if (!TextUtils.isEmpty(callerAddress)) { // 仅在权限满足时才去获取归属地
                val permissionHelper = PermissionHelper
                // Without the extended permissions, locationText keeps its layout visibility.
                if (permissionHelper.checkPermissions(permissionHelper.extendedPermissions, requireContext())) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), callerAddress) { phoneNumberInfo ->
                        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.province) || !TextUtils.isEmpty(phoneNumberInfo.city))) {
                            binding.locationText.visibility = View.VISIBLE
                            // An empty part still leaves its separating space, so city "Wuhan"
                            // with an empty province gives " Wuhan".
                            binding.locationText.text = "${phoneNumberInfo.province} ${phoneNumberInfo.city}"
                        }
                    }
                }
            }
        }
        // Both buttons are wired on either path, including when CallView is shown.
        binding.hangUpButton.setOnClickListener { view ->
            CallManager.getInstance().hangUp()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.acceptButton.setOnClickListener { view ->
            CallManager.getInstance().tryAcceptCall(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Not attached to container, because the fragment manager adds the view.
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            // Only event 8 is handled. requireContext throws if the event arrives while the
            // fragment is detached.
            8 -> {
                // 此处进行本地联系人查询显示
                val name = SystemUtil.findContactName(event.data as String?, requireContext())
                binding.nameText.text = name ?: event.data as String?
                if (!TextUtils.isEmpty(event.data as String?)) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), event.data as String) { phoneNumberInfo ->
                        if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.province) || !TextUtils.isEmpty(phoneNumberInfo.city))) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${phoneNumberInfo.province} ${phoneNumberInfo.city}"
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, matching the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
