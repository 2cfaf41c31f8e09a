/*
 * Collects feedback text and, on submit, rejects an empty reason with a toast. initView inflates
 * the layout, attaches a FeedbackTextWatcher to the reason field to toggle the submit button, and
 * routes submit clicks to this activity's onClick.
 */
package com.eltaria.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityFeedBackBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callshow.StringDecryptor
import unnamed.AppUtils2

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils2.setStatusBarTransparent(this, false)
        binding.tbFeedback.title = StringDecryptor.decrypt("")
        // Only the reason field has a watcher, so editing the name or email fields alone does not
        // re-evaluate the submit button.
        binding.edReason.addTextChangedListener(FeedbackTextWatcher(this))
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_submit) {
            submit()
        }
    }

    private fun submit() {
        // Only an empty reason is rejected; text made only of spaces passes this check.
        if (binding.edReason.text.isNullOrEmpty()) {
            ToastUtils.showLong(com.eltaria.callmodule.R.string.feedback_no_input)
            return
        }
        // TODO 提交数据

    }

}
