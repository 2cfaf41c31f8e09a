package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * A withdrawal request: start one with {@link #newRequest()}, set its listeners, then send it
 * with one of the request methods.
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> successListener);

    IWithdraw fail(ResultListener<WithdrawError> errorListener);

    void customizeWithdrawApply(String username, int type, double amount, int peoples);

    void customizeWithdrawApply(int type, double amount, int peoples);

    void withdrawTasks();

    void withdraw();
}
