/*
 * Read-only debug row that shows the source id of the ad configuration captured at construction,
 * under a fixed decrypted title.
 */
package com.xm.ark.debug;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AdInfo2;
import unnamed.AdFullConfig;

class InformationDisplay$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final AdFullConfig val$deviceActivateBean;

    InformationDisplay$3(AdFullConfig deviceActivateBean) {
        val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        AdInfo2 bean = val$deviceActivateBean;
        // A null configuration falls back to a fixed decrypted placeholder. Otherwise sourceId is
        // returned as is, and that may itself be null.
        String s = bean == null ? StringDecryptor.decrypt("") : bean.sourceId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    @Override
    public String showTitle() {
        String s = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return s;
    }
}
