/*
 * Gives the app a vector drawable as its launcher icon, then measures and lays out a
 * CircleLogoView at 100 by 100. The test passes if neither step throws.
 */
package callshow.common.view

import android.view.View.MeasureSpec
import host.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a phone does
class CircleLogoViewTest : AppTest() {

    @Test
    fun aVectorLauncherIconDoesNotCrashTheLayout() {
        val app = RuntimeEnvironment.getApplication()
        // A vector resource yields a drawable that is not a bitmap, which is the case this test
        // covers.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.icon =
            androidx.appcompat.R.drawable.abc_ic_ab_back_material
        val view = CircleLogoView(app)
        val size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)

        view.measure(size, size)
        view.layout(0, 0, 100, 100)
    }
}
