/*
 * Exposes methods to a web page through a JavaScript bridge; methods taking a dsbridge
 * CompletionHandler can reply to the page. Most methods only open native screens through
 * FunctionEntrance or ARouter. decryptPublicAes passes one field to EncodeUtils.decryptByPublic
 * and returns the result through the handler. downloadImageInPhoto asks for a permission, lets
 * Glide fetch the image into its cache, then copies that file into the DCIM folder, with
 * isDownload shared across these steps. jumpWallPaperDetail reads a set of fields and routes to a
 * screen chosen by the type field.
 */
package callshow.common.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import callshow.common.util.PermissionRequester

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils
import com.xm.ark.support.functions.FunctionEntrance

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppUtils2

import wendu.dsbridge.CompletionHandler

/**
 * Kept from shrinking so the bridge can still find its methods by name at runtime.
 */
@Keep
class FakeWebInterface(val context: Context){
    /**
     * Set by compareAndSet in onGranted before a download starts and cleared in both Glide
     * callbacks; a request that finds it set gets a toast instead.
     */
    private val isDownload = AtomicBoolean(false);

    @Throws(JSONException::class)
    @JavascriptInterface
    fun decryptPublicAes(jsonObject: JSONObject?, handler: wendu.dsbridge.CompletionHandler<Any?>) {
        LogUtils.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        val backJson = JSONObject()
        if (jsonObject == null) {
            try {
                backJson.put(StringDecryptor.decrypt(""), 0)
            } catch (exception: JSONException) {
                exception.printStackTrace();
            }
            return
        }
        val message = jsonObject.optString(StringDecryptor.decrypt(""))
        val data = EncodeUtils.decryptByPublic(message)
        handler.complete(data);
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun openPrivacyPage(jsonObject: JSONObject?, handler: CompletionHandler<Any?>?) {
        FunctionEntrance.launchPolicyPage(context)
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun openUserAgreement(jsonObject: JSONObject?, handler: CompletionHandler<Any?>?) {
        FunctionEntrance.launchAgreementPage(context)
    }


    @JavascriptInterface
    fun openAboutUs(jsonObject: JSONObject){
        // Builds an ARouter route from a decrypted path and navigates with no extras; the JSON is
        // unused.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build(StringDecryptor.decrypt(""))
            .navigation();
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(jsonObject: JSONObject){
        FunctionEntrance.launchSettingActivity(context,null);
    }

    @JavascriptInterface
    fun userFeedback(jsonObject: JSONObject){
        FunctionEntrance.launchUserFeedBackActivity(context);
    }


    @Throws(JSONException::class)
    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?){
        // The permission is requested without an explanation prompt, and only onGranted is
        // overridden here.
        PermissionRequester.requestPermissionsNoTip(context, StringDecryptor.decrypt(""), object :
            PermissionRequester.PermissionCallback2() {
            override fun onGranted() {
                // The atomic false-to-true swap means that of two overlapping requests only one
                // proceeds.
                if(isDownload.compareAndSet(false,true)){
                    // getString throws JSONException when the key is absent; a null jsonObject
                    // gives an empty url.
                    var url =  jsonObject?.getString(StringDecryptor.decrypt("")) ?: "";
                    if(TextUtils.isEmpty(url)){
                        ToastUtils.showLong(StringDecryptor.decrypt(""));
                    }else{
                        // A url that already starts with the decrypted prefix is used as is;
                        // otherwise the prefix is put in front of it.
                        if(url.startsWith(StringDecryptor.decrypt(""))){
                            downloadImage(url);
                        }else{
                            downloadImage(StringDecryptor.decrypt("") + url);
                        }
                    }
                }else{
                    ToastUtils.showLong(StringDecryptor.decrypt(""));
                };
            }
        });
    }

    private fun downloadImage(url: String?) {
        // downloadOnly has Glide fetch the source into its disk cache and hand back that File
        // instead of a decoded image; preload starts the request without a view. Both callbacks
        // return false so Glide's own handling continues.
        Glide.with(context).downloadOnly().load(url).listener(object : RequestListener<File?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File?>?,
                isFirstResource: Boolean
            ): Boolean {
                isDownload.set(false);
                ToastUtils.showLong(StringDecryptor.decrypt(""))
                return false
            }
            override fun onResourceReady(
                resource: File?,
                model: Any?,
                target: Target<File?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                isDownload.set(false);
                val filePath: String =  resource?.absolutePath  ?: "";
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                    return false
                }
                saveToAlbum(filePath);
                return false
            }
        }
        ).preload()
    }

    private fun saveToAlbum(srcImagePath: String?) {
        val dcimDir = PathUtils.getExternalDcimPath()
        // The name places the current time in milliseconds between a decrypted prefix and suffix,
        // so separate saves get distinct names unless two fall in the same millisecond.
        val targetFile = File(dcimDir, StringDecryptor.decrypt("") + System.currentTimeMillis() + StringDecryptor.decrypt(""))
        val success = FileUtils.copy(srcImagePath, targetFile.absolutePath)
        if (success) {
            // After a successful copy, broadcasts an intent whose data URI is a decrypted prefix
            // followed by the copied file's absolute path.
            context.sendBroadcast(
                Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("") + targetFile.absolutePath))
            )
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        }
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun jumpWallPaperDetail(jsonObject: JSONObject?,handler: CompletionHandler<Any?>?) {
        LogUtils.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        val backJson = JSONObject();
        if (jsonObject == null) {
            try {
                backJson.put(StringDecryptor.decrypt(""), 0)
            } catch (exception: JSONException) {
                exception.printStackTrace();
            }
            return
        }

        jsonObject.optString(StringDecryptor.decrypt(""))
        var isVip = jsonObject.optInt(StringDecryptor.decrypt(""))
        var isMember = jsonObject.optInt(StringDecryptor.decrypt(""))
        var isHollywood = jsonObject.optInt(StringDecryptor.decrypt(""))
        var isCertification = jsonObject.optInt(StringDecryptor.decrypt(""))

        var menuId = jsonObject.getLong(StringDecryptor.decrypt(""))
        var workName = jsonObject.getString(StringDecryptor.decrypt(""))
        var userSex = jsonObject.getString(StringDecryptor.decrypt(""))
        var headPortrait = jsonObject.getString(StringDecryptor.decrypt(""))
        var avterType = jsonObject.getInt(StringDecryptor.decrypt(""))
        var screenType = jsonObject.getInt(StringDecryptor.decrypt(""))
        var tag = jsonObject.getString(StringDecryptor.decrypt(""))
        var userId = jsonObject.getString(StringDecryptor.decrypt(""))
        var constells = jsonObject.getInt(StringDecryptor.decrypt(""))
        var detailParam = jsonObject.getInt(StringDecryptor.decrypt(""))
        var type = jsonObject.getInt(StringDecryptor.decrypt(""))
        // Type 1 sends the type, menu id, work name, sex and portrait; type 3 sends user id,
        // constells and detailParam instead of the type; any other value navigates nowhere.
        when(type){
            1 ->{
                AppUtils2.navigateWithPairs(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to type,
                    StringDecryptor.decrypt("") to menuId,
                    StringDecryptor.decrypt("") to workName,
                    StringDecryptor.decrypt("") to userSex,
                    StringDecryptor.decrypt("") to headPortrait,
                )
            }
            3 ->{
                AppUtils2.navigateWithPairs(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to menuId,
                    StringDecryptor.decrypt("") to workName,
                    StringDecryptor.decrypt("") to userSex,
                    StringDecryptor.decrypt("") to headPortrait,
                    StringDecryptor.decrypt("") to userId,
                    StringDecryptor.decrypt("") to constells,
                    StringDecryptor.decrypt("") to detailParam,
                )
            }
        }
    }
}
