/*
 * A single no-argument callback; the implementer does the reloading itself.
 */
package com.eltaria.callmodule.ui.dialog

/**
 * 老用户推荐弹窗中点击“换一批”
 */
interface DialogClickListen {
    fun reload()
}
