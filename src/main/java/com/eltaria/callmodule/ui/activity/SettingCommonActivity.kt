/*
 * Shows the combined on-disk size of Glide's photo cache and the directory from
 * StoragePaths.ensureBaseDir(), lets the user clear both, switches the call-show setting, and
 * opens the agreement page from the logout item. initView builds the binding, sets the title and
 * starts a background size count whose formatted result is written to the cache-size label on the
 * main thread. onClick dispatches on the clicked view's id, and every branch reads or writes the
 * shared binding. Sizes are formatted with the 1024-based thresholds held in the fields below.
 */
package com.eltaria.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivitySettingCommonBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.ark.adcore.core.AdCoreSdk
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import unnamed.AppUtils2
import unnamed.StoragePaths

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {

    /**
     * Binary thresholds, each 1024 times the previous, that choose the unit branch in
     * computeFileSizeAndUnit.
     */
    val K_SIZE = 1024L
    val M_SIZE = 1024 * 1024L
    val G_SIZE = 1024 * 1024 * 1024L

    /**
     * 清除全部缓存
     */
    private fun cleanCache() {
        // Runs on IO because directory walks and deletion touch the disk, and Glide's
        // clearDiskCache must not be called on the main thread.
        launch(Dispatchers.IO) {
            try {
                // 清除图片缓存
                val glideCacheDir = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val videoCacheDir = StoragePaths.ensureBaseDir()
                AppStorage.clearDir(videoCacheDir)
                // 重新获取缓存大小
                val glideCacheDirSize = getFileSize(glideCacheDir)
                val videoCacheDirSize = getFileSize(videoCacheDir)
                val sizeStr = computeFileSize(glideCacheDirSize + videoCacheDirSize)
                // View properties may only be changed on the main thread, so only the label update
                // is switched back to it.
                withContext(Dispatchers.Main) {
                    // 更新UI
                    binding.itemCacheSize.tvCacheSize.text = sizeStr
                }
            } catch (e: Exception) {
                // Any exception skips the remaining steps, so the label keeps its previous value.
                StringDecryptor.decrypt("")
                StringDecryptor.decrypt("")
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除Glide缓存
     */
    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    /**
     * 获取Glide缓存路径
     */
    private fun getCacheDir(context: Context): String {
        // If Glide returns null, the safe call plus toString yields the text "null" rather than
        // throwing.
        val file = Glide.getPhotoCacheDir(context, "image_manager_disk_cache")
        return file?.absolutePath.toString()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        //设置缓存大小
        initCacheCount()
    }

    /**
     * 递归计算文件或目录的大小
     * @param filePath 文件路径
     */
    private fun getFileSize(filePath: String): Long {
        // A missing path adds nothing, a directory adds the sum of its children recursively, and a
        // file adds its length; a folder with files of 100 and 200 bytes and a subfolder holding
        // 50 bytes totals 350.
        var size = 0L
        val file = File(filePath)
        if (file.exists()) {
            if (file.isDirectory) {
                for (f: File in file.listFiles()) size += getFileSize(f.absolutePath)
            } else {
                size += file.length()
            }
        }
        return size
    }

    /**
     * 格式化单位
     */
    private fun computeFileSize(size: Long): String {
        // Asks for one decimal place and joins number and unit with no separator.
        val fileSizes = computeFileSizeAndUnit(size, 1)
        return if (fileSizes.size == 2) fileSizes[0]+fileSizes[1] else ""
    }

    /**
     * 返回 [数值, 单位]
     */
    private fun computeFileSizeAndUnit(size: Long, scale: Int): Array<String?> {
        val hrSize = arrayOfNulls<String>(2)
        var bd = BigDecimal(size.toDouble())
        // Only the first branch that matches is taken. For example, 1536 bytes is not below K_SIZE
        // but is below M_SIZE, so it becomes 1536 / 1024 = 1.5 with the second unit.
        when {
            size < K_SIZE -> {
                hrSize[1] = StringDecryptor.decrypt("")
            }
            size < M_SIZE -> {
                bd = BigDecimal(size.toDouble() / K_SIZE)
                hrSize[1] = StringDecryptor.decrypt("")
            }
            size < G_SIZE -> {
                bd = BigDecimal(size.toDouble() / M_SIZE)
                hrSize[1] = StringDecryptor.decrypt("")
            }
            else -> {
                bd = BigDecimal(size.toDouble() / G_SIZE)
                hrSize[1] = StringDecryptor.decrypt("")
            }
        }
        // Whole values drop the fraction, so 2048 bytes gives "2" instead of "2.0". Other values
        // are rounded half up to the given scale, so 1843 / 1024 ≈ 1.7998 gives "1.8".
        if (bd.toDouble() % 1 == 0.0) {
            hrSize[0] = bd.toFloat().toLong().toString()
        } else {
            hrSize[0] = bd.setScale(scale, RoundingMode.HALF_UP)
                    .toFloat().toString()
        }
        return hrSize
    }

    /**
     * 初始化AppBar
     */
    private fun initActionBar() {
        binding.topBar.apply {
            tvTitle.text = StringDecryptor.decrypt("")
        }
    }

    /**
     * 初始化缓存大小
     */
    private fun initCacheCount() {
        // Counts Glide's default photo cache directory plus the base storage directory off the
        // main thread, then posts the formatted total to the label.
        launch(Dispatchers.IO) {
            val glideCacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)
            val glideCacheDirPath = glideCacheDir?.absolutePath.toString()
            val videoCacheDir = StoragePaths.ensureBaseDir()

            val glideCacheDirSize = getFileSize(glideCacheDirPath)
            val sizeStr = computeFileSize(glideCacheDirSize + getFileSize(videoCacheDir))
            withContext(Dispatchers.Main) {
                // 更新UI
                binding.itemCacheSize.tvCacheSize.text = sizeStr
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binding must exist before initActionBar and getData, which both read it.
        binding = ActivitySettingCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils2.setStatusBarTransparent(this, true)
        initActionBar()
        getData()

        // 查询彩铃的状态并设置
        val b = CallSettings.isCallShowEnabled()
        binding.itemCallShow.toggle.isChecked = b
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.item_call_show -> {
                // The toggle still shows the current state, so its inverse is the value the user
                // is asking for.
                val useCallShow = !binding.itemCallShow.toggle.isChecked
                if (useCallShow) {
                    launch {
                        // When turning on, the flag is saved and the toast is shown only inside
                        // the callback passed to restoreToThemeRingtone.
                        SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                            CallSettings.setFlagOne(useCallShow)
                            ToastUtils.showLong(StringDecryptor.decrypt(""))
                        }
                    }
                } else {
                    // When turning off, nothing is saved unless the user confirms in this dialog.
                    // The listeners are attached through the dialog's binding after show().
                    CheckCloseCallShowDialog(this).also { dialog ->
                        dialog.show()
                        dialog.binding.run {
                            tvConfirm.setOnClickListener { view ->
                                dialog.dismiss()
                                CallSettings.setFlagOne(useCallShow)
                                ToastUtils.showLong(StringDecryptor.decrypt(""))
                                // Clicks inside the dialog are reported to the analytics helper
                                // separately from the outer trackViewOnClick call.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                            tvCancel.setOnClickListener { view ->
                                dialog.dismiss()
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                    }
                }
            }

            R.id.item_clean_cache -> {
                // Clearing needs a confirmation, and cleanCache runs only from the positive
                // button.
                AlertDialog.Builder(this)
                    .setMessage(StringDecryptor.decrypt(""))
                    .setPositiveButton(StringDecryptor.decrypt("")) { di, i ->
                        di.dismiss()
                        cleanCache()
                        SensorsDataAutoTrackHelper.trackDialog(di, i)
                    }
                    .setNegativeButton(StringDecryptor.decrypt("")) { di, i ->
                        di.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(di, i)
                    }
                    .create()
                    .show()
            }

            R.id.item_logout_account -> {
                // The logout item only opens the AdCoreSdk agreement page.
                AdCoreSdk.openAgreementPage(this)
            }
        }
        // Every click handled by this listener is reported here, after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
