/*
 * Carries out the actions behind settings entries. Some methods navigate by an ARouter path, some
 * open agreement, policy, feedback, help or unsubscribe pages on the current activity, and the
 * switch methods flip a Boolean stored in KvStore. Apart from the help link, the object holds no
 * state of its own. Methods that need an activity read it afresh through the activity getter each
 * time they run, so a usable activity must exist when they are called.
 */
package callshow.common.bean

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.utils.KvStore
import com.eltaria.base.util.ClickThrottle
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.base.utils.toast.ToastUtils
import com.xm.ark.deviceActivate.operation.ActivateOperationManager
import com.xm.ark.support.functions.FunctionEntrance
import org.json.JSONException
import org.json.JSONObject

/**
 * 管理Activity的跳转操作
 */
object FunctionManager {
    /**
     * Decoded once, when the object is first initialized, and then reused by question as the page
     * URL.
     */
    private val questLink =
            StringDecryptor.decrypt("")


    /**
     * There is no backing field: each read calls activityProvider(), so two reads can return
     * different activities; question copies it into a local once.
     */
    private val activity: Activity get() = activityProvider()


    /**
     * 关于我们
     */
    fun aboutUs() {
        // The route is built from a decoded path and navigated with no context or extras, and the
        // result of navigation is not used.
        ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .navigation()
    }

    /**
     * 用户协议
     */
    fun agreement() {
        FunctionEntrance.launchAgreementPage(activity)
    }

    /**
     * 常规设置
     */
    fun commonSetting() {
        ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .navigation()
    }

    /**
     * 调试输出日志
     */
    fun debugLog() {
        // Every switch method follows this toggle: read with a default of false, then write the
        // inverse, so a key that was never written becomes true on the first call.
        val b = KvStore.getBoolean(
                StringDecryptor.decrypt(""), false
        )
        KvStore.putBoolean(
                StringDecryptor.decrypt(""),
                !b
        )
    }

    /**
     * 意见反馈
     */
    fun feedback() {
        FunctionEntrance.launchUserFeedBackActivity(activity)
    }

    /**
     * 隐私协议
     */
    fun privacy() {
        FunctionEntrance.launchPolicyPage(activity)
    }

    /**
     * 常见问题
     */
    fun question() {
        //启动常见问答页面
        val pageActivity = activity
        val link = questLink
        val title = StringDecryptor.decrypt("")
        try {
            // Display options for the opened page: not full screen, with a title and a header,
            // loading htmlUrl.
            val param = JSONObject()
            param.put("isFullScreen", false)
            param.put("title", title)
            param.put("htmlUrl", link)
            param.put("showTitle", true)
            param.put("withHead", true)
            // param is nested as an object inside data, and the whole object is passed to openPage
            // as a JSON string.
            val data = JSONObject()
            data.put("type", "")
            data.put("param", param)
            AdCoreSdk.openPage(pageActivity, data.toString())
        } catch (e: JSONException) {
            // If building the JSON throws, no page is opened and the trace is only printed.
            e.printStackTrace()
        }
    }

    /**
     * 呼叫展示功能
     */
    fun switchCallShow() {
        // Same read-then-invert toggle as debugLog.
        val b = KvStore.getBoolean(
                StringDecryptor.decrypt(""), false
        )
        KvStore.putBoolean(
                StringDecryptor.decrypt(""),
                !b
        )
    }

    /**
     * 通知
     */
    fun switchNotification() {
        // Same read-then-invert toggle as debugLog.
        val b = KvStore.getBoolean(
                StringDecryptor.decrypt(""), false
        )
        KvStore.putBoolean(
                StringDecryptor.decrypt(""),
                !b
        )
    }

    /**
     * 个性化消息推送
     */
    fun switchPersonalizedNotification() {
        // Same read-then-invert toggle as debugLog.
        val b = KvStore.getBoolean(
                StringDecryptor.decrypt(""), false
        )
        KvStore.putBoolean(
                StringDecryptor.decrypt(""),
                !b
        )
    }

    /**
     * 壁纸音乐
     */
    fun switchWallpaperSound() {
        // Same read-then-invert toggle as debugLog.
        val b = KvStore.getBoolean(
                StringDecryptor.decrypt(""), false
        )
        KvStore.putBoolean(
                StringDecryptor.decrypt(""),
                !b
        )
    }

    /**
     * 取消订阅
     */
    fun unsubscribe() {
        // When both activation checks are off, the result is false and the agreement page opens;
        // if either check is on, shouldBlock() decides.
        val disableActivateOperation =
                if (!AdCoreSdk.isActivateCheckEnabled() && !AdCoreSdk.isActivateCheckRequired()) {
                    StringDecryptor.decrypt("")
                    false
                } else {
                    ActivateOperationManager.getInstance().shouldBlock()
                }
        // When blocked, a toast is shown and the method returns before openAgreementPage.
        if (disableActivateOperation) {//开关打开时，不执行任何操作
            //给用户提示
            ToastUtils.showSingleToast(activity, StringDecryptor.decrypt(""))
            return
        }
        //跳转取消订阅
        AdCoreSdk.openAgreementPage(activity)
    }

    /**
     * 版本
     */
    fun version() {
        // Navigation runs inside the lambda given to ClickThrottle.throttle, which decides whether
        // this call goes through.
        ClickThrottle.throttle {
            ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .navigation()
        }

    }


}
