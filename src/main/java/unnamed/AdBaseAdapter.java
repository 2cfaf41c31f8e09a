/*
 * Runs a server-to-server bidding step before an ad loads, then sends the win and loss tracking
 * requests that follow it. In bidding mode, loadAfterInit first checks for a bidding app id and
 * then asks CsjBiddingNetController for a bid. A response with the expected status and a non-empty
 * adm goes to handleS2sPrice, while every failure goes through onBidFail, which moves to the next
 * source, records the failure and fires loss tracking. The adm field is shared state: the bid
 * response writes it, startLoadFlow puts the price into it, and buildAdSlot attaches it with
 * withBid.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltaria.callshow.StringDecryptor;
import com.google.protobuf.ProtocolStringList;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public abstract class AdBaseAdapter extends BiddingAdLoader {
    /**
     * Bid markup stored from the bid response. startLoadFlow rewrites it with the price, and
     * buildAdSlot passes it to withBid only when it is not empty.
     */
    protected String adm;
    /**
     * Stays false unless a subclass sets it. When true, buildAdSlot calls supportRenderControl on
     * the slot builder.
     */
    protected boolean supportRenderControl;

    protected AdBaseAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    /**
     * If this returns null or empty in bidding mode, loadAfterInit fails the bid with code 504 and
     * sends no request.
     */
    protected abstract String getBiddingAppId();

    @Override
    protected void startLoadFlow() {
        // Divides by 1000 and then by 100, left to right. For example, a winEcpmCents of 250000
        // gives 250.0 and then 2.5.
        double ecpm = winEcpmCents / 1000. / 100;

        if (!GlobalAdConfig.getInstance().shouldSkipAd()) {
            // Replaces a decrypted token in adm with the price as decimal text, so the markup
            // later given to withBid carries the price. This happens only when shouldSkipAd is
            // false.
            adm = adm.replace(StringDecryptor.decrypt(""), String.valueOf(ecpm));

            String text1 = StringDecryptor.decrypt("");
            getSceneAdId();
            String text2 = StringDecryptor.decrypt("");
            getPositionId();
            String text3 = StringDecryptor.decrypt("");
            String text4 = StringDecryptor.decrypt("");
        } else {
            String text1 = StringDecryptor.decrypt("");
            getSceneAdId();
            String text2 = StringDecryptor.decrypt("");
            getPositionId();
            String text3 = StringDecryptor.decrypt("");
        }

        // The parent load flow runs last, after the branch above has run.
        super.startLoadFlow();
    }

    /**
     * After the parent handling, each URL in the lossTrackingUrl JSON array has one decrypted
     * token replaced and is sent as its own GET request. Failures here go to VolleyErrorForwarder,
     * while startWinLoad and startLossLoad use KdRequestErrorListener.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();

        List<String> parseArray = JSON.parseArray(lossTrackingUrl, String.class);

        // The loop is skipped when parsing gives no list.
        if (parseArray != null) {
            for (String url : parseArray) {
                url = url.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                String text1 = StringDecryptor.decrypt("");
                String text2 = StringDecryptor.decrypt("");

                GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest
                        .requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(new StringResponseListener(this))
                        .Fail(new VolleyErrorForwarder(this))
                        .build();

                // Each request is fired without waiting for the previous one, so the notices can
                // complete in any order.
                getNetRequest.request();
            }
        }
    }

    /**
     * Outside bidding mode, startLoad runs at once. In bidding mode, loading depends on the bid
     * result, and each failure reaches onBidFail on the UI thread.
     */
    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingAppId())) {
                // Code 504 marks a missing bidding app id. The failure is posted to the UI thread
                // and the method returns before any network request.
                String statCode = String.valueOf(504);
                String errMsg = StringDecryptor.decrypt("");
                ThreadUtils.runInUIThread(() -> onBidFail(statCode, errMsg));
                return;
            }

            // The request carries the app id, sceneAdId, positionId and ip. Its result comes back
            // through the listener below, and each outcome is moved onto the UI thread before it
            // touches loader state.
            CsjBiddingNetController.getInstance()
                    .requestBidding(getBiddingAppId(), sceneAdId, positionId, ip, new ICommonRequestListener() {
                        @Override
                        public void onSuccess(Object object) {//业务请求成功
                            CSJS2SBiddingBean.Resp bean = (CSJS2SBiddingBean.Resp) object;
                            // handleResponse runs on the UI thread, so adm is written and the
                            // price or failure callbacks are made from that thread.
                            ThreadUtils.runInUIThread(() -> handleResponse(bean));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        // The numeric status code is turned into text and compared with a
                        // decrypted expected value. Only a match together with a non-empty adm
                        // takes the price path. Anything else falls through to onBidFail, using
                        // the response description as the message.
                        private void handleResponse(CSJS2SBiddingBean.Resp response) {
                            String errorCode;
                            int statusCode = response.getStatusCode();
                            errorCode = String.valueOf(statusCode);
                            if (TextUtils.isEmpty(errorCode)) {
                                errorCode = String.valueOf(512);
                            }
                            // adm is overwritten before the success check, so a failed response
                            // also replaces any earlier markup.
                            adm = response.getAdm();
                            if (StringDecryptor.decrypt("").equals(errorCode) && !TextUtils.isEmpty(adm)) {
                                double price;
                                try {
                                    // The price is read as text and then parsed. If anything in
                                    // this block throws, the error code becomes 512 and the code
                                    // falls through to the failure path. The win and loss notice
                                    // URL lists are passed on as JSON array strings.
                                    String priceStr = String.valueOf(response.getPrice());
                                    price = Double.parseDouble(priceStr);
                                    ProtocolStringList winNoticeUrls = response.getWinNoticeUrlList();
                                    ProtocolStringList lossNoticeUrls = response.getLossNoticeUrlList();
                                    handleS2sPrice(adm, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                    // A successful price hand-off returns here, so the failure
                                    // reporting below is skipped.
                                    return;
                                } catch (Exception e) {
                                    // 价格解析失败时按失败处理
                                    errorCode = String.valueOf(512);
                                }
                            }
                            // An empty description is replaced by a decrypted default message, so
                            // onBidFail always gets a non-empty message.
                            String s2sMsg = response.getDesc();
                            if (TextUtils.isEmpty(s2sMsg)) {
                                s2sMsg = StringDecryptor.decrypt("");
                            }
                            String finalS2sMsg = s2sMsg;
                            String finalErrorCode = errorCode;
                            ThreadUtils.runInUIThread(() -> onBidFail(finalErrorCode, finalS2sMsg));
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onFail(String msg) {//业务请求失败
                            // A failed request uses code 510, which keeps it apart from 504
                            // (missing app id) and 512 (bad price). An empty message gets a
                            // decrypted default.
                            String errMsg = TextUtils.isEmpty(msg) ? StringDecryptor.decrypt("") : msg;
                            String errCode = String.valueOf(510);
                            ThreadUtils.runInUIThread(() -> onBidFail(errCode, errMsg));
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
        } else {
            startLoad();
        }
    }

    /**
     * Does nothing once isTimeOut is set. Otherwise it runs three steps in order: move on to the
     * next source with loadNext, record the code text and message, then send loss notices through
     * startLossLoad.
     */
    public void onBidFail(String statusCode, String errMsg) {
        if (!isTimeOut) {
            loadNext();
            loadFailStat(TextHelper.joinCode("", TextHelper.codeText(statusCode), errMsg));
            startLossLoad();
        }
    }

    /**
     * 创建TTAdNative对象
     *
     * @return TTAdNative对象
     */
    protected TTAdNative createTtAdNative() {
        // Creates a new TTAdNative from this loader's context on each call.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void startWinLoad() {
        // Win notices are sent only when a stored URL list exists and the loader is in bidding
        // mode. Each URL is requested as is, with no token replacement.
        if (winTrackingUrl == null) {
            return;
        }
        if (!isBiddingMode()) {
            return;
        }
        List<String> parseArray = JSON.parseArray(winTrackingUrl, String.class);
        if (parseArray != null) {
            for (String url : parseArray) {
                GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(new StringResponseListener(this))
                        .Fail(new KdRequestErrorListener(this))
                        .build();
                getNetRequest.request();
            }
        }
    }

    @Override
    protected void startLossLoad() {
        if (lossTrackingUrl == null) {
            return;
        }
        if (!isBiddingMode()) {
            return;
        }

        // adnName stays empty when there is no biddingLoader or when the winner's source type
        // matches none of the six decrypted values. It is still put into each URL, so the token
        // becomes empty text.
        String adnName = "";
        if (biddingLoader != null) {
            String lostAdded = biddingLoader.getSource().getSourceType();
            if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            } else if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            } else if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            } else if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            } else if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            } else if (lostAdded.equals(StringDecryptor.decrypt(""))) {
                adnName = StringDecryptor.decrypt("");
            }
        }

        List<String> parseArray = JSON.parseArray(lossTrackingUrl, String.class);
        if (parseArray != null) {
            for (String url : parseArray) {
                // Three replacements are made on each URL: one fixed decrypted token, then the
                // loss ecpm in cents as text (for example 1200 becomes "1200"), then the adnName
                // worked out above.
                url = url.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        .replace(StringDecryptor.decrypt(""), String.valueOf(lossEcpmCents))
                        .replace(StringDecryptor.decrypt(""), adnName);

                String text2 = StringDecryptor.decrypt("");

                text2 = StringDecryptor.decrypt("");

                String text3 = String.valueOf(lossEcpmCents);

                String text4 = StringDecryptor.decrypt("");

                GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(new StringResponseListener(this))
                        .Fail(new KdRequestErrorListener(this))
                        .build();
                // Each loss notice is sent as its own GET, and its result goes to the same
                // listener types that startWinLoad uses.
                getNetRequest.request();
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this adapter family can calculate ecpm.
        return true;
    }

    @Override
    protected boolean isSupportC2s() {
        // Reports client-side bidding support as well, alongside the server-to-server path in
        // loadAfterInit.
        return true;
    }

    /**
     * Only String values are copied, so a missing key or a value of another type leaves the
     * current field unchanged. A null map returns straight away.
     */
    protected void setStatisticsRequestIds(Map<String, Object> map) { //搜集统计需要的id
        if (map == null) return;

        Object placemenRequestId = map.get(StringDecryptor.decrypt(""));
        Object csjRequestId = map.get(StringDecryptor.decrypt(""));

        if (placemenRequestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) placemenRequestId);
        }
        if (csjRequestId instanceof String) {
            mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
        }
    }

    //从广告主信息中收集统计需要的广告内容
    @Override
    protected void setAdvertisersEvent() {
        JSONObject advertisers = null;
        try {
            Object object = getAdvertisersInformation();
            // The cast throws if the object is not a JSONObject, which sends control to the catch
            // block. A null result is handled by the check below.
            JSONObject jsonObject = (JSONObject) object;
            if (jsonObject != null) {
                if (jsonObject.has(StringDecryptor.decrypt(""))) {
                    advertisers = new JSONObject(jsonObject.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                    advertisers.put(StringDecryptor.decrypt(""), jsonObject.optString(StringDecryptor.decrypt(""), null));
                    advertisers.put(StringDecryptor.decrypt(""), jsonObject.optString(StringDecryptor.decrypt(""), null));
                }
            }
        } catch (Throwable e) {
            String text1 = StringDecryptor.decrypt("");
            if (getReflectionTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionTarget().getClass().getName());
            }
        } finally {
            if (advertisers != null) {
                mStatisticsAdBean.setAdAppName(advertisers.optString(StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisers.optString(StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisers.optString(StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdDesc(advertisers.optString(StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdTitle(advertisers.optString(StringDecryptor.decrypt(""), null));
            }
        }
    }

    /**
     * The base class returns null, so nothing is recorded on a failure unless a subclass overrides
     * this method.
     */
    protected Object getReflectionTarget() {
        return null;
    }

    /**
     * Starts from the full app screen size, with the image size in pixels and the express size in
     * dp from px2dp, and asks for one vertical ad. For splash ads with a container measured larger
     * than zero, the container size is used instead. For example, 1080x1920 px at density 3 gives
     * 360x640 dp.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL); //设置期望视频播放的方向，为int型
        // The prime settings are applied before render control and bid markup are added to the
        // same builder.
        applyPrimeConfig(adSlotBuilder);
        if (supportRenderControl) {
            adSlotBuilder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adm)) {
            adSlotBuilder.withBid(adm);
        }
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                //开屏容器
                ViewGroup bannerContainer = params.getBannerContainer();
                if (bannerContainer != null) {
                    int bannerWidth = bannerContainer.getWidth();
                    int bannerHeight = bannerContainer.getHeight();
                    // A container not yet laid out reports zero width or height, so the screen
                    // size is applied again in that case.
                    if (bannerWidth > 0 && bannerHeight > 0) {
                        adSlotBuilder.setImageAcceptedSize(bannerWidth, bannerHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(bannerWidth), SizeUtils.px2dp(bannerHeight));
                    } else {
                        adSlotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                    }
                }
            }
        }
        return adSlotBuilder.build();
    }

    /**
     * Reads mergeStatus from the cached global config. A missing config or a missing frequency
     * section counts as false. Only when it is true does the builder get targetCSJPrimeId as the
     * prime rit and randomCsjSeqId as the load sequence.
     */
    protected void applyPrimeConfig(AdSlot.Builder adSlotBuilder) {
        boolean isCsjFlag;
        // Throws a NullPointerException if GlobalAdConfig.getInstance returns null, so a missing
        // config instance stops slot building here.
        Objects.requireNonNull(GlobalAdConfig.getInstance());
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();

        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            isCsjFlag = globalConfig.adFrequencyConfig.mergeStatus;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            isCsjFlag = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (isCsjFlag) {
            TextHelper.checkThreeStrings("", "", "");
            adSlotBuilder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            String text1 = StringDecryptor.decrypt("");
            String text2 = StringDecryptor.decrypt("");
        }
    }
}
