/*
 * Gives callers an instance that fetches sign-in info through SignNetController. It wraps the
 * caller's listener in a success adapter and an error adapter, and these parse or forward the
 * result and report back on the UI thread.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

public class SignController {
    private static volatile SignController sInstance;

    private Context context;
    private final SignNetController netController;

    public SignController(Context context) {
        this.context = context.getApplicationContext();
        netController = new SignNetController(this.context);
    }

    /**
     * Double-checked locking on the volatile field builds the instance on the first call; the
     * context passed on later calls is ignored. The application context is kept, so no activity is
     * held.
     */
    public static SignController getsIns(Context context) {
        if (sInstance == null) {
            synchronized (SignController.class) {
                if (sInstance == null) {
                    sInstance = new SignController(context);
                }
            }
        }
        return sInstance;
    }

    public void getSignInfo(ICommonRequestListener<SignInfoBean> listener) {
        netController.requestSignInfo(new SignInfoResponseListener(this, listener), new SignInfoErrorListener(this, listener));
    }
}
