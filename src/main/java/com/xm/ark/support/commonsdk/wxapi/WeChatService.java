/*
 * Bridges the app to the WeChat open SDK for login authorization and payment, and routes SDK
 * responses back to registered callbacks. A login call stores its listener in one of two lists
 * chosen by tempFrom. It then answers at once from stored bound-account data, reports a
 * not-installed failure, or sends an auth request whose answer arrives later through notifyOnResp
 * or notifyResult. Those two methods pass everything except a pending payment response to the
 * CallbackSelector, which is built over both lists and the web proxy. A payment keeps a single
 * pending callback in a field from pay until notifyOnResp delivers the outcome or the send fails.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {


    /**
     * Only one payment callback is pending at a time: a second pay call that reaches the send step
     * replaces the first. The field is cleared after any outcome is reported, so later pay
     * responses fall through to the selector.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Listeners from callWxLoginAuthorize with a tempFrom other than 1. This class only appends to
     * it, and the same list instance is handed to the selector.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Listeners from callWxLoginAuthorize with tempFrom equal to 1, shared with the selector like
     * the list above.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Forwards to whatever callback setWebWxLoginCallback last installed. It is declared before
     * mSelector, so it is already assigned when the selector is constructed with it.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    private final CallbackSelector mSelector =
            new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Maps a source value to 1 for the login source and 2 for any other source.
     */
    public static int toFrom(int tempFrom) {
        // Example: toFrom(1) returns 1, while toFrom(0) and toFrom(3) both return 2.
        int from = 1;
        if (tempFrom != 1) {
            from = 2;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return from;
    }

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, final IWxCallback finishListener) {
        // The listener is registered before any outcome is known, and it stays registered on every
        // path below, including the immediate-success and not-installed returns.
        if (tempFrom == 1) {
            mLoginCallbackList.add(finishListener);
        } else {
            mWebCallback.add(finishListener);
        }

        // If the user service already holds bound account data, that is reported as a success
        // without contacting WeChat. A null user info falls through to a fresh authorization.
        IUserService service = ModuleService.getService(IUserService.class);
        if (service.hasBindWxInfo()) {
            WxUserLoginResult wxUserLoginResult = service.getWxUserInfo();
            if (wxUserLoginResult != null) {
                notifySuccess(tempFrom, wxUserLoginResult);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }

        // When the app named by the decrypted identifier is not installed, a result with code -1
        // goes through the same selector route as real responses.
        if (!AppUtils.isAppInstall(context, StringDecryptor.decrypt(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecryptor.decrypt(""));
            result.getErrMsg();
            notifyResult(tempFrom, result);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The auth request uses the app id from the ad SDK parameters and a decrypted scope and
        // state. The result comes back later through notifyOnResp or notifyResult, not from this
        // method.
        String appId = AdCoreSdk.getSceneAdParams().getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecryptor.decrypt("");
        req.state = StringDecryptor.decrypt("");
        api.sendReq(req);
        // tempFrom is written to a static field of WXEntryActivity after the request is sent, so
        // only the most recent login's source is kept there.
        WXEntryActivity.tempFrom = tempFrom;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void pay(Context app, String payParam, IWXPayCallBack callBack) {
        // The JSON is parsed into AppWXPayBean before the install check, and its fields feed the
        // PayReq built below.
        AppWXPayBean str = JSON.parseObject(payParam, AppWXPayBean.class);
        // The not-installed case fails with code 2 through the given callback directly, without
        // storing it in the field.
        if (!AppUtils.isAppInstall(app, StringDecryptor.decrypt(""))) {
            callBack.payFail(2, StringDecryptor.decrypt(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(app, str.appid, false);
        // The installed client's supported API level must be at least 570425345; a lower level
        // also fails with code 2.
        int isPaySupported = api.getWXAppSupportAPI();
        if (isPaySupported >= 570425345) {
            // Stored before sendReq so that notifyOnResp can find it when the response arrives.
            this.mIWXPayCallback = callBack;
            PayReq request = new PayReq();
            request.appId = str.appid;
            request.partnerId = str.partnerId;
            request.prepayId = str.prepayId;
            request.packageValue = str.replacePackage;
            request.nonceStr = str.nonceStr;
            request.timeStamp = str.timestamp;
            request.sign = str.sign;

            // If sendReq returns false, the stored callback is failed with code 3 here and
            // cleared.
            if (!api.sendReq(request)) {
                mIWXPayCallback.payFail(3, StringDecryptor.decrypt(""));
                mIWXPayCallback = null;
            }

        } else {
            callBack.payFail(2, StringDecryptor.decrypt(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback IWxCallback) {
        // Replaces the proxy's target. The selector holds this same proxy instance, so the new
        // target receives later responses without rebuilding anything.
        mWebApplicationCallbackProxy.setIWxCallback(IWxCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {
        // Pay responses are handled here only while a pay callback is pending. Otherwise, and for
        // every other response type, the response goes to the selector.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            // ERR_OK maps to 0 and paySuccess, ERR_COMM to 2, and ERR_USER_CANCEL to 1. Any other
            // errCode keeps 3 with the SDK's errStr, or a decrypted fallback message when errStr
            // is null or empty.
            int code = 3;
            String errorMsg = StringDecryptor.decrypt("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    errorMsg = StringDecryptor.decrypt("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    errorMsg = StringDecryptor.decrypt("");
                    break;
                default:
                    errorMsg = resp.errStr;
                    if (errorMsg == null || "".equals(errorMsg)) {
                        errorMsg = StringDecryptor.decrypt("");
                    }
                    break;
            }
            if (code == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(code, errorMsg);
            }
            // Cleared so a duplicate pay response cannot fire the same callback twice; it would
            // reach the selector instead.
            mIWXPayCallback = null;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // select(tempFrom) picks the target from the lists and proxy given to the selector at
        // construction.
        mSelector.select(tempFrom).onResp(resp);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult wxResult) {
        // A null result is replaced with a failure carrying code -1, so the selected receiver
        // never gets null.
        if (wxResult == null) {
            wxResult = new WxLoginResult();
            wxResult.setResultCode(-1);
            wxResult.setErrMsg(StringDecryptor.decrypt(""));
        }
        mSelector.select(tempFrom).onWxLoginAuthorizeResult(wxResult);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserInfo) {
        // Converts stored bound-account data into the same WxLoginResult shape a fresh
        // authorization produces. It sets code 0 and hasBindBefore to true.
        WxLoginResult wxResult = new WxLoginResult();
        wxResult.setResultCode(0);

        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserInfo.getSex());
        userInfo.setIconUrl(wxUserInfo.getHeadImgUrl());
        userInfo.setNickName(wxUserInfo.getWeixinName());

        wxResult.setUserInfo(userInfo);
        wxResult.setAccessToken(wxUserInfo.getAccessToken());
        wxResult.setUnionId(wxUserInfo.getWeixinUnionId());
        wxResult.setOpenId(wxUserInfo.getWeixinOpenId());
        wxResult.setHasBindBefore(true);

        StringDecryptor.decrypt("");
        notifyResult(tempFrom, wxResult);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
