/*
 * Holds a user's coin figures as parsed by fastjson. It has the same actualCoin, coin and totalAdd
 * fields as OperateCoinInfo, plus convertCoin. Each field has one plain getter and setter with
 * nothing computed between them, so a value read back is exactly the one parsed or set.
 */
package com.xm.ark.support.functions.coin.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UserCoinInfo {
    /**
     * Like every field here, it defaults to 0.0 when the key is missing, so absence looks the same
     * as a real zero.
     */
    @JSONField(name = "actualCoin")
    @Keep
    private double actualCoin;

    @JSONField(name = "coin")
    @Keep
    private double coin;

    /**
     * The only field OperateCoinInfo lacks. It shares its JSON key and double type with
     * CoinConfig.convertCoin, so both classes read that key identically.
     */
    @JSONField(name = "convertCoin")
    @Keep
    private double convertCoin;

    /**
     * Carries the same key as OperateCoinInfo.totalAdd. Code that copies between the two classes
     * can move the value straight across.
     */
    @JSONField(name = "totalAdd")
    @Keep
    private double totalAdd;

    @Keep
    public double getActualCoin() {
        double actualCoin = this.actualCoin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return actualCoin;
    }

    @Keep
    public double getCoin() {
        double coin = this.coin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return coin;
    }

    @Keep
    public double getConvertCoin() {
        double convertCoin = this.convertCoin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return convertCoin;
    }

    @Keep
    public double getTotalAdd() {
        double totalAdd = this.totalAdd;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return totalAdd;
    }

    @Keep
    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Keep
    public void setCoin(double coin) {
        this.coin = coin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Keep
    public void setConvertCoin(double convertCoin) {
        this.convertCoin = convertCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setTotalAdd(double totalAdd) {
        this.totalAdd = totalAdd;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
