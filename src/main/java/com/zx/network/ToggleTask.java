package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

public class ToggleTask implements Runnable {
    public final boolean enabled;


    public ToggleTask(SdkCore core, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            SettingsTable table = SdkContext.Holder.INSTANCE.settingsTable;
            int state = enabled ? 1 : 0;
            // only write the setting when the cached state changes
            if (state != SdkState.trackingFlag) {
                SdkState.trackingFlag = state;
                table.putValue(20, "" + SdkState.trackingFlag, false);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
        }
    }
}
