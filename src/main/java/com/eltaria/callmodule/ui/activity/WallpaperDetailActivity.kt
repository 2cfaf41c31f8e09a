/*
 * Shows one wallpaper and lets the user apply it. Route parameters arrive in the @Autowired
 * fields. initView wires the back and set buttons. For a static wallpaper, it also loads the full
 * image into previewImage while loadingView is shown. Tapping set shows loadingView again and
 * packs the parameters into a ThemeData. It then passes that ThemeData to the lazily built
 * WallpaperSettingHelper. The helper's result listener moves to the main thread, toasts only on
 * success, and hides loadingView either way.
 */
package com.eltaria.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.ThreadUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityWallpaperDetailBinding
import com.eltaria.callmodule.helper.WallpaperSettingHelper
import com.eltaria.callshow.StringDecryptor
import unnamed.AppUtils2
import com.bumptech.glide.request.transition.Transition as ResourceTransition
import com.bumptech.glide.request.target.CustomViewTarget as ViewTargetBase

/**
 * 壁纸详情页
 */
@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    //----------------------------- Params --------------------------------
    @Autowired
    @JvmField
    var isDynamicWallpaper = false //是否是动态壁纸详情


    /**
     * Defaults to 0 when no parameter is passed; createNewThemeData turns it into the ThemeData
     * string id, so 42 becomes "42".
     */
    @Autowired
    @JvmField
    var id: Long = 0


    @Autowired
    @JvmField
    var title: String = StringDecryptor.decrypt("")


    /**
     * For a static wallpaper this URL is both the preview image and the ThemeData cover; for a
     * dynamic one it becomes the ThemeData videoUrl instead.
     */
    @Autowired
    @JvmField
    var sourceUrl = StringDecryptor.decrypt("") //源数据大图


    /**
     * Read only for dynamic wallpapers, where it serves as the cover image.
     */
    @Autowired
    @JvmField
    var sourceUrlSmall = StringDecryptor.decrypt("") //源数据不大图

    /**
     * Built on the first tap of the set button, so the listener exists before setWallpaper runs;
     * the listener's work is posted to the main thread because it touches views.
     */
    private val wallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            setResultListener { success ->
                ThreadUtils2.runOnMain {
                    if (success) {
                        ToastUtils.showLong(StringDecryptor.decrypt(""))
                    }
                    // Runs whether or not setting succeeded, so the loading view shown by
                    // startSetWallpaper is always dismissed once a result arrives.
                    AppUtils2.hide(binding.loadingView)
                }
            }
        }
    }

    //---------------------------- View --------------------------------

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView() {
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.setWallpaperButton.setOnClickListener {
            startSetWallpaper()
        }

        // Dynamic wallpapers skip this block, so no preview is loaded for them here.
        if (!isDynamicWallpaper) {
            binding.loadingView.show(StringDecryptor.decrypt(""))
            //静态壁纸大图
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : ViewTargetBase<View, Bitmap>(binding.previewImage) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: ResourceTransition<in Bitmap>?
                    ) {
                        // The bitmap is set by hand because this custom target does not draw into
                        // the view itself.
                        binding.previewImage.setImageBitmap(resource)
                        binding.loadingView.hide()
                    }

                })
        }

    }


    //------------------------------- wallpaper method -------------------------------

    private fun startSetWallpaper() {
        binding.loadingView.show(StringDecryptor.decrypt(""))
        wallpaperSettingHelper.setWallpaper(
            activity = this@WallpaperDetailActivity,
            scope = lifecycleScope,
            videoLocalPath = "",
            themeData = createNewThemeData(),
            isDynamic = isDynamicWallpaper
        )
    }

    //------------------------------- other logic --------------------------

    /**
     * 虚构一个ThemeData
     */
    private fun createNewThemeData(): ThemeData {
        return  ThemeData().apply {
            // Example: a dynamic wallpaper with id 7 yields id "7", videoUrl = sourceUrl and
            // detailCoverUrl = sourceUrlSmall; a static one leaves videoUrl unset and uses
            // sourceUrl as the cover.
            this.id = this@WallpaperDetailActivity.id.toString()
            this.isTheme = true
            this.title = this@WallpaperDetailActivity.title
            this.type = 2
            //当前是动态
            if (isDynamicWallpaper) {
                this.videoUrl = this@WallpaperDetailActivity.sourceUrl
                this.detailCoverUrl = sourceUrlSmall
            } else {
                this.detailCoverUrl = sourceUrl
            }
        }
    }
}
