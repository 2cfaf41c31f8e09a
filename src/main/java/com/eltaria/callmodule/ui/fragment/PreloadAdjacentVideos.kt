/*
 * Bounds-checks position ± 1 against dataList before caching. For example, position 0 of 5 items
 * preloads only index 1, and position 4 preloads only index 3.
 */
package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.util.VideoCacheManager

/**
 * 预加载相邻视频，使用VideoCacheManager
 */
internal fun ThemeShowFragment.preloadAdjacentVideos(position: Int) {
    // 预加载下一个视频
    if (position + 1 < viewModel.dataList.size) {
        VideoCacheManager.preloadVideo(viewModel.dataList.get(position + 1).videoUrl)
    }

    // 预加载上一个视频
    if (position - 1 >= 0 && position - 1 < viewModel.dataList.size) {
        VideoCacheManager.preloadVideo(viewModel.dataList[position - 1].videoUrl)
    }
}
