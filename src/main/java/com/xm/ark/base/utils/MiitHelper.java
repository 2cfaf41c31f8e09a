/*
 * Reads the OAID through the MSA SDK and reports to the AppIdsUpdater at most once. getDeviceIds
 * starts the SDK: any code other than 0 or INIT_ERROR_RESULT_DELAY is reported at once as an
 * error, while those two wait for the OnSupport callback. Both paths meet in answer(), where the
 * answered flag turns every later result into a no-op.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * Reads the device's OAID through the MSA SDK and answers its {@link AppIdsUpdater} once: with the
 * OAID, or with the SDK's code when the id can't be read.
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }

    private final AppIdsUpdater appIdsUpdater;
    private boolean answered;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            // Any Throwable from the SDK is mapped to code -1, so the updater still hears an
            // error.
            code = MdidSdkHelper.InitSdk(context, LogUtils.isLogEnable(), this);
        } catch (Throwable e) {
            e.printStackTrace();
            code = -1;
        }
        if (code != 0 && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            answer(null, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        // A missing or empty OAID is reported with code -1, because the callback carries no code
        // of its own.
        answer(oaid, -1);
    }

    /**
     * Synchronized so the check and the setting of answered cannot interleave if the init path and
     * the callback both answer.
     */
    private synchronized void answer(String oaid, int errorCode) {
        if (answered || appIdsUpdater == null) {
            return;
        }
        answered = true;
        if (TextUtils.isEmpty(oaid)) {
            appIdsUpdater.OnError(errorCode);
        } else {
            appIdsUpdater.OnOAIDAvalid(oaid);
        }
    }
}
