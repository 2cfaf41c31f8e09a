/*
 * Puts the view model's page source on the VideoItemView at pageIndex as its classify title. Index
 * 0, a row that is not laid out, or another view type is skipped.
 */
package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.ui.view.VideoItemView

internal fun ThemeShowFragment.updateClassifyTitle() {
    if (viewModel.pageIndex > 0 && layoutManager.findViewByPosition(viewModel.pageIndex) is VideoItemView) {
        (layoutManager.findViewByPosition(viewModel.pageIndex) as VideoItemView?)?.setClassifyTitle(
            viewModel.pageSource
        )
    }
}
