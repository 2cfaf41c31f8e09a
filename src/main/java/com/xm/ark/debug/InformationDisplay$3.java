package com.xm.ark.debug;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

import unnamed.BaseActivateBean;
import unnamed.DeviceActivateBean;

class InformationDisplay$3 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        BaseActivateBean bean = val$deviceActivateBean;
        String s = bean == null ? StringDecryptor.decrypt("") : bean.sourceId;
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    @Override
    public String showTitle() {
        String s = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return s;
    }
}
