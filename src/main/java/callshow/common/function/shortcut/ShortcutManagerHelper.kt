/*
 * Rebuilds the app's launcher shortcuts so their intents come from the current output of
 * ShortcutIntentHelper. Each shortcut's id is a ShortcutType name, which ties the shortcuts the
 * system returns back to a type. buildShortcut makes a shortcut from a type and a label, or
 * returns null when no intent can be built. The pinned home-screen shortcut is updated only when
 * it is pinned, and it keeps the label it has on the launcher.
 */
package callshow.common.function.shortcut

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.telravik.tool.utils.ThreadUtils2

/**
 * 桌面快捷方式管理：刷新长按图标弹出的动态快捷方式，更新已固定在桌面的快捷方式。
 * 快捷方式的 id 是它的 ShortcutType 名称，点击意图由 ShortcutIntentHelper 生成。
 */
object ShortcutManagerHelper {

    /**
     * 应用启动后在后台更新桌面固定快捷方式
     */
    @JvmStatic
    fun startUpdateHomePinShortcut(context: Context) {
        val appContext = context.applicationContext
        // The background task gets the application context, so it holds no activity.
        ThreadUtils2.execute { updateHomePinShortcut(appContext, false) }
    }

    /**
     * 用最新的点击意图重建桌面固定快捷方式。
     *
     * @param pinned 已知快捷方式固定在桌面上（从它启动时），不再向系统查询
     */
    @JvmStatic
    fun updateHomePinShortcut(context: Context, pinned: Boolean) {
        if (!pinned && !isPinned(context, ShortcutType.HOME_SCREEN.name)) {
            return
        }
        val shortcut = buildShortcut(context, ShortcutType.HOME_SCREEN, pinnedLabel(context)) ?: return
        ShortcutManagerCompat.updateShortcuts(context, listOf(shortcut))
    }

    /**
     * 用最新的点击意图重建已有的动态快捷方式
     */
    @JvmStatic
    fun refreshDynamicShortcuts(context: Context) {
        val current = ShortcutManagerCompat.getDynamicShortcuts(context)
        if (current.isEmpty()) {
            return
        }
        // setDynamicShortcuts replaces the whole set, so any shortcut whose id names no
        // ShortcutType, or whose intent comes back null, is dropped. The others keep their short
        // labels.
        val refreshed = current.mapNotNull { info ->
            val type = ShortcutType.values().firstOrNull { it.name == info.id } ?: return@mapNotNull null
            buildShortcut(context, type, info.shortLabel.toString())
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, refreshed)
    }

    private fun buildShortcut(context: Context, type: ShortcutType, label: String): ShortcutInfoCompat? {
        val intent = ShortcutIntentHelper.buildActivityIntent(context, ShortcutParcel(type, label)) ?: return null
        return ShortcutInfoCompat.Builder(context, type.name)
            .setShortLabel(label)
            .setIntent(intent)
            .build()
    }

    private fun isPinned(context: Context, id: String): Boolean {
        // Below API 25 the platform has no ShortcutManager, so nothing counts as pinned and
        // updateHomePinShortcut does nothing unless the caller passes pinned as true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false
        }
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == id }
    }

    /**
     * Returns the label of the pinned HOME_SCREEN shortcut, or the app's own label on older
     * systems or when that shortcut is not pinned.
     */
    private fun pinnedLabel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val manager = context.getSystemService(ShortcutManager::class.java)
            manager?.pinnedShortcuts?.firstOrNull { it.id == ShortcutType.HOME_SCREEN.name }?.shortLabel?.let {
                return it.toString()
            }
        }
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
