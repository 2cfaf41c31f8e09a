/*
 * Shows the liked themes in a three-column grid, with an empty view when there are none.
 * initView(savedInstanceState) inflates the binding and sets up the grid, adapter and spacing.
 * Each onResume then reads the liked list from ThemeDao on the IO dispatcher and switches to the
 * main thread to set the empty view and pass the list to MineLikeAdapter. The adapter is created
 * in initView, so that must run before onResume reaches getData.
 */
package com.eltaria.callmodule.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.EventTracker

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.telravik.toolmodularui.decoration.GridSpaceItemDecoration
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityMineLikeBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.adapter.MineLikeAdapter
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppUtils2

@Route(path = "/callshow/CollectActivity")
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like),
    View.OnClickListener {

    private lateinit var mAdapter: MineLikeAdapter

    /**
     * Replaced on every resume with the list from ThemeDao, and read only after getData assigns
     * it.
     */
    private lateinit var mThemeList: List<ThemeData>

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMineLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Calls the private no-argument overload, which creates mAdapter before onResume can use
        // it.
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only the back icon acts, but every click is still reported to the analytics helper
        // afterwards.
        if (v.id == R.id.iv_back) {
            onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the grid shows the stored list each time the screen returns
        // to the foreground.
        launch(Dispatchers.IO) {
            getData()
        }
    }

    private suspend fun getData() {
        // Show the empty view once the adapter has no items left
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // This observer only turns the empty view on; the branch below hides it after each
                // load.
                if (mAdapter.itemCount <= 0) {
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        })
        val dao = ThemeDao
        mThemeList = dao.getLikeThemeList()
        // Views may only be touched on the main thread, so the visibility update and setData run
        // there after the IO read.
        withContext(Dispatchers.Main) {
            if (mThemeList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
            mAdapter.setData(mThemeList)
        }
    }

    private fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)
        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""), this)
        val manager = GridLayoutManager(this, 3)
        mAdapter = MineLikeAdapter(this)
        binding.recyclerView.layoutManager = manager
        val builder = GridSpaceItemDecoration.Builder(this)
        // Converts 12 dp to pixels for the gap between grid cells.
        builder.setSpacing(SizeUtils.dp2px(12f))
        binding.recyclerView.addItemDecoration(builder.build())
        binding.recyclerView.adapter = mAdapter
    }
}
