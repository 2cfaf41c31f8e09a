/*
 * Implements the coin and withdrawal service on top of two network controllers. Each public call
 * is wrapped in runWithLogin, which first makes sure a user ID exists, logging in by ad head if
 * needed, before sending the request. Volley replies are unpacked from JSON, either with fastjson
 * into beans or as raw JSONObject or JSONArray pieces. Results and failures then go through
 * postResult or postError, so listeners run on the UI thread. Withdrawals also check for a bound
 * WeChat or Alipay account and, if none, start that login and resume through the CoinProvider_5,
 * _6 or _7 callbacks.
 */
package com.xm.ark.support.functions.coin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinProvider implements ICoinService {

    /**
     * Coin requests go to coinNetController and withdrawal list and apply requests go to
     * withdrawNetController; both are created once per provider from the AdCoreSdk application and
     * reused.
     */
    private final CoinNetController coinNetController;
    private final WithdrawNetController withdrawNetController;

    public CoinProvider() {
        coinNetController = new CoinNetController(AdCoreSdk.getApplication());
        withdrawNetController = new WithdrawNetController(AdCoreSdk.getApplication());
    }

    /**
     * InnerCoinProvider is loaded only when this method first runs, so the shared instance and its
     * controllers are created on first use. Class initialization makes that happen once even with
     * concurrent callers. The public constructor can still build other instances.
     */
    public static CoinProvider getInstance() {
        return InnerCoinProvider.INSTANCE;
    }

    @Override
    public void getUserCoinInfo(String appId, CallBackListener<UserCoinInfo> sc, CallBackErrorListener fc) {
        // The reply field named by a StringDecryptor key is parsed into UserCoinInfo. A missing
        // field gives fastjson an empty string, and its result is posted without a check.
        runWithLogin(() -> coinNetController.getUserCoinInfo(appId, response -> {
            UserCoinInfo userCoinInfo = JSON.parseObject(response.optString(StringDecryptor.decrypt("")), UserCoinInfo.class);
            postResult(userCoinInfo, sc);
        }, error -> {
            postError(error, fc);
        }), fc);
    }

    @Override
    public void getUserCoinDetailInfo(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc) {
        runWithLogin(() -> coinNetController.getUserCoinDetailInfo(appId, response -> {
            // optJSONArray returns null when the field is absent or not an array, and that null is
            // posted to sc as the result.
            postResult(response.optJSONArray(StringDecryptor.decrypt("")), sc);
        }, error -> {
            postError(error, fc);
        }), fc);
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> sc, CallBackErrorListener fc) {

        // Uses named listener classes instead of lambdas: CoinProvider_1 parses the list and
        // CoinProvider_2 forwards errors, both back through this provider.
        runWithLogin(() -> coinNetController.getCoinConfigList(new CoinProvider_1(this, fc, sc),
                new CoinProvider_2(this, fc)), fc);

    }

    @Override
    public void getCoinConfig(String taskCode, CallBackListener<CoinConfig> sc, CallBackErrorListener fc) {
        runWithLogin(() -> {
            coinNetController.getCoinConfig(taskCode, new CoinProvider_3(this, fc, sc),
                    new CoinProvider_4(this, fc));
        }, fc);
    }

    @Override
    public void generateCoin(String appId, int coin, CallBackListener<JSONObject> cb, CallBackErrorListener fc) {
        // The whole reply JSONObject is passed to cb without unpacking any field.
        runWithLogin(() -> coinNetController.generateCoin(appId, coin,
                response -> handleGenerateCoinResponse(fc, cb, response),
                error -> handleGenerateCoinError(fc, error)), fc);
    }

    @Override
    public void addCoin(String appId, int source, Double coin, String source_code, CallBackListener<OperateCoinInfo> sc, CallBackErrorListener fc) {
        // source_code is the lookup key for a cached ad statistics record. The lookup runs even
        // when source_code is null, and the outcome decides which addCoin overload is sent.
        StatisticsAdBean statisticsAdBean = StatisticsCache.getInstance().get(source_code);
        // With no key or no cached record, the plain addCoin request is sent without ad details.
        if (source_code == null || statisticsAdBean == null) {
            runWithLogin(() -> coinNetController.addCoin(appId, source, coin,
                    response -> handleOperateCoinResponse(fc, sc, response),
                    error -> handleAddCoinError(fc, error)), fc);
            return;
        }

        // With a record, its placement ID, ad position type as text, true eCPM, source ID and ad
        // position ID travel with the request. They are copied into locals now, before any login,
        // so the request carries the values read at call time.
        String placementId = statisticsAdBean.getPlacementId();
        String adType = String.valueOf(statisticsAdBean.getAdPositionType());
        double price = statisticsAdBean.getTrueEcpm();
        String adName = statisticsAdBean.getSourceId();
        String adData = statisticsAdBean.getAdPosId();

        runWithLogin(() -> coinNetController.addCoin(appId, source, coin, source_code, price, placementId, adType, adName, adData,
                    response -> handleOperateCoinResponse(fc, sc, response),
                    error -> handleAddCoinError(fc, error)), fc);

    }

    @Override
    public void subtractCoin(String appId, int source, Double coin, CallBackListener<OperateCoinInfo> sc, CallBackErrorListener fc) {
        // Replies are unpacked the same way as addCoin, but errors go straight to postError.
        runWithLogin(() -> coinNetController.subtractCoin(appId, source, coin,
                response -> handleOperateCoinResponse(fc, sc, response),
                error -> postError(error, fc)), fc
        );
    }

    @Override
    public void getAllWithdrawList(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc) {
        runWithLogin(() -> withdrawNetController.pointsAllWithdrawPage(appId,
                response -> handleArrayResponse(fc, sc, response),
                error -> handleAllWithdrawError(fc, error)), fc);
    }

    @Override
    public void getWithdrawList(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc) {
        // Unpacks inline rather than through handleArrayResponse; as with getAllWithdrawList, the
        // posted array can be null when the field is absent.
        runWithLogin(() -> withdrawNetController.pointsWithdrawPage(appId,
                response -> postResult(response.optJSONArray(StringDecryptor.decrypt("")), sc),
                error -> handleWithdrawListError(fc, error)), fc);
    }

    @Override
    public void withdrawApplyWithdrawId(String appId, String id, CallBackListener<CommonResp> sc, CallBackErrorListener fc) {
        runWithLogin(() -> {
            IUserService userService = ModuleService.getService(IUserService.class);
            // userService is used without a null check here; runWithLogin only runs this callback
            // after getService returned a service.
            if (userService.hasBindWxInfo()) {
                withdrawApply(appId, id, sc, fc);
            } else {
                // Without a bound WeChat account, WeChat login starts, and CoinProvider_5 resumes
                // the withdrawal only if authorization returns code 0.
                AdCoreSdk.loginWeChat(AdCoreSdk.getApplication(), new CoinProvider_5(this, appId, id, sc, fc));
            }
        }, fc);
    }

    @Override
    /**
     * type 1：微信提现；2：支付宝提现
     */
    public void withdrawApplyWithdrawId(int type, String appId, String id, CallBackListener<CommonResp> sc, CallBackErrorListener fc) {
        runWithLogin(() -> {
            IUserService userService = ModuleService.getService(IUserService.class);

            // A type other than 1 or 2 does nothing, and neither listener is called.
            if (type == 1) {
                if (userService.hasBindWxInfo()) {
                    withdrawApplyByType(type, appId, id, sc, fc);
                } else {
                    AdCoreSdk.loginWeChat(AdCoreSdk.getApplication(), new CoinProvider_6(this, type, appId, id, sc, fc));
                }
            } else if (type == 2) {
                if (userService.hasBindAliInfo()) {
                    withdrawApplyByType(type, appId, id, sc, fc);
                } else {
                    // Alipay login needs an activity; with no top activity the request fails at
                    // once with a VolleyError.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity == null) {
                        postError(new VolleyError(StringDecryptor.decrypt("")), fc);
                        return;
                    }
                    AdCoreSdk.loginAli(activity, new CoinProvider_7(this, type, appId, id, sc, fc));
                }
            }
        }, fc);
    }

    /**
     * Runs callback at once when the WeChat user info has a user ID. Otherwise it first calls
     * loginByAdHead, runs callback on success and sends a login error to fc. If no user service is
     * available, nothing runs and neither listener is called, so the caller never hears back.
     */
    private void runWithLogin(Runnable callback, CallBackErrorListener fc) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult user = userService.getWxUserInfo();
            if (user == null || user.getUserId() == null) {
                userService.loginByAdHead(scResponse -> callback.run(), error -> postError(error, fc));
            } else {
                callback.run();
            }
        }
    }

    /**
     * Package-visible so CoinProvider_5 can resume after WeChat login; the reply's result code
     * becomes a CommonResp through handleCodeResponse.
     */
    final void withdrawApply(String appId, String id,
                             CallBackListener<CommonResp> sc, CallBackErrorListener fc) {
        withdrawNetController.withdrawApplyWithdrawId(appId, id, response -> handleCodeResponse(fc, sc, response), error -> handleWithdrawIdError(fc, error));
    }

    /**
     * Used by both typed paths and by CoinProvider_6 and CoinProvider_7. A reply without the code
     * field gives -2, so sc receives CommonResp(-2, "") rather than an error, and the message is
     * always empty.
     */
    final void withdrawApplyByType(int type, String appId, String id,
                                   CallBackListener<CommonResp> sc, CallBackErrorListener fc) {
        withdrawNetController.withdrawApplyWithdrawId(type, appId, id, response -> {
                    int resultCode = response.optInt(StringDecryptor.decrypt(""), -2);
                    postResult(new CommonResp(resultCode, ""), sc);
                }, error -> {
                    postError(error, fc);
                }
        );
    }

    /**
     * Every success path ends here: ThreadUtils.runInUIThread runs a CallbackSuccessTask so sc is
     * called on the UI thread. data may be null.
     */
    final void postResult(Object data, CallBackListener sc) {
        ThreadUtils.runInUIThread(new CallbackSuccessTask(sc, data));
    }

    /**
     * Failure counterpart of postResult: CallbackErrorTask hands error to fc on the UI thread.
     */
    final void postError(VolleyError error, CallBackErrorListener fc) {
        ThreadUtils.runInUIThread(new CallbackErrorTask(fc, error));
    }

    private void handleAddCoinError(CallBackErrorListener fc, VolleyError error) {
        postError(error, fc);
    }

    private void handleOperateCoinResponse(CallBackErrorListener fc, CallBackListener sc, JSONObject response) {
        // Reads two fields: one parsed by fastjson into OperateCoinInfo, and one nested object
        // whose numeric field overrides actualCoin. For example, a nested value of 12.5 sets
        // actualCoin to 12.5, while a nested object lacking that number sets -1. Without the
        // nested object, actualCoin keeps its parsed value.
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecryptor.decrypt("")), OperateCoinInfo.class);
        JSONObject jsonObject = response.optJSONObject(StringDecryptor.decrypt(""));
        if (jsonObject != null) {
            operateCoinInfo.setActualCoin(jsonObject.optDouble(StringDecryptor.decrypt(""), -1));
        }
        postResult(operateCoinInfo, sc);
    }

    private void handleAllWithdrawError(CallBackErrorListener fc, VolleyError error) {
        postError(error, fc);
    }

    /**
     * Posts the array field as is; an absent or non-array field posts null to sc.
     */
    private void handleArrayResponse(CallBackErrorListener fc, CallBackListener sc, JSONObject response) {
        postResult(response.optJSONArray(StringDecryptor.decrypt("")), sc);
    }

    private void handleWithdrawListError(CallBackErrorListener fc, VolleyError error) {
        postError(error, fc);
    }

    private void handleWithdrawIdError(CallBackErrorListener fc, VolleyError error) {
        postError(error, fc);
    }

    private void handleGenerateCoinError(CallBackErrorListener fc, VolleyError error) {
        postError(error, fc);
    }

    private void handleGenerateCoinResponse(CallBackErrorListener fc, CallBackListener cb, JSONObject response) {
        postResult(response, cb);
    }

    private void handleCodeResponse(CallBackErrorListener fc, CallBackListener sc, JSONObject response) {
        // optInt falls back to -2 when the code field is missing or not numeric, so sc gets
        // CommonResp(-2, "") instead of an error call.
        int resultCode = response.optInt(StringDecryptor.decrypt(""), -2);
        postResult(new CommonResp(resultCode, ""), sc);
    }


    /**
     * Holder class: the JVM initializes INSTANCE once, when getInstance first touches this class.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider INSTANCE = new CoinProvider();
    }
}
