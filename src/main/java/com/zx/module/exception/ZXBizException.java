/*
 * Business exception that stores an integer code and the raw message; the superclass message joins
 * two decrypted prefixes with the code and message, while getCode and getBizMessage return the
 * separate parts.
 */
package com.zx.module.exception;

import com.eltaria.callshow.StringDecryptor;

public class ZXBizException extends ZXModuleException {
    private final int code;
    private final String bizMessage;

    public ZXBizException(int code, String message) {
        super(StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
        this.code = code;
        this.bizMessage = message;
    }

    public String getBizMessage() {
        return this.bizMessage;
    }

    public int getCode() {
        return this.code;
    }
}
