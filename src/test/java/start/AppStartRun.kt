/*
 * Walks the app from its launch intent. Each activity is built and settled, and its window and
 * each newly shown dialog are drawn to numbered PNGs. Each dialog's confirm view is clicked, and
 * the next started activity becomes the next step. The walk stops when no activity is started or
 * when the shot count reaches 12.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import host.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as a person would: the manifest's Application, then its launcher activity, following each activity
 * it starts. Prints each screen and saves a screenshot of it to target/start/. Not a test: run it with
 * `mvn -B -Pstart test` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartRun {
    private val out = File("target/start").apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        AppHost.start()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seen = HashSet<Dialog>()
        // shots also counts dialog screenshots, but the cap of 12 is checked only between
        // activities.
        while (intent != null && shots < 12) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            AppHost.settle()
            shot(activity.window.decorView, type.simpleName)
            var dialog = ShadowDialog.getLatestDialog()
            // seen.add ends the loop when the latest dialog was handled before, for example one
            // whose confirm click left it showing.
            while (dialog != null && dialog.isShowing && seen.add(dialog)) {
                shot(dialog.window!!.decorView, "${type.simpleName}-${dialog.javaClass.simpleName}")
                try {
                    dialog.findViewById<View>(callshow.common.R.id.tv_confirm)?.performClick()
                } catch (e: RuntimeException) {
                    AppHost.crash(e)
                }
                AppHost.settle()
                dialog = ShadowDialog.getLatestDialog()
            }
            // An activity started from the activity itself is taken first; otherwise the walk
            // takes one started through the application.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        println("Screenshots in ${out.absolutePath}")
    }

    private fun shot(view: View, name: String) {
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The counter comes first in the name, so the third shot of LaunchActivity becomes
        // 03-LaunchActivity.png.
        val file = File(out, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $name -> ${file.path}")
    }
}
