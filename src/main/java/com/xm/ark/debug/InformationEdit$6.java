/*
 * Debug row for the app version code. It shows the value reported by IModuleSceneAdService and, on
 * edit, stores a numeric replacement in DebugLogStore under a fixed decrypted key. Editing never
 * calls the service; it only writes the store entry, confirms with a toast and returns true.
 * Non-numeric input returns false.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$6 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        // Prefixing the empty string turns whatever the service returns into text, e.g. 105
        // becomes "105".
        String s = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public String editDialogTitleShow() {
        String s = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    @Override
    public boolean onChangeValue(Context context, String inputValue) {
        // Integer.parseInt serves as validation. Null, empty, non-numeric or out-of-range text,
        // such as "1.0" or "v2", throws and skips the store. The parsed number is discarded and
        // the original string is saved.
        try {
            // only numeric input is accepted
            Integer.parseInt(inputValue);

            // No keyword clears the value here, and numeric text is stored as typed, so "007"
            // keeps its leading zeros.
            if (!TextUtils.isEmpty(inputValue)) {
                DebugLogStore.getInstance().putValue(StringDecryptor.decrypt(""), inputValue);
                ToastUtils.showShort(StringDecryptor.decrypt(""));
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        } catch (NumberFormatException exception) {
            // The failure is only printed, and the method then returns false below.
            exception.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public String rightButtonShow() {
        String s = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    @Override
    public String showTitle() {
        String s = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }
}
