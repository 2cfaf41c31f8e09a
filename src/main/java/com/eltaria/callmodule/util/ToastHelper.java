/*
 * Shows two kinds of toast from the application context. showToast builds a fresh toast with a
 * centred custom layout on every call. showGuideToast reuses one GuideToastView toast created in
 * the static block and shows it at most once per five seconds. The shared toast and lastToastTime
 * are static, so the throttle applies across all callers.
 */
package com.eltaria.callmodule.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.GuideToastView;
import com.eltaria.callshow.StringDecryptor;

import unnamed.AdConfig;

/**
 * Toast 辅助类，用于显示自定义样式的 Toast 消息
 */
public class ToastHelper {
    private static Toast toast = null;
    private static long lastToastTime = 0;

    static {
        // If creation fails here, toast stays null, and showGuideToast then throws inside its own
        // try and prints the stack trace instead of showing anything.
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 空实现，引导 Toast 已在静态初始化块中创建
     */
    public static void prepare(){
    }

    /**
     * 显示普通提示 Toast
     * 创建并显示一个自定义样式的 Toast 提示
     *
     * @param msg 要显示的消息内容
     */
    public static void showToast(CharSequence msg) {
        try {
            // 使用自定义布局而不是默认的 Toast 样式
            View layout = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_mine_sync, null);
            TextView tv = layout.findViewById(R.id.tv_message);
            tv.setText(msg);

            // This local shadows the static field, so plain toasts never change the guide toast's
            // view or gravity.
            Toast toast = new Toast(Utils.getApp());
            WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(StringDecryptor.decrypt(""));
            int screenHeight = windowManager.getDefaultDisplay().getHeight();

            // 设置 Toast 显示位置为屏幕中央
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示引导 Toast
     * 显示 HTML 格式的引导消息，并限制消息显示频率（5秒内最多显示一次）
     *
     * @param msg 要显示的 HTML 格式消息内容
     */
    public static void showGuideToast(String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        try {
            long guildTime = System.currentTimeMillis();
            // For example, with lastToastTime at 10,000 ms, a call at 14,000 is ignored and one at
            // 15,001 shows and resets it. The first call passes because the field starts at 0.
            if (guildTime - lastToastTime > 5000) {
                lastToastTime = guildTime;
                ((GuideToastView) toast.getView()).setHtmlContent(msg);
                // The guide toast sits near the top, offset by 140 dp converted to pixels.
                toast.setGravity(Gravity.TOP, 0, AdConfig.dp2px(Utils.getApp(), 140));
                toast.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
