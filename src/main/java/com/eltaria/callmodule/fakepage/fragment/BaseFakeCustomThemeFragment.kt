/*
 * Base fragment for a list of custom theme videos, where subclasses supply the adapter and handle
 * loaded videos, cleared videos and permission tips. When the view is created it gets the adapter
 * first and then lets the parent set up the views. It then watches the view model's video list
 * through a CustomThemeListObserver bound to this fragment. Videos load only if storage permission
 * is held; otherwise the tips are shown.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCustomVideoAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCustomThemeViewModel

abstract class BaseFakeCustomThemeFragment<VB: ViewBinding, A: BaseFakeCustomVideoAdapter>: AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this fragment, so the video list lasts across view recreation.
     */
    private val viewModel by viewModels<FakeCustomThemeViewModel>()

    abstract fun getAdapter(): A
    abstract fun onVideosLoaded(videos: List<VideoInfo>)
    abstract fun onVideosCleared()
    abstract fun showPermissionTips()

    /**
     * Runs on every resume, so the tips come back each time the user returns without permission;
     * it does not start loading.
     */
    override fun onResume() {
        super.onResume()
        // 如果未授予权限，显示权限提示
        if (!viewModel.hasStoragePermission(requireContext())) {
            showPermissionTips()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 在父类初始化视图前先取得适配器
        getAdapter()
        super.onViewCreated(view, savedInstanceState)
        // ViewModel 数据变化观察
        viewModel.videos.observe(viewLifecycleOwner, CustomThemeListObserver(this))
        // 如果已授予权限则加载视频，否则显示提示
        if (!viewModel.hasStoragePermission(requireContext())) {
            showPermissionTips()
        } else {
            // Loading starts only here, once per view creation, and only when permission is held.
            viewModel.loadVideos(requireContext())
        }
    }
}
