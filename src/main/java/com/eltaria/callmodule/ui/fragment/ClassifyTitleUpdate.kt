package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.ui.view.VideoItemView

internal fun ThemeShowFragment.updateClassifyTitle() {
    if (viewModel.getPageIndex() > 0 && layoutManager.findViewByPosition(viewModel.getPageIndex()) is VideoItemView) {
        (layoutManager.findViewByPosition(viewModel.getPageIndex()) as VideoItemView?)?.setClassifyTitle(
            viewModel.getPageSource()
        )
    }
}
