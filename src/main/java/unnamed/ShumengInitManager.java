/*
 * Initializes the Shumeng SDK through a process-wide singleton and asks it for a queryId. A valid
 * queryId becomes AdCoreSdk's cdid and is uploaded to the user service, or held until
 * flushPendingCdid runs once a user is logged in. init must come first, because it sets the
 * context that the query, the toast and the upload rely on. A previously saved cdid is applied at
 * startup, so AdCoreSdk has a value before Shumeng answers. The ShumengInitListener is told the
 * outcome after at most two queries.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 数盟 sdk 初始化管理类
 */
public class ShumengInitManager {

    /**
     * Volatile so double-checked locking never hands another thread a partly built instance.
     */
    private static volatile ShumengInitManager instance;
    private Context context;
    private String pendingCdid;
    /**
     * Never reset, so if init is called again in the same process, a failed query is not retried.
     */
    private int initRetryCount = 0; // 初始化调用 requestQueryId 的重试次数 防止死循环 最多试 2次

    /**
     * 单例 模式
     * @return 本类对象
     */
    public static ShumengInitManager getInstance() {
        if (instance == null) {
            synchronized (ShumengInitManager.class) {
                if (instance == null) {
                    instance = new ShumengInitManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application,
                     SceneAdParams params) {
        String appKey = params.getShuMengAppKey();
        // With an empty app key, the listener gets false and a null cdid. Shumeng is not
        // initialized and context stays null.
        if (TextUtils.isEmpty(appKey)) {
            ShumengInitListener listener = params.getShumengInitListener();
            if (listener != null) {
                listener.onInitResult(false, null);
            }
            StringDecryptor.decrypt("");
            return;
        }
        // The Application context is kept, so it lives as long as the process.
        this.context = application;
        //从本地读取缓存的 cdid
        String cdid = (new SharePrefenceUtils(application, StringDecryptor.decrypt(""))).getString(StringDecryptor.decrypt(""));
        if (!TextUtils.isEmpty(cdid)) {
            AdCoreSdk.setCdid(cdid);
        }

        // Main.init must run before setConfig and getQueryID.
        Main.init(application, appKey);
        Main.setConfig(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        Main.setConfig(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        requestQueryId();
    }

    /**
     * 调用接口从 shumeng 获取 queryId
     */
    private void requestQueryId() {
        Main.getQueryID(context, AdCoreSdk.getActivityChannel(), null, 1, (String queryId) -> {
            onCdidResult(queryId);
        });
    }

    /**
     * 处理从数盟获取到的cdid
     */
    private void onCdidResult(String queryId) {
        //根据返回的 queryId 判断初始化是否成功 全为 0 视为失败
        boolean success = !TextUtils.isEmpty(queryId)
                && queryId.trim().replaceAll("0", "").length() >= 1;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // Stripping zeros decides the result. For example, "0000" becomes empty and fails, while
        // "00a0" leaves "a" and succeeds.
        if (success) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            applyCdid(queryId);
        } else {
            String msg = StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (AdCoreSdk.isDebug() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, msg, true);
            }
            // On the first failure the count becomes 1 and the query runs again, returning before
            // the listener is told. On the second failure the count becomes 2 and the code falls
            // through to report false.
            if (++initRetryCount <= 1) {  // 如果初始化失败  再调用一次  shuMeng
                requestQueryId();
                return;
            }
        }
        // The listener is read from AdCoreSdk's params, not from init's argument. On failure, the
        // cdid reported is whatever the core already holds, such as the cached one or null.
        ShumengInitListener listener = AdCoreSdk.getSceneAdParams()
                .getShumengInitListener();
        if (listener != null) {
            listener.onInitResult(success, AdCoreSdk.getMdidInfo().getCdid());
        }
    }

    /**
     * 使用获取到的 cdid
     * @param queryId 数盟中获取到的queryId
     */
    private void applyCdid(String queryId) {
        String originCdid = AdCoreSdk.getMdidInfo().getCdid();
        //cdid 没有变化时 不重复上传
        if (!queryId.equals(originCdid)) {
            AdCoreSdk.setCdid(queryId);
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService.getWxUserInfo() == null) {
                //用户没有登录 加入缓存等待之后上传
                pendingCdid = queryId;
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                uploadCdid(queryId);
            }
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
    }

    private void uploadCdid(final String cdid) {
        /**
         * 上传 cdid 到服务端
         */
        IUserService userService = ModuleService.getService(IUserService.class);
        // Only a successful upload saves the cdid to preferences. The error callback does nothing,
        // so a later launch will see a differing cached value and upload again.
        userService.updateUserCdid(cdid, jsonObject -> {
            //保存已上传的 cdid
            new SharePrefenceUtils(context, StringDecryptor.decrypt(""))
                    .putString(StringDecryptor.decrypt(""), cdid);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }, throwable -> {
        });
    }


    /**
     * Meant to run once a user is logged in. The pending value is cleared right after the upload
     * starts, so a failed upload is not queued again.
     */
    public void flushPendingCdid() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
