/*
 * Lazily created singleton that queues file downloads through Android's DownloadManager and tracks
 * them by caller-supplied keys. Creating it registers a PackageInstallReceiver and a
 * DownloadCompleteReceiver on the application context, each given this helper. downloadAsync runs
 * enqueueDownload on a new thread, which maps the DownloadManager id to the key and records the
 * key in downloadKeys and, when silent, in silentKeys. tryRelease undoes the setup once both key
 * lists are empty: it unregisters the receivers and clears the static instance, so the next
 * getInstance builds a fresh helper. The key collections are synchronized or concurrent because
 * the download threads write to them.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.BaseConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * APP 下载工具类
 */
public class DownloadManagerHelper {

    //单例对象
    private static volatile DownloadManagerHelper instance = null;
    // 安装状态广播
    private BroadcastReceiver downloadReceiver;
    // 消息栏响应广播
    private BroadcastReceiver notificationReceiver;
    // 下载管理器
    DownloadManager downloadManager;
    //app context
    Context appContext;
    //异步下载中的key的集合
    List<String> downloadKeys;
    //异步下载中隐藏通知栏的key的集合
    List<String> silentKeys;
    //下载id对应key的map
    ConcurrentHashMap<Long, String> downloadIdToKey;

    /**
     * 获取实例
     */
    public static DownloadManagerHelper getInstance(Context context) {
        // Double-checked locking. The volatile field lets this unlocked check see only a fully
        // built helper. The second check inside the lock stops two threads that both saw null from
        // creating two helpers, which would register the receivers twice.
        if (instance == null) {
            try {
                synchronized (DownloadManagerHelper.class) {
                    if (instance == null) {
                        instance = new DownloadManagerHelper(context);
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Any Throwable from construction reaches the caller unchanged. Instance is
                // assigned only after the constructor returns, so it stays null and a later call
                // tries again.
                throw e;
            }
        }
        DownloadManagerHelper helper = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return helper;
    }

    /**
     * Keeps the application context rather than the caller's context, so the singleton holds no
     * shorter-lived context. The receivers registered here stay registered until tryRelease.
     */
    private DownloadManagerHelper(Context context) {
        //获取app context
        appContext = context.getApplicationContext();
        //初始化集合
        downloadKeys = Collections.synchronizedList(new ArrayList<String>());
        silentKeys = Collections.synchronizedList(new ArrayList<String>());
        // Concurrent map because entries are added from the threads that downloadAsync starts.
        downloadIdToKey = new ConcurrentHashMap<Long, String>();

        // 注册广播
        downloadReceiver = new PackageInstallReceiver(this);
        //注册应用安装卸载监听
        IntentFilter filter = new IntentFilter();
        // A filter that names a data scheme matches only intents whose data carries that scheme,
        // so the action and the scheme together decide what this receiver sees.
        filter.addAction(StringDecryptor.decrypt(""));
        filter.addDataScheme(StringDecryptor.decrypt(""));
        appContext.registerReceiver(downloadReceiver, filter);


        notificationReceiver = new DownloadCompleteReceiver(this);
        //注册下载完成监听
        appContext.registerReceiver(notificationReceiver, new IntentFilter(StringDecryptor.decrypt("")));
    }

    /**
     * Acts only when neither list holds a key; otherwise nothing changes. Both lists are already
     * empty at that point, so the clears mainly drop leftover id-to-key entries.
     */
    static void tryRelease(DownloadManagerHelper helper) {
        // 全部下载完成后, 销毁DownloadManager
        if (helper.downloadKeys.isEmpty() && helper.silentKeys.isEmpty()) {
            // Both receivers are unregistered from the same application context they were
            // registered on.
            helper.appContext.unregisterReceiver(helper.downloadReceiver);
            helper.appContext.unregisterReceiver(helper.notificationReceiver);

            helper.downloadKeys.clear();
            helper.silentKeys.clear();
            helper.downloadIdToKey.clear();

            // Dropping the static reference makes the next getInstance build a new helper and
            // register new receivers.
            instance = null;
            for (int i = 0; i < 10; i++) {
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void enqueueDownload(DownloadManagerHelper helper, String fileName, String url, String key, boolean silent) {
        if (helper.downloadManager == null) {
            // The DownloadManager is looked up on first use and cached on the helper for later
            // calls.
            helper.downloadManager = (DownloadManager) helper.appContext.getSystemService(StringDecryptor.decrypt(""));
        }
        // Any exception while building or enqueuing the request, such as from an unusable URL or
        // destination, is caught below. A ToastRunnable for fileName is then posted to the main
        // looper, and no key is recorded for a failed enqueue.
        try {
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);

            // A null fileName becomes the current millisecond time as a decimal string. The suffix
            // from StringDecryptor is appended only if the name does not already end with it, so
            // it is never added twice.
            String fileNameTemp = null == fileName ? String.valueOf(System.currentTimeMillis()) : fileName;
            if (!fileNameTemp.endsWith(StringDecryptor.decrypt(""))) {
                fileNameTemp += StringDecryptor.decrypt("");
            }
            // DOWNLOAD_APP_PATH is the public directory under external storage, and the file name
            // is the path inside it.
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileNameTemp);
            // A null fileName contributes an empty string, so the description is then only the
            // appended suffix.
            request.setDescription((null == fileName ? "" : fileName) + StringDecryptor.decrypt(""));
            // 在通知栏显示下载状态，完成后仍显示
            int downloadCompletedNotify = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
            request.setNotificationVisibility(downloadCompletedNotify);
            request.setMimeType(StringDecryptor.decrypt(""));//设置下载的文件类型
            //设置文件是否能被媒体扫描使用
            request.allowScanningByMediaScanner();
            //设置downloadmanager界面可显示下载项
            request.setVisibleInDownloadsUi(true);

                // enqueue returns the system download id. It is recorded only when a key is given,
                // so keyless downloads are never tracked and never keep tryRelease from releasing.
                long id = helper.downloadManager.enqueue(request);
                // 将本次下载加入到该集合中
                if (!TextUtils.isEmpty(key)) {
                    helper.downloadIdToKey.put(id, key);
                    helper.downloadKeys.add(key);
                    // A silent key is stored in both lists, so it has to leave both before
                    // tryRelease will release.
                    if (silent) {
                        helper.silentKeys.add(key);
                    }
                }
        } catch (Exception e) {
            //下载失败，回调通知
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(helper, fileName));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns at once. The lookup and enqueue run on a new, unpooled thread for each call.
     */
    public void downloadAsync(final String appName, final String downloadUrl, final String key, final boolean silent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // enqueueDownload is static, so the outer helper is passed in explicitly.
                enqueueDownload(DownloadManagerHelper.this, appName, downloadUrl, key, silent);
                int devCount = 10;
                int codeCount = 12;
                int dataCount = Math.floorDiv(codeCount, devCount);
                while(dataCount < 0){
                    dataCount++;
                    System.out.println("no, I am going to eat launch");
                }
            }
        }).start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
