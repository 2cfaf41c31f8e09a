/*
 * Thin TimeoutTask subclass: the constructor passes everything through, and setTimeoutAction
 * stores the runnable through setDispatcher.
 */
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * {@link TimeoutTask}，其收尾任务称作超时动作。
 */
public class TimeoutCallback<T extends Boolean> extends TimeoutTask<T> {

    public TimeoutCallback(ResultCallback<T> target, long timeoutSeconds, T timeoutValue) {
        super(target, timeoutSeconds, timeoutValue);
    }

    public void setTimeoutAction(Runnable action) {
        setDispatcher(action);
    }
}
