/*
 * Serializable holder for the code, success flag and message common to server responses, which
 * fastjson fills and writes through the @JSONField names.
 */
package com.xm.ark.base.net;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 描述:网络请求返回的基础数据
 */
public class BaseModel implements Serializable {

    @JSONField(name = "code")
    private int code;
    @JSONField(name = "success")
    private boolean success;
    @JSONField(name = "msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
