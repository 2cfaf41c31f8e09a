/*
 * A non-cancelable dialog fragment that asks the user to grant a permission. The type code set at
 * construction picks the title text and what confirm does. Permission types open a system screen
 * on EMUI devices at API 23 or higher, and go to PermissionManager otherwise. Other types open
 * FixToolActivity. The optional page fragment or activity from the secondary constructors decides
 * which host starts the request.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.eltaria.callmodule.databinding.DialogPermissionStrongBinding
import com.eltaria.callmodule.ui.activity.FixToolActivity
import com.eltaria.callshow.StringDecryptor
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.RomBrandChecker
import unnamed.startActivityWithExtras

/**
 * 权限弹窗设置
 */
class PermissionStrongDialog(val type: Int) : CallShowBaseDialog<DialogPermissionStrongBinding>() {
    /**
     * The matching secondary constructor sets at most one of fragment and activity. The primary
     * and no-argument constructors leave both null, so the confirm path falls back to this dialog.
     */
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    /**
     * Called only from the close button, before dismissing, and never on confirm.
     */
    var optionListener: OptionCLickListener? = null

    /**
     * Defaults to CALLSHOW, which has no title branch of its own and uses the else text.
     */
    constructor() : this(CALLSHOW)

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        this.fragment = pageFragment
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.activity = pageActivity
    }


    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }


    override fun init(view: View) {
        // Back presses and outside taps cannot close the dialog, so the user must press one of its
        // two buttons.
        isCancelable = false
        val hintText = when (type) {
            WALLPAPER -> StringDecryptor.decrypt("")

            RING -> StringDecryptor.decrypt("")

            RING_PERMISSION -> StringDecryptor.decrypt("")

            VIDEO_RING_PERMISSION -> StringDecryptor.decrypt("")

            else -> StringDecryptor.decrypt("")
        }
        binding.titleText.text = hintText
        binding.closeButton.setOnClickListener {
            optionListener?.close()
            dismiss()
            // Posted after dismiss with event code 36 and a text payload, so subscribers learn
            // that the close button was used.
            EventBus.getDefault()
                .post(
                    MessageEvent(
                        36,
                        StringDecryptor.decrypt("")
                    )
                )
        }
        binding.confirmButton.setOnClickListener {
            // With the companion's starting values, RING_PERMISSION is 6, VIDEO_RING_PERMISSION 10
            // and MODIFY_SYSTEM_PERMISSION 11. Only these three types take the permission path.
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                // Request code 1001 is used for RING_PERMISSION and 1003 for the other two types.
                var code = if (type == RING_PERMISSION) {
                    1001
                } else {
                    1003
                }
                if (RomBrandChecker.isBrand("EMUI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecryptor.decrypt(""))
                    intent.data = Uri.parse(StringDecryptor.decrypt("") + Utils.getApp().packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Tries the page activity first, then the page fragment's activity. With
                    // neither set, it dismisses and returns without showing the float guide.
                    activity?.startActivityForResult(intent, code) ?: fragment?.requireActivity()
                        ?.startActivityForResult(intent, code) ?: run {
                        dismiss()
                        return@setOnClickListener
                    }
                    // Starts the float guide from the dialog view's context after the settings
                    // screen. Any exception here is swallowed, and the dismiss after the branch
                    // still runs.
                    try {
                        val theme = view.context
                        PermissionFloatDialog.startActivity(theme)
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else {
                    // Uses the same code with a fixed argument of 31, taking the page fragment
                    // first, then the page activity, then this dialog.
                    if (fragment != null) {
                        PermissionManager.getInstance().requestFragmentPermissionByCode(fragment, code, 31);
                    } else if (activity != null) {
                        PermissionManager.getInstance().requestPermissionByCode(activity, code, 31);
                    } else {
                        PermissionManager.getInstance()
                            .requestFragmentPermissionByCode(this, code, 31);
                    }
                }
                // Every permission type ends here dismissed and skips the FixToolActivity launch
                // below.
                dismiss()
                return@setOnClickListener
            }
            // The host activity of this dialog fragment, not the page activity field
            if (getActivity() != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                // Opens FixToolActivity with one boolean extra set to false. If the host is gone
                // or finishing, nothing starts and the dialog stays open.
                requireActivity().startActivityWithExtras(
                    FixToolActivity::class.java,
                    StringDecryptor.decrypt("") to false
                )
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Each code is one more than the previous, starting at 0, so CALLSHOW is 3. Because these
         * are vars, reassigning one later does not shift the others.
         */
        var NEW_USER = 0

        var USER_RETURN = NEW_USER + 1

        var SING = USER_RETURN + 1

        var CALLSHOW = SING + 1

        var WALLPAPER = CALLSHOW + 1

        var RING = WALLPAPER + 1

        var RING_PERMISSION = RING + 1

        var ALL_PERMISSION = RING_PERMISSION + 1

        var OPEN_NOTIFICATION = ALL_PERMISSION + 1

        var WATCH_ADVIDEO = OPEN_NOTIFICATION + 1

        var VIDEO_RING_PERMISSION = WATCH_ADVIDEO + 1

        var MODIFY_SYSTEM_PERMISSION = VIDEO_RING_PERMISSION + 1
    }

    /**
     * Lets callers react when the user closes the dialog with the close button.
     */
    interface OptionCLickListener {
        fun close()
    }
}
