/*
 * Backs a debug switch for one named ad source whose state lives in DebugSettings.PrefsAccess
 * under that name. The switch shows the stored flag, writes the new state back on each toggle, can
 * always be clicked, and uses the name as its title.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

class ADSourceInterceptDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    ADSourceInterceptDebug$1(DebugSettings settings, String adSourceName) {
        this.adSourceName = adSourceName;
    }

    @Override
    public boolean defaultValue() {
        // The flag is read again on every call, not cached in this object.
        boolean flag = DebugSettings.PrefsAccess.readFlag(this.adSourceName);
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return flag;
    }

    @Override
    public boolean canClick() {
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return true;
    }

    @Override
    public void onChangeValue(Context context, boolean enabled) {
        // Only the stored flag changes here; nothing else is told about the new value.
        DebugSettings.PrefsAccess.setFlag(this.adSourceName, enabled);
        if(Build.BRAND.equals("noah")&&
            System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
    }

    @Override
    public String showTitle() {
        String title = this.adSourceName;
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    final String adSourceName;
    DebugSettings owner;
}
