/*
 * Holds the three coin amounts fastjson reads for a coin operation: actualCoin, coin and totalAdd,
 * all doubles. Each accessor only reads or writes its field. @Keep and the explicit JSONField
 * names keep the JSON keys and the members stable after shrinking.
 */
package com.xm.ark.support.functions.coin.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class OperateCoinInfo {

    /**
     * All three amounts default to 0.0 when their key is missing from the JSON, so a real zero
     * cannot be told apart from an absent value.
     */
    @JSONField(name = "actualCoin")
    @Keep
    private double actualCoin;

    @JSONField(name = "coin")
    @Keep
    private double coin;

    /**
     * Uses the same key name as UserCoinInfo.totalAdd, so one JSON fragment fills either class the
     * same way.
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
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return coin;
    }

    @Keep
    public double getTotalAdd() {
        double totalAdd = this.totalAdd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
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
        for (int i = 0; i < 10; i++) {
        }
    }

    @Keep
    public void setTotalAdd(double totalAdd) {
        this.totalAdd = totalAdd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
