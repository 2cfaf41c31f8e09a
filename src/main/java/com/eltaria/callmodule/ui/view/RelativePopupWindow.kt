package com.eltaria.callmodule.ui.view

import android.content.Context
import android.widget.PopupWindow

/**
 * 弹窗的基类（PopupWindow）
 */
open class RelativePopupWindow(context: Context) : PopupWindow(context)
