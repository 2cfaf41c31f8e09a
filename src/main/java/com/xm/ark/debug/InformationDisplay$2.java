/*
 * Read-only debug row that shows whether the ad configuration captured at construction is enabled.
 * showTitle supplies a fixed decrypted label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AdInfo2;
import unnamed.AdFullConfig;

class InformationDisplay$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * Set once in the constructor and read on each defaultValue call. It may be null.
     */
    final AdFullConfig val$deviceActivateBean;

    InformationDisplay$2(AdFullConfig deviceActivateBean) {
        val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        AdInfo2 bean = val$deviceActivateBean;
        // The boolean is rendered as "true" or "false". A null configuration yields a fixed
        // decrypted placeholder.
        String s = bean == null ? StringDecryptor.decrypt("") : String.valueOf(bean.enabled);
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    @Override
    public String showTitle() {
        String s = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }
}
