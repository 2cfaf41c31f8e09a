/*
 * Picks which variant-specific permission dialog to open and, for two variants, hosts a fragment
 * chosen by a path extra. isIntercept checks variant flags in order and launches the first match
 * from the given fragment with request code 100. It returns false only when no flag matches, so
 * the caller can fall back. For the path case, initData turns the path into a fragment and adds it
 * under a fixed tag, and changeUiState uses that same tag to forward refreshes to the fragment.
 * The fragment closes this activity through closeResultOk.
 */
package com.eltaria.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.fragment.app.Fragment

import callshow.common.util.VariantChecker

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogCommonFakePermissionListBinding
import com.eltaria.callmodule.ui.permission.SpecialPermissionFragment
import com.eltaria.callshow.StringDecryptor

import unnamed.SdkState
import unnamed.navigateToFragment
import unnamed.putExtrasFromPairs

/**
 * Hosts the fake permission fragment selected by the path extra.
 */
class CommonFakePermissionListActivity :
    BaseFakePermissionListActivity<DialogCommonFakePermissionListBinding>() {

    companion object {

        /**
         * The first matching branch wins, so a build matching several flags gets the earliest one.
         * Variant D also needs SdkState enabled; otherwise the checks continue with E.
         */
        fun isIntercept(permissionFragment: SpecialPermissionFragment?): Boolean {
            if (VariantChecker.isMatchD() && SdkState.isEnabled()) {
                AixinPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchE()) {
                AiXuanPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchF()) {
                SiJiPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchG()) {
                AiXiuPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchH()) {
                QingKongPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchI()) {
                LiuXingPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchJ()) {
                XingGuangPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchK()) {
                ChenLuPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchL()) {
                WeiLanPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchM()) {
                DuoTingPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchN()) {
                XingyunPermissionListActivity.newInstance(
                    permissionFragment,
                    100
                )
            } else if (VariantChecker.isMatchO()) {
                // Variants O and P both open this activity itself, passing a decrypted path
                // string.
                newInstance(
                    permissionFragment,
                    StringDecryptor.decrypt("")
                )
            } else if (VariantChecker.isMatchP()) {
                newInstance(
                    permissionFragment,
                    StringDecryptor.decrypt("")
                )
            } else {
                // Every launch branch returns true, even when a null fragment means nothing was
                // started.
                return false
            }
            return true
        }

        /**
         * A null fragment starts nothing. Request code 100 is the same one the variant dialogs
         * use.
         */
        fun newInstance(fragment: Fragment?, path: String) {
            fragment?.apply {
                val intent = Intent(requireContext(), CommonFakePermissionListActivity::class.java)
                intent.putExtrasFromPairs(StringDecryptor.decrypt("") to path)
                startActivityForResult(
                    intent,
                    100
                )
            }
        }
    }

    /**
     * The path is read once from the launching intent, and a missing extra becomes an empty
     * string. LazyThreadSafetyMode.NONE adds no locking.
     */
    private val mPath: String by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(StringDecryptor.decrypt("")) ?: "" }

    override fun getBinding(inflater: LayoutInflater): DialogCommonFakePermissionListBinding =
        DialogCommonFakePermissionListBinding.inflate(inflater)

    /**
     * The window is full height with no padding, so the hosted fragment fills the screen.
     */
    override fun getHeightParams(): Int =
        WindowManager.LayoutParams.MATCH_PARENT

    override fun getPadding(): Rect = Rect(0, 0, 0, 0)

    override fun initData() {
        // If the path resolves to nothing, or to a fragment that is not a
        // BaseFakePermissionFragment, the container stays empty. commitNow attaches the fragment
        // at once, so changeUiState can find it by tag.
        navigateToFragment(mPath)?.let { fragment ->
            if (fragment is BaseFakePermissionFragment<*>) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, StringDecryptor.decrypt(""))
                    .commitNow()
            }
        }
    }

    override fun initView() {
    }

    override fun changeUiState() {
        // This lookup uses the same decrypted tag as initData. If no fragment is found, the
        // refresh does nothing.
        supportFragmentManager.findFragmentByTag(StringDecryptor.decrypt(""))?.apply {
            if (this is BaseFakePermissionFragment<*>) {
                changeUiState()
            }
        }
    }

    /**
     * BaseFakePermissionFragment.closeAndResultOk calls this to finish with RESULT_OK.
     */
    fun closeResultOk() {
        setResult(RESULT_OK)
        finish()
    }
}
