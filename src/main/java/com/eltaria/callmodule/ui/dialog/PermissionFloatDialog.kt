/*
 * An activity that acts as a permission guide. onCreate inflates the layout, puts the app name and
 * a prefixed version name in the header, and sends both header buttons to showBottomGuideView.
 * That method hides the hint and reveals a close button that finishes the activity. The companion
 * starter launches it from any Context.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.databinding.DialogFloatPermissionBinding
import com.eltaria.callshow.StringDecryptor

/**
 * 权限弹窗设置
 */
class PermissionFloatDialog : AppCompatActivity() {
    lateinit var binding: DialogFloatPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.appName.text = AppUtils.getAppName()
        binding.header.appVersion.text =
            StringDecryptor.decrypt("") + AppUtils.getAppVersionName()
        binding.header.guideButton.setOnClickListener {
            showBottomGuideView()
        }
        binding.header.nextButton.setOnClickListener {
            showBottomGuideView()
        }
    }

    /**
     * May run more than once, since both header buttons call it; each call hides the same hint and
     * sets the same close listener again.
     */
    fun showBottomGuideView() {
        binding.header.guideHint.visibility = View.GONE
        binding.bottomGuide.closeButton.visibility = View.VISIBLE
        binding.bottomGuide.closeButton.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // The flag lets a Context that is not an Activity start this screen, such as the
            // dialog view context used by PermissionStrongDialog.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
