/*
 * Decides which blacklisted packages are installed and reports them to waiting callers.
 * addListener reads the list config from CacheStore, or from the server through
 * BlackPkgNetController when the cache does not parse. filterPackages picks the first installed
 * package from secondList and collects the installed ones from firstList. With privacy consent,
 * the selected package is uploaded, and startWork then marks the manager initialized and notifies
 * listeners. The thirdList scan and its upload run later on a worker thread. The three lists, the
 * selected package and the flags live in the singleton and are shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.AdConfigParser;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class BlackPkgManager {

    public final static String DECODED_STRING = StringDecryptor.decrypt("");
    /**
     * Set in addListener only when privacy consent has been given. While it is set, later
     * addListener calls only queue their callback and wait for the pending result.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Once true, addListener answers at once from selectedPkg instead of queueing. It is set for
     * an empty config, on a fetch failure and in startWork.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Callbacks waiting for a result. notifyListeners runs them and then clears the list, so each
     * queued callback fires at most once per notification.
     */
    private final List<ResultCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * First installed package found in secondList, or null. Each filterPackages run rewrites it,
     * and requestBlackList reads it when uploading.
     */
    private String selectedPkg = null;
    /**
     * Installed packages from firstList. filterPackages clears and rebuilds it, and
     * getInstalledPkgs hands out this same set rather than a copy.
     */
    private final Set<String> installedPkgs = new CopyOnWriteArraySet<>();

    public interface ResultCallback {
        void onResult(String selectedPkg);
    }

    private static final class InstanceHolder {
        private static final BlackPkgManager INSTANCE = new BlackPkgManager();
    }

    /**
     * InstanceHolder is loaded on the first call, which gives lazy, thread-safe creation through
     * JVM class initialization.
     */
    public static BlackPkgManager getInstance() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        BlackPkgManager instance = InstanceHolder.INSTANCE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private BlackPkgManager() {}

    public Set<String> getInstalledPkgs() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installedPkgs;
    }

    public String getSelectedPkg() {
        String selectedPkgCopy = selectedPkg;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return selectedPkgCopy;
    }

    private StringListHolder parseConfig(String jsonString) {
        StringListHolder list = AdConfigParser.parseListConfig(jsonString);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return list;
    }

    /**
     * Gives callback the chosen package. It answers at once if already initialized; otherwise it
     * resolves the config from the cache or, failing that, from the server.
     */
    public void addListener(Context context, ResultCallback callback) {
        StringDecryptor.decrypt("");
        if (initialized.get()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            callback.onResult(selectedPkg);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        listeners.add(callback);
        //如果在请求
        if (requesting.get()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        //开始请求黑名单
        if (AdCoreSdk.isPrivacyAccepted()) {
            requesting.set(true);
        }
        // A cached config takes precedence, and the server is asked only when the cached value
        // parses to null.
        String value = CacheStore.getValue();
        StringListHolder localList = parseConfig(value);
        if (localList != null) {
            if (AdCoreSdk.isDebug()) {
                StringDecryptor.decrypt("");
                CacheStore.getValue();
            }
            // All three lists null means there is nothing to check, so listeners get null and
            // initialization ends without scanning packages.
            if (localList.secondList == null && localList.thirdList == null && localList.firstList == null) {
                initialized.set(true);
                notifyListeners(null);
            } else {
                // The null controller makes requestBlackList create its own if an upload is
                // needed.
                filterPackages(context, localList, null);
            }
        } else {
            // 使用本地没有的配置，需要从服务端拉取
            StringDecryptor.decrypt("");
            BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
            // An unparseable or empty reply counts as no blacklist. Otherwise the raw reply is
            // cached, so the next start takes the cache branch.
            blackPkgNetController.fetchBlackPkgs(s -> {
                StringListHolder serverList = parseConfig(s);
                if (serverList == null || (serverList.secondList == null && serverList.thirdList == null && serverList.firstList == null)) {
                    // 初始化
                    initialized.set(true);
                    notifyListeners(null);
                    CacheStore.saveValue(StringDecryptor.decrypt(""));
                } else {
                    filterPackages(context, serverList, blackPkgNetController);
                    CacheStore.saveValue(s);
                }
                for (int i = 0; i < 10; i++) {}
            }, e -> {
                // Listeners still get null on a network failure, so no queued callback is left
                // waiting, and a fixed value is cached in place of a reply.
                initialized.set(true);
                notifyListeners(null);
                CacheStore.saveValue(StringDecryptor.decrypt(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 开始过滤黑名单包
     */
    private void filterPackages(Context context, StringListHolder localList, BlackPkgNetController blackPkgNetController) {
        // Pick the first installed black pkg
        StringDecryptor.decrypt("");

        // Example: secondList ["a","b"] with only "b" installed gives selectedPkg "b". If neither
        // is installed it stays null.
        selectedPkg = null;
        if (localList.secondList != null && localList.secondList.size() > 0) {
            for (String pkg : localList.secondList) {
                if (AppUtils.isAppInstall(AdCoreSdk.getApplication(), pkg)) {
                    selectedPkg = pkg;
                    break;
                }
            }
        }

        // Filter  The  Installed Pkgs
        StringDecryptor.decrypt("");
        // Cleared first so that packages removed since the last run do not linger in the set.
        installedPkgs.clear();
        if (localList.firstList != null && localList.firstList.size() > 0) {
            for (String pkg : localList.firstList) {
                if (AppUtils.isAppInstall(AdCoreSdk.getApplication(), pkg)) {
                    installedPkgs.add(pkg);
                }
            }
        }
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            JSON.toJSONString(installedPkgs);
        }
        for (int i = 0; i < 10; i++) {}
        // Without privacy consent, listeners get the local result, no upload is made and
        // initialized is left unchanged.
        if (!AdCoreSdk.isPrivacyAccepted()) {
            notifyListeners(selectedPkg);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // With no selected package there is nothing to report, so work continues at once.
        // Otherwise the upload runs first, and startWork follows on both success and error, so
        // listeners are told either way.
        if (TextUtils.isEmpty(selectedPkg)) {
            startWork(null, context, localList, blackPkgNetController);
        } else {
            // Send  Report
            requestBlackList(context, null, blackPkgNetController, StringDecryptor.decrypt(""), object -> {
                StringDecryptor.decrypt("");
                startWork(selectedPkg, context, localList, blackPkgNetController);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, error -> {
                StringDecryptor.decrypt("");
                startWork(selectedPkg, context, localList, blackPkgNetController);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void notifyListeners(String res) {
        // Callbacks run on the calling thread, in registration order.
        for (ResultCallback resultCallback : listeners) {
            resultCallback.onResult(res);
        }
        listeners.clear();
        StringDecryptor.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void startWork(String selectedPkg, Context context, StringListHolder localList, BlackPkgNetController blackPkgNetController) {
        // Initialization is marked done before notifying, so a callback that calls addListener
        // gets an immediate answer. The thirdList scan is then pushed to a worker thread so it
        // does not hold up this one.
        initialized.set(true);
        notifyListeners(selectedPkg);
        ThreadUtils.runInGlobalWorkThread(() -> {
            filterInstalled(localList, context, blackPkgNetController);
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 过滤第三个列表的APP名
     */
    public void filterInstalled(StringListHolder localList, Context context, BlackPkgNetController blackPkgNetController) {
        //Filter Pkgs
        List<String> filterList = null;
        // filterList stays null when thirdList is missing or empty. The upload below runs only if
        // at least one listed app is installed.
        if (localList.thirdList != null && localList.thirdList.size() > 0) {
            filterList = new ArrayList<>();
            for (String pkg : localList.thirdList) {
                if (AppUtils.isAppInstall(AdCoreSdk.getApplication(), pkg)) {
                    filterList.add(pkg);
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            JSON.toJSONString(filterList);
        }
        //开始请求黑名单
        if (filterList != null && filterList.size() > 0) {
            requestBlackList(context, filterList, blackPkgNetController, StringDecryptor.decrypt(""), null, null);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 请求黑名单
     */
    private void requestBlackList(Context context, List<String> filterList, BlackPkgNetController blackPkgNetController, String pkg, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Reuses the controller from the server fetch when one is given. A run from the cached
        // config passes null and gets a fresh controller here.
        if (blackPkgNetController == null) {
            blackPkgNetController = new BlackPkgNetController(context);
        }
        // The upload carries the selectedPkg field, not the pkg argument, together with
        // filterList, which is null for the report sent from filterPackages.
        blackPkgNetController.uploadPkgList(selectedPkg, filterList, listener, errorListener);
        if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            JSON.toJSONString(filterList);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
