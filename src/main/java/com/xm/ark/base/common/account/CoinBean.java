/*
 * Holds the coin count as an int, which is 0 until the parser or the setter fills it.
 */
package com.xm.ark.base.common.account;

/**
 * The user's coins.
 */
public class CoinBean {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
