/*
 * Turns a request failure into a toast and tells the caller whether its own error handling should
 * still run. The two shorter overloads feed the three-argument form. It picks a message from the
 * error type, falls back to a generic network message, and shows the toast on the main thread,
 * posting it there when called from another thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * @Description:   处理网络请求错误异常和Toast 展示
 */
public class NetErrorHandler {

    public static boolean handleNetError(Context context, Object error) {
        Exception runError = null;

        // Any argument that is not an Exception becomes null, which leads to the generic toast and
        // a false result.
        if (error != null && error instanceof Exception) {
            runError = (Exception) error;
        }
        return handleNetError(context, runError, null);
    }

    public static boolean handleNetError(Context context, Exception error) {
        return handleNetError(context, error, null);
    }

    /**
     *
     * @param context 上下文
     * @param error VolleyError 异常
     * @param msg 外部回调异常信息
     * @return 异常是否需要外部回调处理 true--异常需要外部回调处理；false--外部不用再做异常处理
     */
    public static boolean handleNetError(final Context context, Exception error, String msg) {
        // Without a context no toast is shown and false is returned.
        if (context == null) {
            return false;
        }
        boolean doCallbackOutside = true;

        // Every VolleyError yields true; a null or non-Volley error yields false but still shows a
        // toast, using msg if one was supplied.
        if (error != null && error instanceof VolleyError) {
            // Checks run in order and the first match wins, so a type that fits several branches
            // gets this earlier message; the caller's msg is overwritten in every Volley branch.
            if (error instanceof StarbabaServerError) {
                doCallbackOutside = true;
                msg = ((StarbabaServerError) error).getMessage();

            } else if (error instanceof TimeoutError) {
                //连接超时
                doCallbackOutside = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                doCallbackOutside = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                doCallbackOutside = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                doCallbackOutside = true;
                //请求错误主要发生在网络未连接，或者 网络类型切换 2G/3G/4G/WIFI/无网切换
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                doCallbackOutside = true;
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                doCallbackOutside = true;
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        } else {
            doCallbackOutside = false;
        }

        // Blank text counts as missing; e.g. a server message of "  " trims to empty and is
        // replaced by the generic network message.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            //统一默认Toast内容
            msg = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        final String finalMsg = msg;

        // Toasts must be shown from the main thread, so other threads post the work there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return doCallbackOutside;
    }
}
