/*
 * Builds the home screen for setting up a simulated incoming call: initView labels the four option
 * rows and wires the buttons, the delay choice and the two switches, while initData shows the
 * stored state of the "call" module on the flash switch. Before a preview or a start,
 * saveCallSettings copies the form into the shared CallConfig, and hasRequiredConfig then decides
 * whether to go on. Contact picking goes out to BanlvContractSelectActivity under request code
 * 1001 and comes back through onActivityResult into the name and number fields.
 * setCallScreenVisible opens the in-call page with this screen's background, back icon and flash
 * choice.
 */
package com.eltaria.banlvcallshow

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionRequester
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.banlvcallshow.databinding.BanlvFragmentHomeBinding
import com.eltaria.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment
import unnamed.AppUtils2

@Route(path = "/banlv/BanlvHomeFragment")
class BanlvHomeFragment : BaseFakeVirtualCallFragment<ViewBinding>() {
    /**
     * Inflates without a parent, so container is unused; the result is held as a plain
     * ViewBinding, so each use below casts it back to BanlvFragmentHomeBinding.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BanlvFragmentHomeBinding.inflate(inflater)
    }

    override fun initData() {
        // The flash switch starts from the persisted enabled state of the "call" module, not from
        // any CallConfig field.
        val isModuleEnable = AppUtils2.isModuleEnabled("call")
        (binding as BanlvFragmentHomeBinding).callFlashSwitch.isChecked = isModuleEnable
    }

    override fun initView() {
        (binding as BanlvFragmentHomeBinding).userLayout.icon.setImageResource(R.drawable.banlv_icon_call_user)
        (binding as BanlvFragmentHomeBinding).userLayout.title.setText("显示用户")
        (binding as BanlvFragmentHomeBinding).previewLayout.icon.setImageResource(R.drawable.banlv_icon_call_preview)
        (binding as BanlvFragmentHomeBinding).previewLayout.title.setText("显示画面")
        (binding as BanlvFragmentHomeBinding).delayLayout.icon.setImageResource(R.drawable.banlv_icon_call_delay)
        (binding as BanlvFragmentHomeBinding).delayLayout.title.setText("开始时间")
        (binding as BanlvFragmentHomeBinding).flashLayout.icon.setImageResource(R.drawable.banlv_icon_call_flash)
        (binding as BanlvFragmentHomeBinding).flashLayout.title.setText("来电闪光")
        (binding as BanlvFragmentHomeBinding).previewText.setOnClickListener {
            // Settings are written before the check, so hasRequiredConfig sees what is currently
            // on screen; a failed check leaves them saved but does nothing else.
            saveCallSettings()
            if (hasRequiredConfig()) {
                showWithPermission()
            }
        }
        (binding as BanlvFragmentHomeBinding).startCallText.setOnClickListener {
            saveCallSettings()
            if (hasRequiredConfig()) {
                startCallWithPermission()
            }
        }
        (binding as BanlvFragmentHomeBinding).delayGroup.setOnCheckedChangeListener { group, checkedId ->
            val delayMillis = when (checkedId) {
                // Each choice both relabels the start button and yields the delay in milliseconds;
                // for example, the 30-second option gives 30 * 1000 = 30000.
                R.id.tv_delay_30 -> {
                    (binding as BanlvFragmentHomeBinding).startCallText.setText("30秒后开始模拟手机来电")
                    30 * 1000L
                }

                R.id.tv_delay_60 -> {
                    (binding as BanlvFragmentHomeBinding).startCallText.setText("60秒后开始模拟手机来电")
                    60 * 1000L
                }

                else -> {
                    (binding as BanlvFragmentHomeBinding).startCallText.setText("开始模拟手机来电")
                    // Any other checked id means an immediate start with zero delay.
                    0L
                }
            }
            // The delay is kept in the shared CallConfig, not in this fragment.
            BaseFakeVirtualCallFragment.CallConfig.setDelayMillis(delayMillis)
        }
        (binding as BanlvFragmentHomeBinding).callFlashSwitch.setOnCheckedChangeListener { _, isChecked ->
            PermissionRequester.requestPermissionsWithTipA(
                requireActivity(),
                "<b>悬浮窗权限使用说明</b><br>用于在来电时准确展示来电闪光效果",
                "flash_permission_overlay",
                object : PermissionRequester.PermissionCallback2() {
                    // The three permission steps run strictly in turn: overlay, then system
                    // settings, then call log, and each is requested only after the previous one
                    // is granted.
                    override fun onGranted() {
                        super.onGranted()
                        PermissionRequester.requestPermissionsWithTipB(
                            requireActivity(),
                            "<b>修改系统权限使用说明</b><br>用于在来电时准确展示来电闪光效果",
                            "flash_permission_system",
                            object : PermissionRequester.PermissionCallback2() {
                                override fun onGranted() {
                                    super.onGranted()
                                    PermissionRequester.requestPermissionsWithTipC(
                                        requireActivity(),
                                        "<b>通话记录权限使用说明</b><br>用于来电时准确展示来电闪光功能",
                                        "flash_permission_call",
                                        object : PermissionRequester.PermissionCallback2() {
                                            override fun onGranted() {
                                                super.onGranted()
                                                // The module state is written only after all three
                                                // grants, so the stored value then follows the
                                                // switch whether it was turned on or off.
                                                AppUtils2.setModuleEnabled("call", isChecked)
                                            }

                                            // A denial at any step unchecks the switch if the user
                                            // was turning it on; the module state is left
                                            // untouched.
                                            override fun onDenied() {
                                                super.onDenied()
                                                if (isChecked) {
                                                    (binding as BanlvFragmentHomeBinding).callFlashSwitch.isChecked = false
                                                }
                                            }
                                        })
                                }

                                override fun onDenied() {
                                    super.onDenied()
                                    if (isChecked) {
                                        (binding as BanlvFragmentHomeBinding).callFlashSwitch.isChecked = false
                                    }
                                }
                            })
                    }

                    override fun onDenied() {
                        super.onDenied()
                        if (isChecked) {
                            (binding as BanlvFragmentHomeBinding).callFlashSwitch.isChecked = false
                        }
                    }
                })
        }
        (binding as BanlvFragmentHomeBinding).openContractText.setOnClickListener {
            // If the required permissions are already held, the picker opens at once; otherwise an
            // explanatory dialog comes first, and the system request runs only from its confirm
            // button.
            if (PermissionRequester.hasPermissions(
                    requireContext(),
                    PermissionRequester.getRequiredPermissions()
                )
            ) {
                // Request code 1001 is the one onActivityResult checks before filling in the
                // contact.
                startActivityForResult(Intent(requireContext(), BanlvContractSelectActivity::class.java), 1001)
            } else {
                val dialog = BanlvPermissionDialog()
                dialog.onItemConfirmClickListener = {
                    PermissionRequester.requestPermissionsWithTip(
                        requireActivity(),
                        "<b>通讯录权限使用说明</b><br>用于获取联系人信息，一键填入到虚拟来电显示的来电信息中",
                        "key_banlv_contract",
                        object : PermissionRequester.PermissionCallback2() {
                            override fun onGranted() {
                                super.onGranted()
                                // onDenied is not overridden here, so on denial the picker simply
                                // does not open.
                                startActivityForResult(Intent(requireContext(), BanlvContractSelectActivity::class.java), 1001)
                            }
                        })
                }
                dialog.show(childFragmentManager, "BanlvPermissionDialog")
            }
        }
        (binding as BanlvFragmentHomeBinding).flashParamsText.setOnClickListener {
            startActivity(Intent(requireContext(), BanlvFlashParamsActivity::class.java))
        }
    }

    override fun onDelayElapsed() {
        ToastUtils.showLong("请勿跳出应用，保持在应用内才能正常模拟来电")
    }

    override fun setCallScreenVisible(isVisible: Boolean) {
        // The preview flag is passed through unchanged, so the same in-call page serves both the
        // preview and the real simulated call; the flash extra comes from virtualCallFlashSwitch,
        // not from callFlashSwitch.
        AppUtils2.navigate(
            "/fakepage/BaseFakeVirtualInCallActivity",
            "isPreView" to isVisible,
            "bgRes" to R.drawable.banlv_bg_call,
            "backRes" to R.drawable.banlv_icon_call_back,
            "isFlash" to (binding as BanlvFragmentHomeBinding).virtualCallFlashSwitch.isChecked
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored; a null intent or a missing extra
        // fills the field with an empty string.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val contactName: String = data?.getStringExtra("name") ?: ""
            (binding as BanlvFragmentHomeBinding).userNameEdit.setText(contactName)
            (binding as BanlvFragmentHomeBinding).phoneNumberEdit.setText(data?.getStringExtra("phoneNumber") ?: "")
        }
    }

    /**
     * 保存当前界面上填写的来电配置。
     */
    private fun saveCallSettings() {
        // Values are read as text straight from the fields, so empty inputs are stored as empty
        // strings.
        BaseFakeVirtualCallFragment.CallConfig.apply {
            setEnabled(!(binding as BanlvFragmentHomeBinding).ringSwitch.isChecked)
            setRingtoneUrl((binding as BanlvFragmentHomeBinding).locationEdit.text.toString())
            setCallerNumber((binding as BanlvFragmentHomeBinding).phoneNumberEdit.text.toString())
            setCallerName((binding as BanlvFragmentHomeBinding).userNameEdit.text.toString())
        }
    }
}
