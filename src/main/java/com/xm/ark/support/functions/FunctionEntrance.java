/*
 * Builds launch payload strings for in-app pages and hands them to LaunchDispatcher, and also
 * offers two entry points that pass share-link work to PromoteManager. Each page method picks a
 * server host from NetSeverUtils, either the base host or the second host. It may append the
 * product id and channel id from the IModuleSceneAdService module, then wraps the result in
 * decrypted prefix and suffix segments before dispatching. Nothing is kept between calls, and
 * every method reads its inputs from the services again, so a host or channel change takes effect
 * on the next call. The agreement and policy methods let a URL configured in the ad service
 * replace the built default.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

public class FunctionEntrance {
    /**
     * 跳转刮刮卡页面
     */
    public static void launchScratchCard(Context context) {
        // The host sits between two decrypted segments, so the dispatcher receives a full payload
        // rather than a bare host. Dropping either segment changes what LaunchDispatcher is asked
        // to open.
        String host = StringDecryptor.decrypt("") + NetSeverUtils.getBaseHost() + StringDecryptor.decrypt("");
        // The context is passed straight through, and the dispatcher, not this class, decides how
        // the payload is opened.
        LaunchDispatcher.handleLaunchPayload(context, host);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 跳转转盘页面
     */
    public static void launchWheelActivity(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转分享链接
     */
    public static void launchPromoteLinkPage(Context context, int key) {
        // PromoteManager is obtained from the context on each call, and the key selects which
        // share link is opened.
        PromoteManager promoteManager = PromoteManager.getInstance(context);
        promoteManager.jumpLink(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转魔力赚页面
     */
    public static void launchTreasureActivity(Context context) {
        String host = StringDecryptor.decrypt("") + NetSeverUtils.getBaseHost() + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 福利页面
     */
    public static void launchWithDrawActivity(Context context) {
        // Unlike the scratch card and treasure pages, this welfare page is served from the second
        // host. Changing getHost2 moves it, while changing getBaseHost does not.
        String baseHost = NetSeverUtils.getHost2();
        String host = StringDecryptor.decrypt("") + baseHost + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 跳转魔力回收页面
     */
    public static void launchMagicStore(Context context) {
        String host = StringDecryptor.decrypt("") + NetSeverUtils.getBaseHost() + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 跳转用户数据目录
     */
    public static void launchUserDataList(Context context) {
        // The product and channel ids are read on every call, so the page reflects the channel
        // that is current at launch time.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = moduleSceneAdService.getPrdId();
        String channelId = moduleSceneAdService.getCurChannel();
        // The ids are joined onto the second host in a fixed order, each preceded by a decrypted
        // segment: host, segment, product id, segment, channel id. For product "p1" and channel
        // "c9", the string ends with a segment, then "p1", a segment, then "c9".
        String host = NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt("") + channelId;
        // Wrapping happens only after the ids are appended, so the prefix and suffix surround the
        // whole URL including its ids.
        host = StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转挂机赚钱
     */
    public static void launchFruitMachine(Context context) {
        String host = StringDecryptor.decrypt("") + NetSeverUtils.getBaseHost() + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转意见反馈页面
     */
    public static void launchUserFeedBackActivity(Context context) {
        String host = StringDecryptor.decrypt("") + NetSeverUtils.getHost2() + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 跳转应用授权页面
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = moduleSceneAdService.getPrdId();
        String channelId = moduleSceneAdService.getCurChannel();
        // Built the same way as the user data URL, from the second host, product id and channel id
        // joined by decrypted segments.
        String policyUrl = NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt("") + channelId;
        policyUrl = StringDecryptor.decrypt("") + policyUrl + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, policyUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转第三方 SDK 页面
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = moduleSceneAdService.getPrdId();
        String channelId = moduleSceneAdService.getCurChannel();

        String policyUrl = NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt("") + channelId;
        policyUrl = StringDecryptor.decrypt("") + policyUrl + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, policyUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转协议页面
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = moduleSceneAdService.getPrdId();
        String channelId = moduleSceneAdService.getCurChannel();

        // Read before the default is built so that a configured agreement URL can override it.
        String agreementPageUrl = moduleSceneAdService.getAgreementPageUrl();
        // Two decrypted segments sit back to back between the host and the product id here,
        // whereas the user data URL has only one.
        String invokeSourceUrl = NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt("") + channelId;

        // Only a non-empty configured URL wins. Null or "" keeps the default built from the second
        // host, product id and channel id.
        if (!TextUtils.isEmpty(agreementPageUrl)) {
            invokeSourceUrl = agreementPageUrl;
        }

        // The wrapper is applied after the choice, so a configured agreement URL is wrapped
        // exactly like the default one.
        invokeSourceUrl = StringDecryptor.decrypt("") + invokeSourceUrl + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, invokeSourceUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 跳转隐私页面
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String productId = moduleSceneAdService.getPrdId();
        String channelId = moduleSceneAdService.getCurChannel();

        // Uses the same override scheme as the agreement page, with the policy URL setting in its
        // place.
        String policyPageUrl = moduleSceneAdService.getPolicyPageUrl();

        String invokeSourceUrl = NetSeverUtils.getHost2() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + productId + StringDecryptor.decrypt("") + channelId;

        if (!TextUtils.isEmpty(policyPageUrl)) {
            invokeSourceUrl = policyPageUrl;
        }

        // The configured policy URL and the default get the same prefix and suffix.
        invokeSourceUrl = StringDecryptor.decrypt("") + invokeSourceUrl + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, invokeSourceUrl);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 跳转提现页面
     */
    public static void launchCallPayPage(Context context) {
        // Uses the second host with no ids appended, like the welfare page.
        String baseHost = NetSeverUtils.getHost2();
        String host = StringDecryptor.decrypt("") + baseHost + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 跳转设置页面
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        String baseHost = NetSeverUtils.getHost2();
        // One decrypted segment is appended to the host first, and the result is then wrapped. The
        // payload therefore carries three decrypted pieces around the host.
        String host = baseHost + StringDecryptor.decrypt("");
        String settingHost = StringDecryptor.decrypt("") + host + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, settingHost);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取分享链接
     */
    public static void getPromoteLink(Context context, int key, IPromoteCallback callback) {
        // Asks PromoteManager for the link instead of opening it. Because this method returns
        // nothing, the link can only reach the caller through the callback passed along with the
        // key.
        PromoteManager promoteManager = PromoteManager.getInstance(context);
        promoteManager.getLink(key, callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转成语页面
     */
    public static void launchNewIdiomActivity(Context context) {
        // Served from the base host, the same source as the scratch card, treasure, magic store
        // and fruit machine pages.
        String baseHost = NetSeverUtils.getBaseHost();
        String host = StringDecryptor.decrypt("") + baseHost + StringDecryptor.decrypt("");
        LaunchDispatcher.handleLaunchPayload(context, host);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
