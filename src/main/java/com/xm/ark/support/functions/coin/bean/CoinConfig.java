/*
 * Holds one coin configuration entry parsed by fastjson: a config name, a conversion figure, a
 * system code and an int named withdrawAble. Each JSONField annotation pins the JSON key, so
 * renaming a Java field leaves the wire format unchanged. @Keep stops shrinking tools from
 * removing or renaming the members the parser reaches by reflection. The getters and setters only
 * read and write their field; nothing is derived.
 */
package com.xm.ark.support.functions.coin.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CoinConfig {

    /**
     * Null until it is parsed or set, and the getter then returns null.
     */
    @JSONField(name = "configName")
    @Keep
    private String configName;

    /**
     * Stored as a double, so fractional conversion values survive parsing. A missing key leaves
     * 0.0.
     */
    @JSONField(name = "convertCoin")
    @Keep
    private double convertCoin;

    /**
     * Null when the key is absent, like configName.
     */
    @JSONField(name = "sysCode")
    @Keep
    private String sysCode;

    /**
     * Held as an int and read as a number. It stays 0 when the key is absent, so an absent value
     * and an explicit 0 cannot be told apart.
     */
    @JSONField(name = "withdrawAble")
    @Keep
    private int withdrawAble;

    @Keep
    public String getConfigName() {
        String configName = this.configName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return configName;
    }

    @Keep
    public double getConvertCoin() {
        double convertCoin = this.convertCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return convertCoin;
    }

    @Keep
    public String getSysCode() {
        String sysCode = this.sysCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sysCode;
    }

    @Keep
    public int getWithdrawAble() {
        int withdrawAble = this.withdrawAble;
        for (int i = 0; i < 10; i++) {
        }
        return withdrawAble;
    }

    @Keep
    public void setConfigName(String configName) {
        this.configName = configName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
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
    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Keep
    public void setWithdrawAble(int withdrawAble) {
        this.withdrawAble = withdrawAble;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
