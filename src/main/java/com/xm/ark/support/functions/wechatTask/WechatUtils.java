/*
 * Static WeChat helpers. launchMiniProgram opens a mini program directly. shareMiniProgram first
 * loads a thumbnail with Universal Image Loader, then runs a ShareMiniProgramTask on a global
 * worker thread to send the share. Both return at once when the mini-program id is empty. Both use
 * the WeChat app id held by AdCoreSdk.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {

    /**
     * 拉起小程序
     */
    public static void launchMiniProgram(Context ctx, String userName, String path, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }


        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, AdCoreSdk.getWxAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = userName; // 填小程序原始id
        // With an empty or null path, req.path is left at its default instead of being set to
        // empty text.
        if (!TextUtils.isEmpty(path)) {
            req.path = path; //拉起小程序页面的可带参路径
        }
        // 可选打开 开发版，体验版和正式版 for release
        req.miniprogramType = isRelease ? 0 : 2;
        api.sendReq(req);
    }


    /**
     * 分享微信小程序给好友
     */
    public static void shareMiniProgram(final Context context, final String userName, final String path,
                                        String thumbImage, final String title,
                                        final boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        //获取小程序中的图片作为小程序的消息卡片的图片
        ImageLoader.getInstance().loadImage(thumbImage, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The send is handed off from the loader's callback to a global worker thread
                // through ThreadUtils.
                ThreadUtils.runInGlobalWorkThread(new ShareMiniProgramTask(context, isRelease, userName, path, title, loadedImage));
            }
        });
    }
}
