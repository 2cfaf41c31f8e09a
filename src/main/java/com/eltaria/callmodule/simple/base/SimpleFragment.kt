/*
 * Base fragment that builds its view through initBinding, runs initView once the view exists, and
 * keeps a visibility flag derived from isResumed, isHidden, userVisibleHint and the parent's flag.
 * Lifecycle and hint callbacks all route into determineFragmentVisible or
 * determineFragmentInvisible. These flip the flag only on a real change, call lazyLoad on the
 * first show, fire doFragmentVisible or doFragmentHide, and cascade to child SimpleFragments.
 */
package com.eltaria.callmodule.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.AdConfig

abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope by AdConfig.createScope() {

    /**
     * fragment可见状态
     */
    private var mIsFragmentVisible = false

    /**
     * 标志位，页面是否首次可见
     */
    private var mIsFragmentVisibleFirst = true

    /**
     * ViewBinding对象
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "PropertyName")
    lateinit var binding: V


    /**
     * FragmentScopeViewModel
     */
    private var fragmentProvider: ViewModelProvider? = null

    /**
     * ActivityScopeViewModel
     */
    private var activityProvider: ViewModelProvider? = null

    /**
     * Binding是否初始化
     */
    val isBindingInitialised
        get() = ::binding.isInitialized


    /**
     * 初始化binding对象
     * @param inflater inflater
     * @param container container
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    open fun lazyLoad() {}

    /**
     * 是否对用户可见
     */
    open fun isVisibleToUser(): Boolean {
        // Returns the flag kept by the determine functions rather than isVisible; child fragments
        // read it to decide whether they may show.
        return mIsFragmentVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initBinding must assign binding, or reading binding.root throws
        // UninitializedPropertyAccessException.
        initBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        AdConfig.cancelScope(this)
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Un-hiding restores visibility only if the fragment is also resumed and its user-visible
        // hint is set.
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // Pausing clears the flag if it was set; onResume re-evaluates it.
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    open fun onVisibleFirst() {
    }

    open fun onVisible() {
    }

    open fun onVisibleExceptFirst() {
    }

    open fun onInvisible() {
    }

    /**
     * 判读是否可见
     */
    private fun determineFragmentVisible() {
        // A child of a SimpleFragment that is not visible stays invisible until the parent's
        // determineChildFragmentVisible cascade reaches it.
        if (parentFragment != null && parentFragment is SimpleFragment<*> && !(parentFragment as SimpleFragment<*>).isVisibleToUser()) {
            return
        }
        // The !mIsFragmentVisible check makes repeats no-ops, e.g. onResume then
        // setUserVisibleHint(true) fires doFragmentVisible once; a hidden fragment that resumes
        // waits for onHiddenChanged(false).
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            // lazyLoad runs at most once per instance, before the first doFragmentVisible.
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                lazyLoad()
            }
            doFragmentVisible()
            determineChildFragmentVisible()
        }
    }


    /**
     * 判读是否不可见
     */
    private fun determineFragmentInvisible() {
        // Acting only on a visible-to-invisible change keeps doFragmentHide and the cascade from
        // running for a fragment never shown.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    /**
     * 处理子fragment隐藏
     */
    private fun determineChildFragmentInvisible() {
        // Each child SimpleFragment clears its flag and recurses, so the nested tree goes
        // invisible.
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentInvisible()
            }
        }
    }

    /**
     * 处理子fragment显示
     */
    private fun determineChildFragmentVisible() {
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentVisible()
            }
        }
    }

    /**
     * do something when Fragment Invisible for helper
     */
    open fun doFragmentHide() {}

    /**
     * do something when Fragment visible for helper
     */
    open fun doFragmentVisible() {}

    /**
     * Get ActivityScopeViewModel
     */
    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        if (activityProvider == null) {
            // requireActivity() throws if detached; these ViewModels are shared with the activity
            // and its other fragments.
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Get FragmentScopeViewModel
     */
    protected open fun <VM : ViewModel> getFragmentScopeViewModel(modelClass: Class<VM>): VM {
        // Scoped to this fragment, so these ViewModels are not shared with siblings.
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

}
