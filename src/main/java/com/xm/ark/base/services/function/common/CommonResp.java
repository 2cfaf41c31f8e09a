/*
 * Holds a numeric result code and a message for callbacks, and turns a Volley network failure into
 * that same shape, so callers handle one error type whatever failed.
 */
package com.xm.ark.base.services.function.common;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.StarbabaServerError;

@Keep
public class CommonResp {

    @Keep
    private int code;

    @Keep
    private String message;

    /**
     * Stores the values as given, with no checks: any code is accepted and a null message stays
     * null.
     */
    public CommonResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A StarbabaServerError keeps its own error code and the exception's message. Any other
     * VolleyError becomes code -1 with an empty message.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            CommonResp resp = new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return resp;
        }
        // Reached for every error that is not a StarbabaServerError, and also for a null argument,
        // because instanceof is false on null. The message here is empty rather than null.
        CommonResp resp = new CommonResp(-1, "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resp;
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
