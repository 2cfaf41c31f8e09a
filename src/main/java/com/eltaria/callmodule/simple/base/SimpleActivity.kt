/*
 * Base activity that runs initView straight after super.onCreate and delegates its coroutine scope
 * to a per-instance AdConfig.createScope() result, which onDestroy passes to AdConfig.cancelScope
 * before the superclass teardown. It also builds an activity-scoped ViewModelProvider on first
 * use.
 */
package com.eltaria.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import unnamed.AdConfig

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) :
    AppCompatActivity(), CoroutineScope by AdConfig.createScope() {

    lateinit var binding: T
    private var activityProvider: ViewModelProvider? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses assign the lateinit binding here; reading it earlier throws
        // UninitializedPropertyAccessException.
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        AdConfig.cancelScope(this)
        super.onDestroy()
    }


    /**
     * Get ActivityScopeViewModel
     */
    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        // The provider is built once and reused, so repeated calls with the same class return the
        // same ViewModel for this activity.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    abstract fun initView(savedInstanceState: Bundle?)

}
