/*
 * Builds a ThemeData from the injected theme id, title, video URL and cover URL. It hosts
 * FakeWebThemeDetailFragment in fl_container, passing that data, the source URL and the layout
 * width and height as arguments. The close button finishes the activity. All setup happens in
 * initView, which is why initData is empty.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.LayoutInflater
import callshow.common.util.ext.putArguments
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.eltaria.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.eltaria.callshow.StringDecryptor
import kotlin.jvm.JvmField

@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity: AbstractActivity<ActivityFakeWebThemeDetailBinding>() {

    /**
     * Stored in ThemeData as a string, so a themeId of 42 becomes id "42" and an unset id becomes
     * "-1".
     */
    @JvmField var themeId = -1L
    @JvmField var title = ""
    @JvmField var videoUrl = ""
    @JvmField var coverUrl = ""
    @JvmField var sourceUrl = ""
    @JvmField var layoutWidth = 264
    @JvmField var layoutHeight = 52

    override fun getBinding(inflater: LayoutInflater): ActivityFakeWebThemeDetailBinding {
        return ActivityFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, false)
        binding.closeButton.setOnClickListener(WebThemeCloseListener(this))
        val data = ThemeData()
        data.id = themeId.toString()
        // isTheme is true and type is 1 for every ThemeData built here.
        data.isTheme = true
        data.title = title
        data.type = 1
        data.videoUrl = videoUrl
        data.detailCoverUrl = coverUrl
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeWebThemeDetailFragment()
        fragment.putArguments(
            (StringDecryptor.decrypt("") to data), (StringDecryptor.decrypt("") to sourceUrl),
            (StringDecryptor.decrypt("") to layoutWidth), (StringDecryptor.decrypt("") to layoutHeight)
        )
        // commitNow attaches the fragment synchronously, before initView returns.
        transaction.add(R.id.fl_container, fragment, StringDecryptor.decrypt("")).commitNow()
    }

    override fun initData() {}
}
