/*
 * Groups the withdraw feature's network path strings under a nested INetPath interface. Each value
 * is computed once, when that interface is first initialized, by a StringDecryptor.decrypt call.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.eltaria.callshow.StringDecryptor;

public interface IWithdrawConstants {
    interface INetPath {
        String WITHDRAW = StringDecryptor.decrypt("");

        String WITHDRAW_OUTSIDE_TASKS = StringDecryptor.decrypt("");
        String WITHDRAW_OUTSIDE = StringDecryptor.decrypt("");

        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecryptor.decrypt("");

        String POINTS_WITHDRAW_PAGE = StringDecryptor.decrypt("");

        String POINTS_WITHDRAW_PAGE2= StringDecryptor.decrypt("");

        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecryptor.decrypt("");

    }
}
