/*
 * When run, adds a ZXIDChangedListener to the session registry's list for one key, creating that
 * list on first use; a null or empty key adds nothing. The SdkCore argument is not stored. Any
 * throwable is passed to ErrorReporter and not propagated to the thread running the task.
 */
package com.zx.network;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class ListenerRegistrar implements Runnable {
    public final String key;
    public final ZXIDChangedListener listener;

    public ListenerRegistrar(SdkCore core, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SessionInfo sessionInfo = SdkCore.getSessionInfo();
            ListenerRegistry registry = sessionInfo.listenerRegistry;
            if (!TextUtils.isEmpty(key)) {
                LinkedList<ZXIDChangedListener> list = registry.listeners.get(key);
                if (list == null) {
                    list = new LinkedList<>();
                }
                // The list does not check for duplicates, so adding the same listener twice for
                // one key stores it twice.
                list.add(listener);
                registry.listeners.put(key, list);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
        }
    }
}
