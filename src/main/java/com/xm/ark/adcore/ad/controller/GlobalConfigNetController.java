/*
 * BaseNetController subclass that builds global config request URLs from NetSeverUtils.getHost3, a
 * function name and a path.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class GlobalConfigNetController extends BaseNetController {
    /**
     * Constant 0, assigned in the static block.
     */
    public final static int GLOBAL_TYPE;

    static {
        GLOBAL_TYPE = 0;
        StringDecryptor.decrypt("");
    }

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String path) {
        // getUrl combines the host, the function name from getFunName and the caller's path;
        // getFunName runs on every build, so the name is decrypted again for each URL.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }
}
