/*
 * Shows the outgoing-call screen. initView puts the in-call menu into the call container, shows
 * the contact name or the raw caller address, and looks up the number's location only when the
 * extended permissions are granted. After that, EventBus MessageEvents drive the screen:
 * onCallEvent handles them on the main thread to update the status, a counter, the name and the
 * location, and to switch child fragments in the same container. The subscription lasts from
 * onCreate to onDestroy, which is longer than the view's lifetime.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltaria.callmodule.R
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.databinding.FragmentDialBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
@description 拨号中界面
 */
class DialFragment : SimpleFragment<FragmentDialBinding>() {
    @SuppressLint("")
    override fun initView() {
        // replace clears anything already in inCallContainer, so the menu becomes its only child.
        // commitAllowingStateLoss still commits after state was saved, but the transaction may be
        // lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.inCallContainer, InCallMenuFragment(), StringDecryptor.decrypt("")).commitAllowingStateLoss()
        val number = CallManager.getInstance().callerAddress
        val name = SystemUtil.findContactName(number, requireActivity())
        // When no contact matches, the null name falls back to the caller address itself.
        binding.nameText.text = name ?: number
        if (!TextUtils.isEmpty(number)) { // 仅在权限满足时才去获取归属地
            val permissionHelper = PermissionHelper
            // Without the extended permissions no lookup runs, and locationText keeps its layout
            // visibility.
            if (permissionHelper.checkPermissions(permissionHelper.extendedPermissions, requireContext())) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), number) { phoneNumberInfo ->
                    if (phoneNumberInfo != null && (!TextUtils.isEmpty(phoneNumberInfo.province) || !TextUtils.isEmpty(phoneNumberInfo.city))) {
                        binding.locationText.visibility = View.VISIBLE
                        // Province and city are joined by one space even when one is empty, so
                        // province "Hebei" with an empty city shows "Hebei ".
                        binding.locationText.text = "${phoneNumberInfo.province} ${phoneNumberInfo.city}"
                    }
                }
            }
        }
        // Ends the call through CallManager, then reports the click to Sensors analytics.
        binding.hangUpButton.setOnClickListener { view ->
            CallManager.getInstance().hangUp()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to container, because
     * the fragment manager adds the view itself.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    /**
     * 接通接听部分 事件处理
     */
    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        // Any event code not listed below is ignored.
        when (event.what) {
            21 -> { // 此处更改状态
                // The data is cast to a nullable CharSequence, so null clears the status. Any
                // other type throws ClassCastException.
                binding.statusText.text = event.data as CharSequence?
            }
            7 -> { // 显示计数
                binding.counterText.visibility = View.VISIBLE
                // The data must be a decimal string, and the view shows one more than it holds:
                // "4" displays "5". Text that is not a number throws NumberFormatException.
                binding.counterText.text = ((event.data as String).toInt() + 1).toString()
            }
            5 -> { // 首次添加键盘, 之后切换显示
                // The first time, a KeyboardFragment is added under its tag and another tagged
                // fragment is hidden in the same transaction. Later events only hide one tagged
                // fragment and show another, so the keyboard is created once and then reused. The
                // !! lookups need those fragments to be attached already, or they throw.
                val keyboard = childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))
                if (null == keyboard) {
                    childFragmentManager.beginTransaction().add(R.id.inCallContainer, KeyboardFragment(), StringDecryptor.decrypt(""))
                        .hide(childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))!!).commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction().hide(childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))!!)
                        .show(childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            4 -> { // 切换
                val keyboard = childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))
                // Does nothing until an earlier event 5 has added the keyboard.
                if (null != keyboard) {
                    childFragmentManager.beginTransaction().hide(keyboard)
                        .show(childFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            8 -> {
                // 此处进行本地联系人查询显示
                if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    // activity is checked for null first, so the requireActivity calls after it
                    // cannot throw for a detached fragment.
                    return
                }
                val name = SystemUtil.findContactName(event.data as String?, requireActivity())
                binding.nameText.text = name ?: event.data as String?
                if (!TextUtils.isEmpty(event.data as String?)) {
                    // Unlike initView, this lookup does not check extendedPermissions first.
                    SystemUtil.queryPhoneNumberInfo(requireActivity(), event.data as String) { phoneNumberInfo ->
                        if (!TextUtils.isEmpty(phoneNumberInfo!!.province) || !TextUtils.isEmpty(phoneNumberInfo.city)) {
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
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
