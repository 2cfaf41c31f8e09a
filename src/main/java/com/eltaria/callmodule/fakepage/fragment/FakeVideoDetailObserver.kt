package com.eltaria.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callshow.StringDecryptor

/**
 * 视频详情结果观察者
 * 通知页面，结果为 true 时弹出提示
 */
class FakeVideoDetailObserver(val fragment: BaseFakeVideoDetailFragment<*>) : Observer<Boolean> {
    
    override fun onChanged(result: Boolean) {
        fragment.onVideoReady()
        if (result) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
        }
    }
}
