/*
 * Network controller for web view requests that takes all of its behavior from BaseNetController
 * and only supplies the getFunName value, which it gets from StringDecryptor.decrypt.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        
        String result = StringDecryptor.decrypt("");
        long nanoTime = System.currentTimeMillis();
        if ((long) 64 << 20 > nanoTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return result;
    }

}
