/*
 * Singleton callback passed to MdidSdkHelper.InitSdk by baiduSource.init. OnSupport returns at
 * once when the supplier is null and otherwise reads the OAID from it.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.eltaria.callshow.StringDecryptor;

public final class BaiduIdentifierListener implements IIdentifierListener {
    /**
     * This is the only instance, since the private constructor stops other code from creating
     * more.
     */
    public static final BaiduIdentifierListener INSTANCE = new BaiduIdentifierListener();

    private BaiduIdentifierListener() {
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier _supplier) {
        int code = baiduSource.ZERO;
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String error = StringDecryptor.decrypt("");
    }
}
