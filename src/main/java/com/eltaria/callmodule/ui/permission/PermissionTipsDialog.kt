/*
 * A full-screen, untitled DialogFragment that shows permission tip text parsed from HTML. The
 * first text comes from the firstTip argument and is set in onViewCreated. handleShowTipsByHtml
 * replaces it later, but it does nothing until onViewCreated has assigned tvPermission, so content
 * passed in earlier is dropped and not queued. The lifecycle overrides call super first and then
 * forward hidden, pause, resume and visibility-hint changes to the Sensors Data fragment tracker.
 */
package com.eltaria.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import callshow.common.util.ext.params

import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

class PermissionTipsDialog : DialogFragment() {
    private lateinit var tvPermission: TextView
    private val firstTip: String by params(StringDecryptor.decrypt(""))

    /**
     * Html方式显示
     */
    fun handleShowTipsByHtml(content: String) {
        // Without this check, reading the lateinit field before onViewCreated would throw
        // UninitializedPropertyAccessException.
        if (::tvPermission.isInitialized) {
            tvPermission.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment reads the style when it builds its Dialog, which
        // happens after this.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        // Legacy mode separates block-level HTML elements with blank lines.
        tvPermission.text =
            HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
