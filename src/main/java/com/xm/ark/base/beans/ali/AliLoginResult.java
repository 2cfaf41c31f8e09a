/*
 * Holds only the Alipay user id, which stays null until the setter fills it.
 */
package com.xm.ark.base.beans.ali;

/**
 * The Alipay user of a login.
 */
public class AliLoginResult {
    private String aliUserId;

    public AliLoginResult() {
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
