/*
 * Backs a debug text-edit item whose title and preset text come from StringDecryptor.decrypt.
 * Submitting a value passes it to SplashTestActivity.launch with the given context. onChangeValue
 * returns true when that call returns normally and false when it throws.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$1 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {

    AdShowDebug$1(DebugStub stub) {
    }

    @Override
    public String showTitle() {
        String title = StringDecryptor.decrypt("");
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecryptor.decrypt("");
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        boolean result;
        // Any exception from the launch is printed and turned into a false result, so it does not
        // reach the debug UI that called this method.
        try {
            SplashTestActivity.launch(context, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            if(Build.BRAND.equals("noah")&&
                System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
            return result;
        }

        result = true;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return result;
    }
}
