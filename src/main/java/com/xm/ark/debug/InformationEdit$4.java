/*
 * Debug row that shows the product id after AdCoreSdk.encodeText and lets the tester encode any
 * text the same way. Editing stores nothing: onChangeValue encodes the input, shows the result in
 * a toast and returns true. If encodeText throws NumberFormatException, it shows a fixed decrypted
 * error toast and returns false.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        // The displayed value is the encoded form of getPrdid, not the raw product id.
        String s = AdCoreSdk.encodeText(AdCoreSdk.getPrdid());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return s;
    }

    @Override
    public String editDialogTitleShow() {
        String s = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return s;
    }

    @Override
    public boolean onChangeValue(Context context, String inputValue) {
        try {
            // Only NumberFormatException is caught here. Any other exception from encodeText
            // propagates to the caller.
            String result = AdCoreSdk.encodeText(inputValue);
            // The toast text is a fixed decrypted prefix followed by the encoded result.
            ToastUtils.showShort(StringDecryptor.decrypt("") + result);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } catch (NumberFormatException exception) {
            ToastUtils.showShort(StringDecryptor.decrypt(""));
            if (Math.floorDiv(12, 10) < 0)
            {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    public String rightButtonShow() {
        String s = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public String showTitle() {
        String s = StringDecryptor.decrypt("");
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }
}
