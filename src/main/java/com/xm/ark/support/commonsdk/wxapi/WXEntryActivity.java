/*
 * Handles WeChat Open SDK callbacks for a login flow: onCreate and onNewIntent pass the intent to
 * the SDK, which calls onReq or onResp. For an authorization response with a code, onResp starts a
 * background HttpsThread whose reply arrives on MyHandler as message 1. That message parses token
 * fields into a WxLoginResult and, when the result code is zero, starts a second request answered
 * as message 4, which adds user info. Login outcomes are reported through
 * IWeChatService.notifyResult, and onResp also passes the raw response to notifyOnResp. The source
 * value moves from the static tempFrom to the from field and into the handler as message 11, and
 * the activity finishes after each callback while its handler and threads keep working.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String sharedText =StringDecryptor.decrypt("");

    /**
     * Created in onCreate with the app id from the ad SDK params; onNewIntent relies on it already
     * existing.
     */
    private IWXAPI wxApi;

    /**
     * Static so it survives from the activity instance that starts authorization to the one that
     * receives the response; onResp clears it to 0 after reading it.
     */
    public static int tempFrom;//授权请求前暂存的来源，在onResp中取用

    private MyHandler handler;

    /**
     * Source id for the current response: copied from tempFrom when that is non-zero, set to 0 for
     * non-auth responses, and converted by sendFromMessage.
     */
    private int from;

    /**
     * Static nested class with a weak activity reference, so queued messages and running threads
     * don't keep the finished activity alive. The no-argument Handler constructor binds it to the
     * looper of the thread that builds it, the main thread in onCreate, so handleMessage runs
     * there even for messages sent by HttpsThread.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;

        /**
         * Built by message 1 and completed by message 4; message 4 reports whatever this holds.
         */
        private WxLoginResult loginResult;

        /**
         * Filled by message 11 from sendFromMessage and read when reporting results.
         */
        private int fromType;

        public MyHandler(WXEntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                case 1:
                    if (activityRef.get() != null) {
                        logBundle(activityRef.get(), bundle);
                    }
                    // A failed request arrives as an empty message, so the default empty string is
                    // parsed here, throws JSONException, and a null result is reported.
                    String data = bundle.getString(StringDecryptor.decrypt(""), "");
                    try {
                        JSONObject jo = new JSONObject(data);
                        String log = StringDecryptor.decrypt("");
                        log += jo;
                        // Absent fields fall back to defaults: a reply without the result code
                        // reads as 0 and so takes the success branch, and expireIn defaults to
                        // 7200.
                        int resultCode = jo.optInt(StringDecryptor.decrypt(""), 0);
                        String errMsg = jo.optString(StringDecryptor.decrypt(""));
                        String openId = jo.optString(StringDecryptor.decrypt(""));
                        String accessToken = jo.optString(StringDecryptor.decrypt(""));
                        String refreshToken = jo.optString(StringDecryptor.decrypt(""));
                        String scope = jo.optString(StringDecryptor.decrypt(""));
                        String unionId = jo.optString(StringDecryptor.decrypt(""));
                        int expireIn = jo.optInt(StringDecryptor.decrypt(""), 7200);
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(resultCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireIn);
                        loginResult.setUnionId(unionId);
                        //微信登陆成功，回调返回个人信息，失败回调失败结果
                        if(resultCode == 0){
                            // The reply to this second request comes back to this same handler as
                            // message 4, which finishes the result and reports it; nothing is
                            // reported here on success.
                            String url = String.format(StringDecryptor.decrypt(""), accessToken, openId);
                            sendWxAPI(WXEntryActivity.MyHandler.this, url, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
                        }
                    } catch (JSONException e) {
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), null);
                    }
                    break;
                case 11:
                    // Only records the source. onResp queues this message in the same call that
                    // starts the request, so it is normally handled before the network reply.
                    fromType = bundle.getInt(StringDecryptor.decrypt(""));
                    break;
                case 4:
                    data = bundle.getString(StringDecryptor.decrypt(""));
                    try {
                        // The break still runs the finally block, so an empty or failed profile
                        // reply reports the token-only result without user info.
                        if(TextUtils.isEmpty(data)){
                            break;
                        }
                        JSONObject jo = new JSONObject(data);
                        String iconUrl = jo.getString(StringDecryptor.decrypt(""));
                        // The nickname is re-encoded with the first candidate charset that
                        // round-trips it, then decoded with a fixed charset name. If the
                        // conversion throws, user info is left unset but the result is still
                        // reported.
                        String charset = detectCharset(jo.getString(StringDecryptor.decrypt("")));
                        String nickname = new String(jo.getString(StringDecryptor.decrypt("")).getBytes(charset), StringDecryptor.decrypt(""));
                        int sex = jo.optInt(StringDecryptor.decrypt(""));
                        String province = jo.getString(StringDecryptor.decrypt(""));
                        String city = StringDecryptor.decrypt("") + jo.getString(StringDecryptor.decrypt(""));
                        String country = jo.getString(StringDecryptor.decrypt(""));
                        String language = jo.getString(StringDecryptor.decrypt(""));

                        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                        userInfo.setCity(city);
                        userInfo.setCountry(country);
                        userInfo.setNickName(nickname);
                        userInfo.setProvince(province);
                        userInfo.setSex(sex);
                        userInfo.setIconUrl(iconUrl);
                        userInfo.setLanguage(language);

                        loginResult.setUserInfo(userInfo);
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // ignore
                    } finally {
                        // Runs on every exit from this case, including JSON errors and the early
                        // break above.
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Tries the eight candidate names in order and returns the first whose encode-then-decode
     * round trip gives back the same string. Names that throw are skipped, and if none match, the
     * result is an empty string.
     */
    static String detectCharset(String luanma) {
        final String[] charsets = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
        String detectedCharset = "";
        for (String charset : charsets) {
            try {
                if (luanma.equals(new String(luanma.getBytes(charset), charset))) {
                    detectedCharset = charset;
                    break;
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        return detectedCharset;
    }

    static void logBundle(WXEntryActivity ctx, Bundle bundle) {
        Objects.requireNonNull(ctx);
        for (String key : bundle.keySet()) {
            TextHelper.newStringBuilder("").append(StringDecryptor.decrypt("")).append(key)
                    .append(StringDecryptor.decrypt("")).append(bundle.get(key)).toString();
        }
    }

    /**
     * Starts a new thread for each call; messageKey becomes the what code of the reply, so the
     * handler knows which step answered.
     */
    public static void sendWxAPI(Handler handler, String s, int messageKey) {
        new HttpsThread(handler, s, messageKey).start();
    }

    /**
     * Performs one blocking request off the main thread and posts the outcome to callback; type 5
     * fetches raw bytes, and any other type reads text.
     */
    static class HttpsThread extends Thread {
        private Handler callback;
        private String url;
        private int requestType = 0;

        public HttpsThread(Handler callback,String url, int type) {
            this.callback = callback;
            this.url = url;
            this.requestType = type;

        }

        /**
         * Returns null for any status of 300 or above; otherwise reads the whole body into memory
         * in 1024-byte chunks.
         */
        private static byte[] fetchBytes(String url) throws Exception {
            HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();

            if (conn.getResponseCode() >= 300) {
                conn.disconnect();
                return null;
            } else {
                InputStream inputStream = conn.getInputStream();
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream byteInputStream = new ByteArrayOutputStream();

                int count;
                while((count = inputStream.read(buffer)) != -1) {
                    byteInputStream.write(buffer, 0, count);
                }

                byte[] bytes = byteInputStream.toByteArray();
                byteInputStream.close();
                inputStream.close();

                conn.disconnect();
                return bytes;
            }


        }

        @Override
        public void run() {
            // In the byte branch, exceptions are swallowed and no message is sent, while a null
            // body from fetchBytes is still posted.
            if (requestType == 5) {
                try {
                    byte[] bytes = fetchBytes(url);
                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecryptor.decrypt(""), bytes);
                    msg.setData(bundle);
                    callback.sendMessage(msg);
                } catch (Exception ex) {
                }
            } else {
                HttpsURLConnection connection = null;
                try {
                    // The cast requires an https URL; any other scheme throws and, like other
                    // failures, is answered with an empty message.
                    connection = (HttpsURLConnection) new URL(url).openConnection();
                    connection.setAllowUserInteraction(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestMethod(StringDecryptor.decrypt(""));
                    connection.connect();
                    int response = connection.getResponseCode();
                    if (response == HttpsURLConnection.HTTP_OK) {
                        //定义输入流来获取响应数据
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new
                                InputStreamReader(inputStream, StringDecryptor.decrypt("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line, including the last, gets a trailing newline, which JSON
                            // parsing treats as whitespace.
                            sb.append(line).append("\n");
                        }
                        inputStream.close();
                        //转化为字符串
                        String resultData = sb.toString();
                        //调用回调
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecryptor.decrypt(""), resultData);
                        msg.setData(bundle);
                        callback.sendMessage(msg);
                    } else {
                        // Non-200 replies and exceptions both produce an empty message of the same
                        // type, so the handler must treat a missing payload as failure.
                        callback.sendEmptyMessage(requestType);
                    }
                } catch (Exception ex) {
                    callback.sendEmptyMessage(requestType);
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is created before handleIntent because the SDK may call onResp during that
        // call, and onResp uses the handler through sendFromMessage.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreSdk.getSceneAdParams().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // handleIntent dispatches to onReq or onResp; exceptions from it are only printed, and
            // no finish call follows here.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {
        int type = req.getType();
        switch (type) {
            // Opens the host app's launch entry and closes this activity.
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // Assumes the message's media object is a WXAppExtendObject; the cast throws for
                // any other type.
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = showReq.message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                StringBuffer msg = new StringBuffer();
                msg.append(StringDecryptor.decrypt(""))
                        .append(wxMsg.description)
                        .append("\n")
                        .append(StringDecryptor.decrypt(""))
                        .append(obj.extInfo)
                        .append("\n")
                        .append(StringDecryptor.decrypt(""))
                        .append(obj.filePath);
                break;
            default:
                break;
        }
        // Each request handled here ends by closing this activity.
        finish();
    }

    /**
     * Converts the from field with WeChatService.toFrom and queues it to the handler as message
     * 11, so later network replies are reported under that source. It returns the converted value
     * for direct callbacks.
     */
    private int sendFromMessage() {
        int from = WeChatService.toFrom(this.from);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecryptor.decrypt(""), from);
        msg.setData(bundle);
        handler.sendMessage(msg);
        return from;
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果
     *
     * @param resp baseResp
     */
    @Override
    public void onResp(BaseResp resp) {
        String errMsg;
        // The message chosen here is used only in the failure result below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errMsg = StringDecryptor.decrypt("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errMsg = StringDecryptor.decrypt("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                errMsg = StringDecryptor.decrypt("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                errMsg = StringDecryptor.decrypt("");
                break;
            default:
                errMsg = StringDecryptor.decrypt("");
                break;
        }

        // 微信授权登陆
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = authResp.code;
            // A zero tempFrom leaves from unchanged; the reset afterwards keeps a later response
            // from picking up a stale source.
            if(tempFrom != 0){
                from = tempFrom;
            }
            tempFrom = 0;
            // 请求成功回调接口
            if(TextUtils.isEmpty(code) || resp.errCode != 0){
                // 授权失败回调
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(errMsg);
                int from = sendFromMessage();
                ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
            }else {
                // 第二步 用code发起请求
                String url = String.format(StringDecryptor.decrypt(""),
                        AdCoreSdk.getSceneAdParams().getWxAppId(), AdCoreSdk.getSceneAdParams().getWxSecret(), code);
                // Asynchronous: the reply arrives as message 1 after this activity has finished.
                sendWxAPI(handler, url, 1);
            }
        } else {
            // Non-auth responses are reported under source 0 after conversion.
            from = 0;
        }
        // Runs for every response, including auth responses handled above, so notifyOnResp
        // receives the raw response in addition to any notifyResult call.
        int from = sendFromMessage();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, resp);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
		// Reports the new intent to the tracking helper before the normal handling.
		PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Makes getIntent return this newer intent for later calls.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
