/*
 * Contract for coin and withdrawal calls. It covers reading a user's coins, coin details and coin
 * config; adding, subtracting or generating coins; and listing withdrawal options and applying for
 * one. Every method returns nothing and delivers its outcome through a success listener or an
 * error listener.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币与提现：用户金币、金币配置、加减金币、提现列表与提现申请。
 */
public interface ICoinService {

    void getUserCoinInfo(String appId, CallBackListener<UserCoinInfo> sc, CallBackErrorListener fc);

    void getUserCoinDetailInfo(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> sc, CallBackErrorListener fc);

    /**
     * Looks up the config of one task by its code, whereas getCoinConfigList returns every config
     * at once.
     */
    void getCoinConfig(String taskCode, CallBackListener<CoinConfig> sc, CallBackErrorListener fc);

    void generateCoin(String appId, int coin, CallBackListener<JSONObject> cb, CallBackErrorListener fc);

    /**
     * The amount is a boxed Double here, while generateCoin takes an int. sourceCode is the one
     * parameter that addCoin has and subtractCoin lacks.
     */
    void addCoin(String appId, int source, Double coin, String sourceCode, CallBackListener<OperateCoinInfo> sc, CallBackErrorListener fc);

    void subtractCoin(String appId, int source, Double coin, CallBackListener<OperateCoinInfo> sc, CallBackErrorListener fc);

    void getAllWithdrawList(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc);

    void getWithdrawList(String appId, CallBackListener<JSONArray> sc, CallBackErrorListener fc);

    /**
     * Same request as the typed overload below, but with no type argument from the caller.
     */
    void withdrawApplyWithdrawId(String appId, String id, CallBackListener<CommonResp> sc, CallBackErrorListener fc);

    /**
     * type 1：微信提现；2：支付宝提现
     */
    void withdrawApplyWithdrawId(int type, String appId, String id, CallBackListener<CommonResp> sc, CallBackErrorListener fc);
}
