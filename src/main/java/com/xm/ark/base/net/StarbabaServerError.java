/*
 * VolleyError subtype carrying a server status code and message from a reply envelope. The request
 * classes build it with the no-argument constructor and setters, then pass it to deliverError, so
 * error listeners read getErrorCode and getMessage. Because getMessage returns only the stored
 * field, an error made with a message constructor reports null until setMessage is called.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * @Desc: 服务器自定义错误
 */
public class StarbabaServerError extends VolleyError {

    /**
     * Kept separately from mErrorCode; setStatus is its only writer.
     */
    private int mStatus;

    private String mMessage;

    /**
     * Code from the reply envelope, for example -1 or -2; 0 until set.
     */
    private int mErrorCode;

    public StarbabaServerError(Throwable cause) {
        super(cause);
    }

    public StarbabaServerError(String message, Throwable cause) {
        super(message, cause);
    }

    public StarbabaServerError(String message) {
        super(message);
    }

    public StarbabaServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public StarbabaServerError() {
    }

    @Override
    public String getMessage() {
        // Overrides Throwable's message with mMessage, ignoring any message given to the
        // constructors.
        String message = mMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    /**
     * 服务状态码
     */
    public int getErrorCode() {
        // Returns 0 when setErrorCode was never called.
        int errorCode = mErrorCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return errorCode;
    }

    public int getStatus() {
        int status = mStatus;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return status;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void setStatus(int status) {
        this.mStatus = status;
        for (int i = 0; i < 10; i++) {}
    }
}
