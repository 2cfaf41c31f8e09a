/*
 * Carries an error code and message pair, filled either through the two-argument constructor or
 * through the setters. The no-argument constructor leaves code at 0 and message null. @Keep on the
 * class and on its members keeps these names stable under code shrinking, which matters when the
 * object is built or read by name.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;

import unnamed.TextHelper;

@Keep
public class ErrorInfo {

    @Keep
    private int code;
    @Keep
    private String message;

    public ErrorInfo() {
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecryptor.decrypt(""));
        // The text is built from a fixed prefix, then the code, then the message;
        // TextHelper.appendAndBuild receives the quote and closing-brace characters and returns
        // the finished string.
        TextHelper.appendValue(stringBuilder, code, "");
        return TextHelper.appendAndBuild(stringBuilder, message, '\'', '}');
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
