/*
 * fastjson fills this from the server's account JSON through its accessor pairs; every field is an
 * object type, so each stays null when its key is missing.
 */
package com.xm.ark.base.common.account;

import java.math.BigDecimal;

/**
 * The user's account as the server sends it (parsed by fastjson).
 */
public class UserInfoBean {
    private CoinBean userCoin;
    /**
     * BigDecimal keeps a balance such as 0.1 exact.
     */
    private BigDecimal balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
