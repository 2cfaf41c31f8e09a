/*
 * Shows a wrap-content loading dialog over a lightly dimmed window, with an optional caption and
 * background, starting the LoadingView animation in init and pausing it in dismiss.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor

class LoadingDialog(
    val activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {
    /**
     * Assigned only in init; dismiss checks isInitialized so that a dismiss arriving before init
     * does not throw.
     */
    private lateinit var loadingView: LoadingView
    override val layout: Int
        get() = R.layout.dialog_call_load

    override fun init(view: View) {
        window?.setDimAmount(0.2f)
        loadingView = view.findViewById(R.id.loading_view)
        val loadingTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // A null or empty caption keeps the layout's own title text.
        if (!loadingText.isNullOrEmpty()) {
            loadingTitle.text = loadingText
        }
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startAnimations()
    }


    override fun dismiss() {
        if (::loadingView.isInitialized) {
            loadingView.pauseAnimations()
        }
        // When the activity is destroyed or finishing, the base dismiss is skipped, and an
        // exception from it is printed rather than thrown.
        if (!activity.isDestroyed && !activity.isFinishing)
            try {
                super.dismiss()
            } catch (e: Exception) {
                StringDecryptor.decrypt("")
                StringDecryptor.decrypt("")
                e.printStackTrace()
            }
    }


    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

}
