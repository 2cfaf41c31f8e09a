/*
 * Plain holder for a WeChat binding result, with a success flag and two code-and-message pairs.
 * Every field starts as false, 0 or null until a setter runs, and no method checks one field
 * against another.
 */
package com.xm.ark.base.wx;

/**
 * Result of a WeChat binding, returned to web pages as JSON.
 */
public class WxBindResult {
    private boolean success;
    /**
     * code with msg and resultCode with errMsg are set separately; nothing here keeps them in step
     * with success.
     */
    private int code;
    private String msg;
    private int resultCode;
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
