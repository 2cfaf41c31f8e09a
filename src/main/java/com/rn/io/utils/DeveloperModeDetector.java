package com.rn.io.utils;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.AppSettings;

public class DeveloperModeDetector {

    private static boolean commandOutputMatched;

    public static void scheduleDevModeCheck(ResultCallback callback) {
        if (AppSettings.isCheckEnabled()) {
            ThreadUtils.runInUIThreadDelayed(new DelayedResultTask(callback), 5 * 1000L);
        } else {
            callback.onResult(false);
        }
    }

    public static boolean isDeveloperModeEnabled(Context context) {
        if (commandOutputMatched) {
            return false;
        }
        return Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
    }

    public static void checkCommandOutput() {
        // Runs a command and sets the flag when its first output line equals the expected value
        try {
            Process process = Runtime.getRuntime().exec(StringDecryptor.decrypt(""));
            InputStreamReader readerStream = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(readerStream);
            String line = reader.readLine();
            if (StringDecryptor.decrypt("").equals(line)) {
                commandOutputMatched = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
