/*
 * Editable debug row that appends the entered value to the debug log and shows a confirmation
 * toast. It first substitutes values for a reset keyword and for empty input.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$2(String showTitle, String defaultValue, String editDialogTitle, String rightButton) {
        super(showTitle, defaultValue, editDialogTitle, rightButton);
    }

    @Override
    public boolean onChangeValue(Context context, String inputValue) {
        //重置后，通常是系统给你生成的数据
        if (StringDecryptor.decrypt("").equals(inputValue)) {
            // A fixed decrypted keyword means reset, so the device Android ID is logged instead.
            inputValue = Machine.getDeviceAndroidId(context);
        } else if (TextUtils.isEmpty(inputValue)) {
            // Empty or null input is replaced with a fixed decrypted prefix followed by the
            // current time in milliseconds, so each such entry differs.
            inputValue = StringDecryptor.decrypt("") + System.currentTimeMillis();
        }
        DebugLogWriter.appendLog(inputValue);
        ToastUtils.showShort(StringDecryptor.decrypt(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        // Every path reaches here, so the edit is never rejected.
        return true;
    }
}
