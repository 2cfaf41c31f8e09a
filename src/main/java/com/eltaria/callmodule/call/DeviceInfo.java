/*
 * Ends the current call as a CallEndStrategy: it reaches the hidden ITelephony object of the
 * telephony service through reflection and calls its endCall. A missing service, a null ITelephony
 * or any exception gives false.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 挂断策略（Android P 以下）：通过 ITelephony 结束通话
 */
public class DeviceInfo implements CallEndStrategy {

    @Override
    public boolean endCall(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return false;
            }
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            if (telephony == null) {
                return false;
            }
            Method endCall = telephony.getClass().getMethod("endCall");
            Object result = endCall.invoke(telephony);
            // A Boolean result is returned as it is; a void endCall makes invoke return null,
            // which counts as success.
            return !(result instanceof Boolean) || (Boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
