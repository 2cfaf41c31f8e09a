/*
 * Editable debug row that appends the entered value to the debug log and confirms with a toast.
 * The title, default value, dialog title and button text are all fixed by the constructor through
 * the JumpTestISettingEdit base.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$1(String showTitle, String defaultValue, String editDialogTitle, String rightButton) {
        super(showTitle, defaultValue, editDialogTitle, rightButton);
    }

    /**
     * Input equal to a fixed decrypted keyword is replaced by the device Android ID before
     * logging. Any other input, empty included, is logged as typed, and the method always returns
     * true.
     */
    @Override
    public boolean onChangeValue(Context context, String inputValue) {
        //重置后，通常是系统给你生成的数据
        DebugLogWriter.appendLog(StringDecryptor.decrypt("").equals(inputValue) ? Machine.getDeviceAndroidId(context) : inputValue);
        ToastUtils.showShort(StringDecryptor.decrypt(""));
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
