// Stand-in for the ZX device-id SDK's TaskErrorHandler: the error callback of a ZXTask, whose owner's listener is told
// the result of a task that failed.
package com.zx.network;

import com.zx.sdk.common.utils.ZXTask;

public class TaskErrorHandler implements ZXTask.ErrorCallback {
    public final Owner owner;

    public TaskErrorHandler(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public MessageListener listener;
    }

    public interface MessageListener {
        void onMessage(String type, String message);
    }
}
