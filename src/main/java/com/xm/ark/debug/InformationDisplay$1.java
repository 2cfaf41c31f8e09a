/*
 * Supplies a read-only debug row that shows the Wx login result's current IP and city.
 * defaultValue asks the user service on every call, so the row shows whatever login result the
 * service holds at that moment. showTitle returns a fixed decrypted label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    @Override
    public String defaultValue() {
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        // With no login result yet, a fixed decrypted placeholder is returned instead of
        // dereferencing null.
        if (wxUserInfo == null) {
            String s = StringDecryptor.decrypt("");
            for (int i = 0; i < 10; i++) {}
            return s;
        }
        // IP and city go on separate lines, e.g. IP "A" and city "B" give "A\nB". A null field
        // prints as the text "null".
        String s = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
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
