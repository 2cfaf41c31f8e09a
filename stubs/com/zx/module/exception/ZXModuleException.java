// Stand-in for the ZX device-id SDK's ZXModuleException, the base of its module errors.
package com.zx.module.exception;

public class ZXModuleException extends Exception {
    public ZXModuleException(String message) {
        super(message);
    }
}
