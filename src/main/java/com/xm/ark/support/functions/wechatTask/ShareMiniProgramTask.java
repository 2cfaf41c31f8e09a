/*
 * Sends a WeChat message that shares a mini program into a chat. run() creates an API handle with
 * the WeChat app id held by AdCoreSdk. It wraps the mini-program id, page path and release flag in
 * a media message that carries the title and thumbnail, and sends it as a session request. All
 * inputs are fixed at construction, so each run sends the same share. WechatUtils.shareMiniProgram
 * builds this task after the thumbnail bitmap has loaded and runs it on a worker thread.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltaria.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;

public final class ShareMiniProgramTask implements Runnable {
    public final Context context;
    public final boolean isRelease;
    public final String userName;
    public final String path;
    public final String title;
    public final Bitmap thumbImage;

    @Override
    public final void run() {

        // A new API handle is created on every run rather than kept between runs.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreSdk.getWxAppId());

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = StringDecoder.decode("");
        // 0 正式版，2 体验版
        miniProgramObj.miniprogramType = isRelease ? 0 : 2;
        miniProgramObj.userName = userName;  // 小程序原始 id
        miniProgramObj.path = path;   //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;  // 小程序消息 title
        msg.setThumbImage(thumbImage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        // The return value of sendReq is not read, so run() behaves the same whether or not the
        // request was accepted.
        api.sendReq(req);

    }

    /**
     * Stores every argument as given with no checks; the shown caller,
     * WechatUtils.shareMiniProgram, already returns early on an empty userName.
     */
    public ShareMiniProgramTask(Context context, boolean isRelease, String userName, String path, String title, Bitmap thumbImage) {
        this.context = context;
        this.isRelease = isRelease;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.thumbImage = thumbImage;
    }
}
