/*
 * Supplies the title of a copyable debug item in the check-show page, produced by
 * StringDecryptor.decrypt on each call.
 */
package com.xm.ark.debug;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$3(DebugPlaceholder placeholder) {
    }

    @Override
    public String showTitle() {
        String title = StringDecryptor.decrypt("");
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    DebugPlaceholder owner;
}
