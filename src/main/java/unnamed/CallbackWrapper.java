package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands on the first result only; later results (e.g. after a timeout answered) are dropped. */
public class CallbackWrapper<T> implements ResultCallback<T> {

    private final ResultCallback<T> target;
    private final AtomicBoolean delivered = new AtomicBoolean(false);

    public CallbackWrapper(ResultCallback<T> target) {
        this.target = target;
    }

    @Override
    public void onResult(T value) {
        if (delivered.compareAndSet(false, true) && target != null) {
            target.onResult(value);
        }
    }
}
