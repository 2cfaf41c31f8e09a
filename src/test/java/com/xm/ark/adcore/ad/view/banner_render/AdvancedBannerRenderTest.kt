package com.xm.ark.adcore.ad.view.banner_render

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdvancedBannerRenderTest : AppTest() {

    /** The ad view's first layout pass comes before it is measured; the banner takes its ratio once it has a size. */
    @Test
    fun theBannerTakesTheAdsRatioOnceTheAdHasItsSize() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        container.layoutParams = ViewGroup.LayoutParams(320, 100)
        container.layout(0, 0, 320, 100)
        val ad = View(context)
        AdvancedBannerRender(container).tryAndShow(ad)

        ad.layout(0, 0, 320, 0)
        ad.viewTreeObserver.dispatchOnGlobalLayout()
        ad.layout(0, 0, 200, 100)
        ad.viewTreeObserver.dispatchOnGlobalLayout()

        assertEquals(160, container.layoutParams.height)
    }
}
