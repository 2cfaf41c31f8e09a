/*
 * Gives a video-list screen its shell: the subclass supplies the list fragment, and this class
 * adds it to the container and sets up a back button. After getBinding inflates the layout,
 * initView wires the back click to VideoListCloseListener, commits the fragment, sets the white
 * back icon and pins the button to the start edge.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.fragment.BaseFakeVideoListFragment

abstract class BaseFakeVideoListActivity : AbstractActivity<ActivityBaseFakeVideoListBinding>() {

    companion object {
        const val defaultValue = 0
    }

    override fun initData() {

    }

    override fun getBinding(inflater: LayoutInflater): ActivityBaseFakeVideoListBinding =
        ActivityBaseFakeVideoListBinding.inflate(inflater)

    override fun initView() {
        (binding as ActivityBaseFakeVideoListBinding).ivBack.setOnClickListener(VideoListCloseListener(this))

        supportFragmentManager.beginTransaction().add(R.id.container, createFragment()).commit()

        (binding as ActivityBaseFakeVideoListBinding).ivBack.setImageResource(R.drawable.icon_common_back_white)

        val layoutParamAny = (binding as ActivityBaseFakeVideoListBinding).ivBack.layoutParams
        // Gravity is set only when the button sits in FrameLayout params; assigning the params
        // back makes the view request a new layout so the change shows.
        if (layoutParamAny != null) {
            if (layoutParamAny is FrameLayout.LayoutParams) {
                layoutParamAny.gravity = Gravity.START
            }
            (binding as ActivityBaseFakeVideoListBinding).ivBack.layoutParams = layoutParamAny
        }
    }

    abstract fun createFragment(): BaseFakeVideoListFragment<*>
}
