/*
 * Schedules a periodic job that refreshes AdSource2 and uploads an empty JSON event. The job first
 * runs after 5 minutes and then every 25 minutes. When both the app's target SDK and the device
 * are at API 31 or above, a java.util.Timer runs it; otherwise a TaskScheduler runs it under job
 * id 4. Each start and each run is logged with a timestamp to a local file, but only when the SDK
 * parameters allow writing log files.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {

    private static final String logFileName = StringDecryptor.decrypt("");

    private static TaskScheduler scheduler;
    private static Timer timer;

    public static void startScheduling() {
        // 启动时先记录到本地日志
        writeLog(ReportScheduler.formatNow() + StringDecryptor.decrypt(""));
        // The condition is negated, so TaskScheduler handles every case except target 31+ on an
        // API 31+ device. For example, target 30 on an API 33 device uses TaskScheduler.
        if (!(AdCoreSdk.getApplication().getApplicationInfo().targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31)) {
            if (scheduler != null) {
                // The scheduler is created only on the first call in this branch; later calls
                // reuse it and cancel job 4 before scheduling again.
                scheduler.cancel(4);
            } else {
                scheduler = TaskSchedulerFactory.with(AdCoreSdk.getApplication())
                        .create(StringDecryptor.decrypt(""));
            }
            // 延迟5分钟后执行，间隔25分钟执行一次
            scheduler.schedule(4, 5 * 60 * 1000, 25 * 60 * 1000, true, new TaskScheduler.Callback() {
                @Override
                public void run() {
                    runPeriodicTask();
                }
            });
        } else {
            // A cancelled Timer cannot be reused, so the old one is cancelled and a new Timer is
            // created on every call.
            if (timer != null) {
                timer.cancel(); // 取消上一次的定时任务
                timer = null;
            }
            // The Timer runs the task on its own background thread, not on the main thread.
            timer = new Timer();
            // 延迟5分钟后执行，间隔25分钟执行一次
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    runPeriodicTask();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, 5 * 60 * 1000, 25 * 60 * 1000);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The refresh and the upload run only when the SDK application exists, but the log line is
     * written on every run.
     */
    protected static void runPeriodicTask() {
        if (AdCoreSdk.getApplication() != null) {
            AdSource2.getInstance().refresh();
            JSONObject jsonObject = new JSONObject();
            StatisticsReporter.uploadJson(StringDecryptor.decrypt(""), jsonObject);
        }
        writeLog(ReportScheduler.formatNow() + StringDecryptor.decrypt(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String formatNow() {
        // A new SimpleDateFormat is created on each call, so the timer thread and callers never
        // share a formatter.
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""));
        String formatted = formatter.format(now);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return formatted;
    }

    private static void writeLog(String msg) {
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
        }

        // Null SDK parameters are treated as no permission to write the log file.
        boolean isCanWriteLogFile = AdCoreSdk.getSceneAdParams() != null
                ? AdCoreSdk.getSceneAdParams().isCanWriteLogFile()
                : false;
        if (isCanWriteLogFile) {
            LogUtils.saveLocal(logFileName).writeContent(msg);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
