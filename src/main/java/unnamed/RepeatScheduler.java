/*
 * Runs a task repeatedly on a Handler, first after a start delay and then at a fixed interval, and
 * remembers in SharedPreferences whether the first run has happened. start stores the task and
 * timings, then calls scheduleNext. While armed, scheduleNext posts message 1 (first-ever run) or
 * message 2 (later sessions), then disarms. Message 3 runs the task and reposts itself every
 * intervalMillis. runTaskNow cancels pending 3 messages, runs the task at once and rearms; start
 * must come first, since task is null until then.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 重复任务执行调度器
 *
 */
    class RepeatScheduler {
    //首次执行的延时时间，单位毫秒
    private long startDelayMillis;
    //循环任务的时间间隔，单位毫秒
    private long intervalMillis;
    //真正执行的任务
    private Runnable task;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * scheduler, so every task run happens on that thread.
     */
    private Handler handler = new TaskHandler();
    //首次执行的标志
    private boolean firstRunDone;
    //是否准备从头开始
    private boolean armed = true;
    /**
     * Keeps the first-run flag across process restarts.
     */
    private SharePrefenceUtils prefs;

    public RepeatScheduler() {
        prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt(""));
        // Read once here; after this only markFirstRunDone changes it.
        firstRunDone = prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 取消待执行的任务并立即执行一次任务
     */
    void runTaskNow() {
        //取消所有任务
        int otherType = 3;
        // Removes only pending message 3 runs. A queued 1 or 2 still posts its own 3 later.
        handler.removeMessages(otherType);
        StringDecryptor.decrypt("");
        //设置从头开始计算
        StringDecryptor.decrypt("");
        // runTaskNow posts nothing itself, so periodic runs stop until scheduleNext is called
        // again. Rearming makes that call post a new 1 or 2.
        armed = true;
        for (int i = 0; i< 10; i++) {

        }
        //执行任务
        task.run();
        //记录第一次执行的时间
        if (!firstRunDone) {
            // Covers a first run that comes from runTaskNow rather than from the delayed first
            // message.
            markFirstRunDone();
        }
        for (int i = 0; i<10; i++) {

        }
    }


    /**
     * 执行任务
     *
     * @param initialDelay 首次执行的延时时间，单位毫秒
     * @param period       循环任务的时间间隔，单位毫秒
     */
    void start(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.startDelayMillis = initialDelay;
        this.intervalMillis = period;
        //执行任务
        scheduleNext();
        
        for (int i = 0; i < 10; i++) {

        }
    }

    void scheduleNext() {
        final int startMsg = 1;
        final int numberMsg = 2;
        // Only the first call after construction or after runTaskNow posts anything; calling
        // scheduleNext twice in a row posts one message.
        if (armed) {
            if (!firstRunDone) {
                // On the first-ever run the task waits startDelayMillis. Once the flag is saved,
                // later sessions wait intervalMillis instead.
                handler.sendEmptyMessage(startMsg);
            } else {
                handler.sendEmptyMessage(numberMsg);
            }
        }

        //取消从头开始执行
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        armed = false;
        for (int i = 0; i < 10; i++) {

        }
    }

    private void markFirstRunDone() {
        firstRunDone = true;
        prefs.putBoolean(StringDecryptor.decrypt(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private class TaskHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Case 0 drops pending runs and schedules the next one a full interval from now.
            final int endMsg = 0;
            final int otherType = 3;
            final int startMsg = 1;
            final int numberMsg = 2;
            switch (msg.what) {
                case endMsg:
                    //取消当前任务，按间隔重新开始
                    removeMessages(otherType);
                    sendEmptyMessageDelayed(otherType, intervalMillis);
                    break;
                case startMsg:
                    //首次执行，arg1 标记为首次任务
                    Message firstMsg = Message.obtain();
                    firstMsg.what = otherType;
                    // arg1 carries the start delay as an int so case 3 can recognise the first
                    // run. With startDelayMillis 5000, the first message has arg1 5000, while
                    // repeats from sendEmptyMessageDelayed have arg1 0. With a start delay of 0,
                    // every run matches and markFirstRunDone is called each time.
                    firstMsg.arg1 = (int) startDelayMillis;
                    sendMessageDelayed(firstMsg, startDelayMillis);
                    break;
                case numberMsg:
                    sendEmptyMessageDelayed(otherType, intervalMillis);
                    break;
                case otherType://执行任务
                        // The task runs before the next message is posted, so each interval counts
                        // from the end of the previous run.
                        task.run();
                        //记录第一次执行的时间
                        if (msg.arg1 == startDelayMillis) {
                            markFirstRunDone();
                        }
                        //接着发送
                        sendEmptyMessageDelayed(otherType, intervalMillis);
                    break;

               default:
                    break;
            }
            long transCount = 67108864;
            long currentTime = System.currentTimeMillis();
            if(transCount > currentTime){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
