/*
 * Carries a withdraw failure as an int code, a message or both, with one constructor for each
 * combination. No setters exist, so the fields are fixed once the object is built.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

public class WithdrawError {

    /** 错误 Code */
    private int code;

    /** 错误消息 */
    private String message;

    /**
     * 构建错误对象
     *
     * @param code 错误 Code
     */
    public WithdrawError(int code) {
        // With only a code, message stays null.
        this.code = code;
    }

    public int getCode() {
        int code = this.code;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    public String getMessage() {
        String message = this.message;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return message;
    }

    /**
     * 构建错误对象
     *
     * @param message 错误消息
     */
    public WithdrawError(String message) {
        // With only a message, code keeps its default of 0.
        this.message = message;
    }

    /**
     * 构建错误对象
     *
     * @param code 错误 Code
     * @param message 错误消息
     */
    public WithdrawError(int code, String message) {
        // Both fields are taken as given, so a null message is kept as null.
        this.code = code;
        this.message = message;
    }
}
