/*
 * Receives the downloaded video file from a flow and copies it into the external DCIM directory,
 * reporting the outcome through the view model's downloadLiveData. A null file or a failed copy
 * posts false and shows a toast. An existing destination or a successful copy posts true.
 */
package com.eltaria.callmodule.vm

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callshow.StringDecryptor

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

//视频下载的收集器类

class DownloadVideoCollector(val model: ThemeShowViewModel, val activity: FragmentActivity) :
    FlowCollector<File?> {
    /**
     * Each branch posts exactly one result to downloadLiveData for every emitted value.
     */
    override suspend fun emit(value: File?) {
        if (value != null) {
            //复制到相册(DCIM)目录
            val destFile =
                File(
                    PathUtils.getExternalDcimPath(),
                    StringDecryptor.decrypt("") + model.theme.id + StringDecryptor.decrypt("")
                )
            // A file already present under that name counts as success, and nothing is copied
            // again.
            if (destFile.exists()) {
                model.downloadLiveData.postValue(true)
            } else {
                if (FileUtils.copy(value.absolutePath, destFile.absolutePath)) {
                    // After a successful copy, an intent is broadcast whose data URI is built from
                    // the new file's path, and only then is true posted.
                    activity.sendBroadcast(Intent(StringDecryptor.decrypt(""),
                        Uri.parse(StringDecryptor.decrypt("") + destFile.absolutePath)))
                    model.downloadLiveData.postValue(true)
                } else {
                    model.downloadLiveData.postValue(false)
                    ToastUtils.showShort(StringDecryptor.decrypt(""))
                }
            }
        } else {
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecryptor.decrypt(""))
        }
    }
}
