/*
 * Plain mutable banner entry whose type is compared against WX_CALL or DYNAMIC_WALLPAPER.
 */
package com.eltaria.callmodule.data.model

class Banner {
    var badge = false
    var type = 0
    var title = ""
    var bg = 0

    companion object {
        const val WX_CALL = 0
        const val DYNAMIC_WALLPAPER = 1
    }
}
