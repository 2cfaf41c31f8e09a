/*
 * Supplies a copyable debug item whose title comes from StringDecryptor.decrypt. The text offered
 * for copying is StandardDefaults.getDefaultValue(), fetched again each time it is asked for.
 */
package com.xm.ark.debug;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardDefaults;

class CheckShowDebug$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    CheckShowDebug$2(DebugPlaceholder placeholder) {
    }

    @Override
    public String showTitle() {
        String title = StringDecryptor.decrypt("");
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    @Override
    public String defaultValue() {
        // Whatever StandardDefaults returns is handed to the copy item unchanged.
        String defaultValue = StandardDefaults.getDefaultValue();
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return defaultValue;
    }

    DebugPlaceholder owner;
}
