/*
 * Enables the feedback submit button only while the edited text, the email field and the name
 * field are all non-empty, reading them through the activity's binding after each change.
 */
package com.eltaria.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher

class FeedbackTextWatcher(
    private val activity: FeedbackActivity
) :TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        activity.binding.tvSubmit.isEnabled = s.isNotEmpty() &&
                activity.binding.edEmail.text.isNotEmpty() &&
                activity.binding.edName.text.isNotEmpty()
    }
}
