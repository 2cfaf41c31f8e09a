package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带超时的一次性回调：先到的结果交给目标回调；超时未收到结果时交给它超时值。
 * 结果或超时之后执行收尾任务（如从监听列表中移除自己）。
 *
 * @param <T> 结果类型
 */
public class TimeoutTask<T> implements ResultCallback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResultCallback<T> target;
    private final T timeoutValue;
    private final AtomicBoolean done = new AtomicBoolean(false);
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onResult(timeoutValue);
        }
    };
    private Runnable dispatcher;

    /**
     * @param target         目标回调
     * @param timeoutSeconds 超时（秒）
     * @param timeoutValue   超时时交给目标回调的值
     */
    public TimeoutTask(ResultCallback<T> target, long timeoutSeconds, T timeoutValue) {
        this.target = target;
        this.timeoutValue = timeoutValue;
        MAIN.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(timeoutSeconds));
    }

    /**
     * 结果或超时之后执行的收尾任务。
     */
    public void setDispatcher(Runnable dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(T value) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        MAIN.removeCallbacks(timeoutRunnable);
        if (target != null) {
            target.onResult(value);
        }
        Runnable action = dispatcher;
        if (action != null) {
            MAIN.post(action);
        }
    }
}
