/*
 * A client for the coin service's POST endpoints, built on BaseNetController. The add and subtract
 * calls put their fields into an inner object, encrypt its JSON text with AESUtils and send only
 * that ciphertext as a single field. The other calls send their arguments as plain JSON fields.
 * The add and subtract payloads also take a fresh value from nextSequence and format the optional
 * rations with roundHalfUpCoin. Requests go out either through
 * SecurityNetRequest.requestBuilder(mContext) or through the inherited requestBuilder(). Results
 * reach the caller only through the Volley listeners it supplies.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 金币模块网络接口实现类
 */
public class CoinNetController extends BaseNetController {

    /**
     * The per-instance counter behind nextSequence. It is seeded in the constructor and changed
     * only by nextSequence.
     */
    private long sequence;

    protected CoinNetController(Context context) {
        super(context);
        // The seed is the current epoch milliseconds plus the hash of a random UUID, which lies in
        // int range. For example, millis 1000 with a hash of -300 gives 700. This makes two
        // instances created in the same millisecond very unlikely to start equal.
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Adds the current System.nanoTime() reading instead of 1, so steps are large and uneven. For
     * example, seed 700 with nanoTime 5000 gives 5700, and a next reading of 9000 gives 14700.
     * Each add or subtract payload takes one value.
     */
    private long nextSequence() {
        sequence += System.nanoTime();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sequence;
    }

    /**
     * Supplies the function name the base class requests; it is resolved again on every call.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 获取用户金币信息
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> successListener,
                                Response.ErrorListener errorListener) {
        // Sends userId as the only field through SecurityNetRequest. A null userId removes the
        // key, because JSONObject.put with null deletes it. A thrown exception is printed, and
        // neither listener fires.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put(StringDecryptor.decrypt(""), userId);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取用户金币详情信息
     */
    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        // Same body as getUserCoinInfo, but sent through the inherited requestBuilder() rather
        // than SecurityNetRequest.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put(StringDecryptor.decrypt(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 添加金币
     */
    public void addCoin(String orderId, int value, Double rations, Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        // The inner payload holds value, the optional rations as a three-decimal string, orderId
        // and a fresh sequence. Only its encrypted text is sent. For example, rations 0.1234 is
        // sent inside the ciphertext as "0.123".
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();

            JSONObject coinObject = new JSONObject();
            coinObject.put(StringDecryptor.decrypt(""), value);
            // A null rations leaves the field out entirely rather than sending null. A NaN or
            // infinite value makes the BigDecimal constructor throw, which lands in the catch
            // below with no listener called.
            if (rations != null) {
                coinObject.put(StringDecryptor.decrypt(""), roundHalfUpCoin(rations).toString());
            }
            coinObject.put(StringDecryptor.decrypt(""), orderId);
            // nextSequence runs while the payload is built, so the counter moves forward even if
            // encryption or sending fails afterwards. The number taken is not handed out again.
            coinObject.put(StringDecryptor.decrypt(""), nextSequence());

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            coinObject.toString();

            // Encryption must come after every field is put; anything added to coinObject later
            // would not reach the server.
            String encryption = AESUtils.encrypt(coinObject.toString());
            requestObject.put(StringDecryptor.decrypt(""), encryption);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 添加金币，并附带场景等附加字段
     */
    public void addCoin(String orderId, int value, Double rations, String coinScene, Double coinValue,
                        String Country, String ime, String sessionID, String customerNo,
                        Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        // Extends the basic add payload with coinScene, the optional coinValue, sessionID,
        // Country, customerNo and ime. A null String argument drops its key, because
        // JSONObject.put with null removes the mapping. As before, only the encrypted text of the
        // inner object is sent.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();

            JSONObject coinObject = new JSONObject();
            coinObject.put(StringDecryptor.decrypt(""), value);
            if (rations != null) {
                coinObject.put(StringDecryptor.decrypt(""), roundHalfUpCoin(rations).toString());
            }
            coinObject.put(StringDecryptor.decrypt(""), coinScene);
            if (coinValue != null) {
                // coinValue is unboxed only after the null check. Unlike rations, it is sent as a
                // plain number with no rounding, so 0.1234 stays 0.1234.
                coinObject.put(StringDecryptor.decrypt(""), coinValue.doubleValue());
            }
            coinObject.put(StringDecryptor.decrypt(""), sessionID);
            coinObject.put(StringDecryptor.decrypt(""), Country);
            coinObject.put(StringDecryptor.decrypt(""), customerNo);
            coinObject.put(StringDecryptor.decrypt(""), ime);
            coinObject.put(StringDecryptor.decrypt(""), orderId);
            coinObject.put(StringDecryptor.decrypt(""), nextSequence());

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            coinObject.toString();
            String encryption = AESUtils.encrypt(coinObject.toString());

            requestObject.put(StringDecryptor.decrypt(""), encryption);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 扣减金币
     */
    public void subtractCoin(String orderId, int value, Double rations, Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        // Builds the same payload and encryption as the basic addCoin; only the endpoint path
        // differs.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();

            JSONObject coinObject = new JSONObject();
            coinObject.put(StringDecryptor.decrypt(""), value);
            if (rations != null) {
                coinObject.put(StringDecryptor.decrypt(""), roundHalfUpCoin(rations).toString());
            }
            coinObject.put(StringDecryptor.decrypt(""), orderId);
            coinObject.put(StringDecryptor.decrypt(""), nextSequence());

            String encryption = AESUtils.encrypt(coinObject.toString());
            requestObject.put(StringDecryptor.decrypt(""), encryption);

            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 生成金币
     */
    public void generateCoin(String orderId, int value, Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        // Sends value and orderId in the clear through the inherited requestBuilder, with no
        // sequence and no encryption.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put(StringDecryptor.decrypt(""), value);
            requestObject.put(StringDecryptor.decrypt(""), orderId);
            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取金币配置列表
     */
    public void getCoinConfigList(Response.Listener<JSONObject> successListener,
                                  Response.ErrorListener errorListener) {
        // The body is an empty JSON object; the endpoint path alone selects the data.
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取指定金币配置
     */
    public void getCoinConfig(String key, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {
        String url = getUrl(StringDecryptor.decrypt(""));
        try {
            JSONObject requestObject = new JSONObject();
            // A null key removes the field and leaves an empty body.
            requestObject.put(StringDecryptor.decrypt(""), key);
            requestBuilder()
                    .Url(url)
                    .Json(requestObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value of the double, and rounding then happens
     * at three decimal places, half up. For example, 1.23456 becomes 1.235, and 1.5 becomes 1.500,
     * whose toString is "1.500". NaN and infinities throw NumberFormatException.
     */
    public BigDecimal roundHalfUpCoin(double rations){
        BigDecimal bigDecimal =  new BigDecimal(rations).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bigDecimal;
    }
}
