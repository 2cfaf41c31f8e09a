/*
 * Builds a title bar from one inflated layout holding a back image, a title text, a right-hand
 * action text and a menu container. Every constructor runs init, which inflates the layout into
 * this frame and caches those four views. The getters and setters then work only on the cached
 * references.
 */
package com.eltaria.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltaria.callmodule.R

class CommonActionBar : FrameLayout {

    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView
    private lateinit var mMenuContainer: LinearLayout

    /**
     * 常规实例化执行的过程，生成Container主容器
     */
    @SuppressLint("InflateParams")
    private fun init() {
        // Inflating with a null parent drops the layout params set on the layout's root, so
        // addView gives it this frame's default params instead.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(rootView)
        // findViewById searches this frame's own tree, so it only finds these views after addView;
        // run earlier, it returns null and the cast throws.
        mBackButton = findViewById(R.id.iv_back) as ImageView
        mTitle = findViewById(R.id.tv_coin_tip) as TextView
        mActionRight = findViewById(R.id.btn_action_right) as TextView
        mMenuContainer = findViewById(R.id.ll_action_menu) as LinearLayout
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun getBackButton(): ImageView {
        return mBackButton
    }

    fun getTitle(): TextView {
        return mTitle
    }

    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
    }

    fun setActionButtonOnClickListener(onClickListener: View.OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
    }

    /**
     * 设置右边文字的颜色
     */
    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
    }

    /**
     * 设置右边按钮文字
     */
    fun setActionName(actionName: String) {
        mActionRight.text = actionName
    }

    fun setActionVisible(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden action takes no room in the bar.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置返回按钮
     */
    fun setBackButton(backButton: ImageView) {
        // Only the cached reference changes, so the inflated back view stays on screen while later
        // calls such as setBackButtonImg act on the new view.
        mBackButton = backButton
    }

    /**
     * 设置返回按钮图片
     */
    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
    }

    /**
     * 设置返回按钮点击事件
     */
    fun setBackButtonOnClickListener(onClickListener: View.OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
    }

    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
    }

    fun setTitle(title: TextView) {
        // Like setBackButton, this swaps the reference that setTitle(String) and setTextColor act
        // on and leaves the displayed title untouched.
        mTitle = title
    }

    fun setTitle(title: String?) {
        mTitle.text = title
    }

    /** The right-hand action text, which the SDK's web pages use as their menu. */
    fun getMenu(): TextView {
        return mActionRight
    }

    /** The container of the right-hand action, where the SDK's web pages put their own buttons. */
    fun getMenuContainer(): LinearLayout {
        return mMenuContainer
    }
}
