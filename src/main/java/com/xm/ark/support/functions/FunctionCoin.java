/*
 * Static entry point for coin features. Each coin, withdrawal and generation method forwards its
 * arguments and both listeners to the CoinProvider singleton, which reports results through those
 * listeners. The two addCoin overloads and subtractCoin first turn a zero exchange amount into
 * null. The two launch methods instead build a JSON page description and hand it to
 * AdCoreSdk.openPage, so they need a Context but no listeners.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    /**
     * 拉取金币配置列表
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {
        // Neither listener is invoked in this class; CoinProvider decides when each one is called.
        CoinProvider.getInstance().getCoinConfigList(callBackListener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 拉取金币配置详情
     */
    public static void getCoinConfig(String coinId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(coinId, callBackListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 拉取用户在当前类型的金币详情
     */
    public static void getUserCoinInfo(String coinId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(coinId, callBackListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 拉取用户在当前类型的金币明细记录
     */
    public static void getUserCoinDetailInfo(String coinId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // The detail records arrive as a raw JSONArray rather than a typed bean, so callers read
        // the entries themselves.
        CoinProvider.getInstance().getUserCoinDetailInfo(coinId, callBackListener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 新增金币
     *
     * @param coinId           金币id
     * @param businessType     业务类型
     * @param fromExchangeCoin 为 0 时不传
     * @param orderId          订单id
     */
    public static void addCoin(String coinId, int businessType, double fromExchangeCoin, String orderId, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // This is an exact comparison: 0.0 and -0.0 send null, while any non-zero value such as
        // 0.5 is boxed and sent. Example: fromExchangeCoin 0 with orderId "A1" calls the provider
        // with coinId, businessType, null and "A1".
        if (fromExchangeCoin == 0) {
            CoinProvider.getInstance().addCoin(coinId, businessType, null, orderId, callBackListener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(coinId, businessType, fromExchangeCoin, orderId, callBackListener, errorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 新增金币
     *
     * @param coinId           金币id
     * @param businessType     业务类型
     * @param fromExchangeCoin 为 0 时不传
     */
    public static void addCoin(String coinId, int businessType, double fromExchangeCoin, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Delegates with a null orderId, so the zero-to-null rule of the full overload still
        // applies.
        addCoin(coinId, businessType, fromExchangeCoin, null, callBackListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 减少金币
     *
     * @param coinId           金币id
     * @param businessType     业务类型
     * @param fromExchangeCoin 为 0 时不传
     */
    public static void subtractCoin(String coinId, int businessType, double fromExchangeCoin, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Same zero-to-null rule as addCoin, but the provider call carries no order id.
        if (fromExchangeCoin == 0) {
            CoinProvider.getInstance().subtractCoin(coinId, businessType, null, callBackListener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(coinId, businessType, fromExchangeCoin, callBackListener, errorListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提现记录
     */
    public static void getWithdrawList(String coinType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(coinType, callBackListener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 提现申请
     */
    public static void withdrawApplyWithdrawId(int withdrawId, String coinType, String wxCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        // This overload passes an explicit withdrawId through to the provider.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawId, coinType, wxCode, callBackListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提现申请
     */
    public static void withdrawApplyWithdrawId(String coinType, String wxCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        // Same request without a withdrawId argument; which withdrawal is applied is left to
        // CoinProvider.
        CoinProvider.getInstance().withdrawApplyWithdrawId(coinType, wxCode, callBackListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取所有提现列表
     */
    public static void getAllWithdrawList(String coinType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getAllWithdrawList(coinType, callBackListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 生成金币
     */
    public static void generateCoin(String coinType, int defaultCoinNum, CallBackListener<JSONObject> defaultCoinConfigListener, CallBackErrorListener errorListener) {
        // defaultCoinNum is forwarded unchanged, and the outcome arrives as a raw JSONObject.
        CoinProvider.getInstance().generateCoin(coinType, defaultCoinNum, defaultCoinConfigListener, errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动提现页
     */
    public static void launchWithDrawActivity(Context context, String coinType) {
        // Any exception while building the JSON or opening the page is printed and swallowed, so
        // the page does not open and the caller gets no signal.
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // params is attached before it is filled. org.json keeps the object reference, so the
            // entries added below still appear in json.toString().
            json.put(StringDecryptor.decrypt(""), params);

            // The value joins NetSeverUtils.getHost2(), a decrypted segment and coinType; a null
            // coinType is appended as the text "null" by Java string concatenation.
            params.put(StringDecryptor.decrypt(""), NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + coinType);
            // launchWithDrawDialog builds the same structure but puts the integer 1 at this
            // position instead of true.
            params.put(StringDecryptor.decrypt(""), true);
            // openPage receives the serialized string, not the JSONObject itself.
            AdCoreSdk.openPage(context, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动提现弹窗
     */
    public static void launchWithDrawDialog(Context context, String coinType) {
        // Mirrors launchWithDrawActivity step for step, and exceptions are likewise printed and
        // swallowed.
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            json.put(StringDecryptor.decrypt(""), params);

            params.put(StringDecryptor.decrypt(""), NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + coinType);
            // Integer 1 here, where the page variant puts boolean true.
            params.put(StringDecryptor.decrypt(""), 1);
            AdCoreSdk.openPage(context, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
