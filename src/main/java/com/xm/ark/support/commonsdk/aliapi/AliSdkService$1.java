/*
 * Turns an Alipay payment result map into a call on the pay callback, meant to run as a Runnable
 * once the payment call returns. A status equal to a fixed success value calls paySuccess; any
 * other status is parsed as an integer code for payFail, and the raw result is then handed to the
 * service for upload with the order id.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class AliSdkService$1 implements Runnable {
    final AliSdkService service;
    final Map map;
    final IAliPayCallBack back;
    final String orderId;

    AliSdkService$1(AliSdkService service, Map map, IAliPayCallBack back, String orderId) {
        this.service = service;
        this.map = map;
        this.back = back;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // A null map means no result came back at all, and it is reported as failure code 502.
        if (map != null) {
            String resultStatus = (String) map.get(StringDecryptor.decrypt(""));
            final String memo = (String) map.get(StringDecryptor.decrypt(""));
            if (StringDecryptor.decrypt("").equals(resultStatus)) {
                back.paySuccess();
            } else {
                try {
                    // A status that is not a number, or is null, throws here and is reported as
                    // code 500 instead.
                    int status = Integer.parseInt(resultStatus);
                    back.payFail(status, memo);
                } catch (Exception e) {
                    back.payFail(500, StringDecryptor.decrypt(""));
                }
                // Upload errors are swallowed, so the callback outcome above is never affected.
                try {
                    service.uploadFailResult((String) map.get(StringDecryptor.decrypt("")), orderId);
                } catch (Exception ignored) {

                }
            }
        } else {
            back.payFail(502, StringDecryptor.decrypt(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
