/*
 * Holds the sign-in state parsed from the server: whether the user has already signed in, a sign
 * count and a coin receive time. fastjson fills it through the setters.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import java.io.Serializable;

public class SignInfoBean implements Serializable {

    private boolean alreadySignIn;
    private int signCount;
    /**
     * An int holds at most 2147483647, which is about 24.8 days in milliseconds.
     */
    private int receiveCoinTimeMillis;

    public int getReceiveCoinTimeMillis() {
        return receiveCoinTimeMillis;
    }


    public int getSignCount() {
        return signCount;
    }


    public boolean isAlreadySignIn() {
        return alreadySignIn;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
