/*
 * Backs one on/off switch in a debug page for a single LogConfigE log category. The switch starts
 * on when LogManagement does not report that category's value as disabled. Toggling it adds or
 * removes the category's enum name in a string set kept in SPUtils preferences and saves the set.
 * It then re-initialises LogManagement from LogConfigLoader.getEnabledConfigs(), so the change
 * applies at once.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    ADLogPageDebug$1(LogConfigLoader loader, LogConfigE logConfigE) {
        this.logConfigE = logConfigE;
    }

    @Override
    public boolean defaultValue() {
        boolean isDisEnable=LogManagement.getInstance().isDisEnable(this.logConfigE.getValue());
        // Inverts the disabled check so that an enabled category reads as true.
        boolean isDisEnab=!isDisEnable;
        if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");}
        return isDisEnab;
    }

    @Override
    public boolean canClick() {
        if(Build.BRAND.equals("")&&
            System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        return true;
    }

    @Override
    public void onChangeValue(Context context, boolean enabled) {
        Set<String> stringSet = SPUtils.getInstance(StringDecryptor.decrypt(""))
            .getStringSet(StringDecryptor.decrypt(""), null);
        // SPUtils returns null when nothing is stored yet, so the first toggle starts from an
        // empty set.
        if (stringSet == null) {
            stringSet = new HashSet<>();
        }

        // Edits a new HashSet holding the same names, not the set returned by SPUtils; because it
        // is a set, adding or removing a name twice has no further effect.
        HashSet <String>names = new HashSet <String>(stringSet);
        if (enabled) {
            names.add(this.logConfigE.name());
        } else {
            names.remove(this.logConfigE.name());
        }

        // The true argument makes SPUtils commit the write before returning, so it is done before
        // LogManagement is re-initialised below.
        SPUtils.getInstance(StringDecryptor.decrypt(""))
            .put(StringDecryptor.decrypt(""), names, true);
        LogManagement.getInstance()
            .initEnableLog(LogConfigLoader.getEnabledConfigs());
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }

    @Override
    public String showTitle() {
        // The category name goes on the first line and its description on the second.
        String title = this.logConfigE.name() + "\n" + this.logConfigE.getDesc();
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    final LogConfigE logConfigE;
    LogConfigLoader owner;
}
