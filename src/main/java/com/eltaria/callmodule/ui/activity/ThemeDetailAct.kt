/*
 * Hosts a single ThemeShowFragment that shows a theme's details. initView first copies the intent
 * extras into fields and logs the visit. It then adds the fragment, built from those fields, and
 * finishes the activity when an EventBus key is posted. Activity results are passed on to the
 * attached fragments. onDestroy posts EventBus events, one of which depends on the ad type id.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle

import callshow.common.util.EventTracker

import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityThemeDetailBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment
import com.eltaria.callmodule.util.AdLoader2
import com.eltaria.callshow.StringDecryptor

/**
 * These fields hold the extras or their defaults and are read only once, when the fragment is
 * created in initView.
 */
class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    private var themeClass: String = ""
    private var themePosition: Int = 0
    private var newPrecessType: String = ""
    private var pageNumber: Int = 1
    private var pageType: Int = 1
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String = ""
    private var dataSourceFromWallpaper: Boolean = false
    private var dataSourceFromTab: Boolean = false
    private var dataSourceCategory: String = ""
    private var isStaticWallpaper: Boolean = false


    override fun initView(savedInstanceState: Bundle?) {
        // This must run first because newInstance below reads the fields that handleIntent fills.
        handleIntent()
        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""),this)
        // The fragment is added synchronously, without throwing if the state has already been
        // saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fc_container,
                ThemeShowFragment.newInstance(
                    themeClass,
                    themePosition,
                    newPrecessType,
                    pageNumber,
                    pageType,
                    dataSource,
                    dataSourceThemeId,
                    dataSourceCategoryName,
                    dataSourceFromWallpaper,
                    isStaticWallpaper,
                    dataSourceFromTab,
                    dataSourceCategory
                )
            )
            .commitNowAllowingStateLoss()
        // The observer is bound to this activity's lifecycle, and any post on this key finishes
        // the activity.
        EventBus.observe<Any?>(StringDecryptor.decrypt(""), this) {
            finish()
        }

    }

    private fun handleIntent(){
        // This method inflates the binding and sets the content view itself before it reads the
        // extras.
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras at all, every field keeps its initializer value, for example pageNumber
        // 1.
        intent.extras?.let {
            themeClass = it.getString(StringDecryptor.decrypt(""), "")
            newPrecessType = it.getString(StringDecryptor.decrypt(""), "")
            // When the string class is blank, an int under another key is used instead, so 5
            // becomes "5" and a missing value becomes "0".
            if (themeClass.isBlank()) {
                themeClass = it.getInt(StringDecryptor.decrypt(""), 0).toString()
            }
            themePosition = it.getInt(StringDecryptor.decrypt(""), 0)
            pageNumber = it.getInt(StringDecryptor.decrypt(""), 1)
            pageType = it.getInt(StringDecryptor.decrypt(""), 1)
            // Unlike the other string extras, dataSource falls back to a StringDecryptor value
            // rather than an empty string.
            dataSource = it.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            dataSourceThemeId = it.getString(StringDecryptor.decrypt(""), "")
            dataSourceCategoryName = it.getString(StringDecryptor.decrypt(""), "")
            dataSourceCategory = it.getString(StringDecryptor.decrypt(""), "")
            dataSourceFromWallpaper = it.getBoolean(StringDecryptor.decrypt(""), false)
            dataSourceFromTab = it.getBoolean(StringDecryptor.decrypt(""), false)
            isStaticWallpaper = it.getBoolean(StringDecryptor.decrypt(""), false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is handed unchanged to every fragment the manager holds, and the loop is
        // skipped when none are attached.
        if (supportFragmentManager.fragments.isNullOrEmpty().not()) {
            supportFragmentManager.fragments.forEach { fragment ->
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.postString(StringDecryptor.decrypt(""),"")
        EventBus.postInt(StringDecryptor.decrypt(""), 1)
        // The last event is posted only when the ad type id is at least 3, so an id of 2 skips it
        // and an id of 3 sends it.
        if (AdLoader2.getAdTypeId()>=3){
            EventBus.postString(StringDecryptor.decrypt(""), "")
        }
    }

}
