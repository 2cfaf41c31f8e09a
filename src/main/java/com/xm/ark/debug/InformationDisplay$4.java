/*
 * Read-only debug row that shows the cload field of the ad configuration captured at construction.
 * showTitle supplies a fixed decrypted label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AdFullConfig;

class InformationDisplay$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * Assigned only in the constructor; null is allowed and is handled by defaultValue.
     */
    final AdFullConfig val$deviceActivateBean;

    InformationDisplay$4(AdFullConfig deviceActivateBean) {
        val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        AdFullConfig bean = val$deviceActivateBean;
        // A null configuration gives a fixed decrypted placeholder. Otherwise cload is returned
        // unchanged.
        String s = bean == null ? StringDecryptor.decrypt("") : bean.cload;
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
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
