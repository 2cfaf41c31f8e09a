/*
 * A contact screen with a ContactAdapter in MODIFY mode, a title and back, theme and ring buttons,
 * each of which finishes the screen. Setup runs in order: the overridden initView inflates the
 * binding, the private initView builds the adapter, and getData fills it and checks the ring
 * button. onResume shows pbLoading when notifications are enabled and hides it otherwise.
 */
package com.eltaria.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityModifyContactBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.adapter.ContactAdapter
import unnamed.NotificationHelper
import com.eltaria.callshow.StringDecryptor
import unnamed.AppUtils2

class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {

    private var mThemeDataList: MutableList<ThemeData> = ThemeDao.getContactThemeList()

    private var mContactThemeList: MutableList<ContactInfo> = ArrayList()

    /**
     * lateinit, so getData must run after the private initView has created the adapter.
     */
    private lateinit var mContactAdapter: ContactAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityModifyContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no arguments, this calls the private initView overload, not the lifecycle override.
        initView()
        getData()
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        // Passes the same list instance that the adapter was created with, which is empty at this
        // point.
        mContactAdapter.setNewData(mContactThemeList)
        binding.btnRingSetting.isChecked = true
    }

    private fun initActionBar() {
        binding.tvTitle.text = StringDecryptor.decrypt("")
    }

    private fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)
        initActionBar()
        mContactAdapter = ContactAdapter.newInstance(mContactThemeList, ContactAdapter.Type.MODIFY, this)
        NotificationHelper.isEnabled(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_theme_setting -> {
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val notificationsEnabled = NotificationHelper.isEnabled(this)
        // INVISIBLE hides the bar but keeps its layout space, so the views around it do not shift
        // when it toggles.
        binding.pbLoading.visibility = if (notificationsEnabled) View.VISIBLE else View.INVISIBLE
    }


}
