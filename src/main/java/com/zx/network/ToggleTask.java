/*
 * When run, stores an on/off flag as 1 or 0 in AppContext.refreshInterval and persists it to
 * settings row 20. The SdkCore argument is not kept, and failures go to ErrorReporter.
 */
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
            SettingsTable table = SdkState.Holder.INSTANCE.settings;
            int state = enabled ? 1 : 0;
            // only write the setting when the cached state changes
            if (state != AppContext.refreshInterval) {
                AppContext.refreshInterval = state;
                // The state is saved as the decimal string "1" or "0".
                table.saveRow(20, "" + AppContext.refreshInterval, false);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
        }
    }
}
