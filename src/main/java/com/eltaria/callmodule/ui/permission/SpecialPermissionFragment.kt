/*
 * Asks the system for a role on Android Q and later, or opens the app settings screen instead,
 * when its argument flag is set, and reports the outcome through a callback. showInstance stores
 * the callback, puts the flag into the arguments and adds the fragment to the given
 * FragmentManager. initView then either answers at once with RESULT_OK when the role is already
 * held, or starts an activity for result. onActivityResult forwards whatever comes back to the
 * same callback. The callback lives only in a field, so a fragment recreated by the system has
 * none until setResult is called again.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ext.putArgs
import callshow.common.util.SettingsLauncher
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentSpecialPermissionBinding
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {

    private val dialerKey = StringDecryptor.decrypt("")

    /**
     * Read lazily from the arguments, so putArgs (done in showInstance) must run before initView;
     * without arguments, requireArguments throws.
     */
    private val isChangeDialer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(dialerKey)
    }

    /**
     * Receives both the immediate RESULT_OK answer and the forwarded onActivityResult values;
     * while it is null, results are dropped.
     */
    private var result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    fun setResult(result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?) {
        this.result = result
    }

    override fun initView() {
        // When the flag is false, nothing is launched and the callback is never called.
        if (isChangeDialer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = requireContext().getSystemService(RoleManager::class.java)
                if (roleManager.isRoleAvailable(StringDecryptor.decrypt(""))) {
                    if (roleManager.isRoleHeld(StringDecryptor.decrypt(""))) {
                        // The role is already held, so the callback gets RESULT_OK and null data
                        // at once, without starting any activity.
                        result?.invoke(REQUEST_CHANGE_DIALER, Activity.RESULT_OK, null)
                    } else {
                        val roleRequestIntent = roleManager.createRequestRoleIntent(StringDecryptor.decrypt(""))
                        startActivityForResult(roleRequestIntent, REQUEST_CHANGE_DIALER)
                    }
                } else {
                    // Both fallbacks (role unavailable, or SDK below Q) reuse
                    // REQUEST_CHANGE_DIALER, so the callback cannot tell which screen produced the
                    // result.
                    SettingsLauncher.openAppSettingsForResult(this, REQUEST_CHANGE_DIALER)
                }
            } else {
                SettingsLauncher.openAppSettingsForResult(this, REQUEST_CHANGE_DIALER)
            }
        }
    }

    override fun initData() {

    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the log text is built but not printed
        TextHelper.newBuilder("").append(StringDecryptor.decrypt("")).append(requestCode)
            .append(StringDecryptor.decrypt("")).append(resultCode)
            .append(StringDecryptor.decrypt("")).append(data?.extras).toString()
        // Every request code is forwarded unfiltered, including ones this fragment did not start.
        result?.invoke(requestCode, resultCode, data)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    companion object {
        fun showInstance(
                manager: FragmentManager,
                isChangeDialer: Boolean,
                result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
        ): SpecialPermissionFragment {
            return SpecialPermissionFragment().also {
                it.result = result
                // This key has to match dialerKey for isChangeDialer to read the flag back; a
                // missing key reads as false.
                it.putArgs(StringDecryptor.decrypt("") to isChangeDialer)
                // The commit runs asynchronously, so initView and any launch happen after
                // showInstance returns; allowing state loss means the add may not survive a
                // restore.
                manager.beginTransaction().add(it, StringDecryptor.decrypt("")).commitAllowingStateLoss()
            }
        }

        const val REQUEST_CHANGE_DIALER = 2345
    }
}
