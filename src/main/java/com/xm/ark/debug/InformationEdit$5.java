/*
 * Debug row for the user id held by AdCoreSdk's inner buy service. defaultValue shows the stored
 * id, or the device Android ID when none is set. onChangeValue writes any non-empty input back
 * through setUserId. The service is looked up through AdCoreSdk on every call, so the row reads
 * and writes the service's current value.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String defaultValue() {
        String defaultValueTemp = AdCoreSdk.getInnerBuyService().getUserId();
        // A null or empty user id falls back to the Android ID taken from the application context,
        // so the field is prefilled before any user id exists.
        if (TextUtils.isEmpty(defaultValueTemp)) {
            String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return deviceAndroidId;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return defaultValueTemp;
    }

    @Override
    public String editDialogTitleShow() {
        String s = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    @Override
    public boolean onChangeValue(Context context, String inputValue) {
        // Non-empty input is accepted without format checks, e.g. "abc" is saved as the user id
        // and the method returns true.
        if (!TextUtils.isEmpty(inputValue)) {
            AdCoreSdk.getInnerBuyService().setUserId(inputValue);
            if (Math.floorDiv(12, 10) < 0)
            {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        // Empty or null input leaves the user id untouched, shows a fixed decrypted toast and
        // returns false.
        ToastUtils.showShort(StringDecryptor.decrypt(""));
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public String rightButtonShow() {
        String s = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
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
