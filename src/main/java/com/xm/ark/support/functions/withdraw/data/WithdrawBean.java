/*
 * Holds a withdraw summary: the amount that can be withdrawn as a BigDecimal, a message and a
 * remaining coin count. It is a Serializable bean of plain getters and setters with no validation.
 * Until a setter runs, the fields hold null, null and 0.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable {

    /**
     * 金币可提现金额
     */
    private BigDecimal extractableMoney;
    /**
     * 友情提示
     */
    private String msg;
    /**
     * 剩余金币
     */
    private int remainderCoin;

    /**
     * Returns the stored BigDecimal itself, so the result is null if it was never set.
     */
    public BigDecimal getExtractableMoney() {
        BigDecimal extractableMoney = this.extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extractableMoney;
    }

    public String getMsg() {
        String msg = this.msg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return msg;
    }

    public int getRemainderCoin() {
        int remainderCoin = this.remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return remainderCoin;
    }

    /**
     * Stores whatever value it is given, null included, with no scale or sign check.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores any int, negatives included, because no range check is made.
     */
    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
