/*
 * A single no-argument callback, so whatever it opens is known to the implementer alone.
 */
package com.eltaria.callmodule.ui.adapter

/**
 * 老用户推荐弹窗中点击主题（进入主题详情）
 */
interface RecommendDialogClick {
    fun enter()
}
