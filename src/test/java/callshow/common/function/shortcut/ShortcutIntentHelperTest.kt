package callshow.common.function.shortcut

import android.content.Intent
import android.os.Parcel
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A shortcut's or widget's launch intent carries a ShortcutParcel; the launch screen reads it back with
 * ShortcutIntentHelper.readParcel after the system has marshalled the intent. (buildParcelIntent itself returns null on
 * this host: the target activity's class name is a hidden string, empty here; so the intent is put together as it does.)
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutIntentHelperTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()

    /** The intent as the launched activity gets it: written to a parcel by the system and read back. */
    private fun delivered(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(ShortcutParcel::class.java.classLoader) }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun theParcelSurvivesTheLaunchWithAllItsFieldsAndAnIntentWithoutOneGivesNone() {
        for (sent in listOf(
            ShortcutParcel(ShortcutType.WIDGET_FLASH_4X1, "flash", "/jump/path", "/tab/path", 7),
            ShortcutParcel(ShortcutType.EASY_CALLER, "caller", configId = 42),
            ShortcutParcel(ShortcutType.HOME_SCREEN, "home"),
        )) {
            val intent = delivered(Intent().putExtra(ShortcutIntentHelper.EXTRA_PARCEL, sent))
            val read = ShortcutIntentHelper.readParcel(context, intent)!!
            assertEquals(sent.id, read.id)
            assertEquals(sent.name, read.name)
            assertEquals(sent.jumpPath, read.jumpPath)
            assertEquals(sent.tabPath, read.tabPath)
            assertEquals(sent.configId, read.configId)
        }

        assertNull("no intent", ShortcutIntentHelper.readParcel(context, null))
        assertNull("an ordinary launch", ShortcutIntentHelper.readParcel(context, delivered(Intent(Intent.ACTION_MAIN))))
    }
}
