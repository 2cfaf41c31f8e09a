/*
 * Loads Kuaishou ads, optionally through server-to-server bidding. In bidding mode, loadAfterInit
 * gets a bid token for the scene from buildScene and sends it with positionId and ip through
 * KuaiShouBiddingController. A winning response is rewritten and stored as JSON in bidResponse,
 * and its price goes to handleS2sPrice. Every failure goes through onLoadFailed, which advances to
 * the next source, records a failure stat and fires loss tracking. Outside bidding mode startLoad
 * runs at once. startWinLoad and startLossLoad fill placeholders in the tracking URLs and send
 * them as GET requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBiddingLoader extends BiddingAdLoader {
    /**
     * JSON form of the rewritten Kuaishou response, set only after a bid is parsed. buildScene
     * attaches it when it is non-empty, so scenes built after a win carry the bid.
     */
    protected String bidResponse;

    public KuaishouBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, configItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // A missing load manager gives a null token, which takes the same 504 failure path as
            // an empty token.
            String bidToken = KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            if (TextUtils.isEmpty(bidToken)) {
                String code = String.valueOf(504);
                String msg = StringDecryptor.decrypt("");
                // Failures are posted to the UI thread, so onLoadFailed runs there whichever
                // thread reported them.
                ThreadUtils.runInUIThread(() -> onLoadFailed(code, msg));
                return;
            }
            KuaiShouBiddingController.getInstance().requestBidding(bidToken, this.positionId, this.ip, new ICommonRequestListener() {
                @Override
                public void onFail(String errorMsg) {
                    // Transport failures are reported as 510, carrying the listener's own message.
                    String code = String.valueOf(510);
                    ThreadUtils.runInUIThread(() -> onLoadFailed(code, errorMsg));
                    for (int i = 0; i < 10; i++) { }
                }

                @Override
                public void onSuccess(Object resp) {
                    // Assumes the controller delivers a KuaiShouS2SBiddingBean.Resp; any other
                    // type throws ClassCastException here.
                    handleResponse((KuaiShouS2SBiddingBean.Resp) resp);
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }

                public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse response = resp.getKsOriginResponse();
                    String resultCode = String.valueOf(response.getResult());
                    String message = response.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = response.getAdBidsList();
                    // Only result 1 with at least one bid counts as a win, and only the first bid
                    // is used. Anything else falls through to the shared failure path below.
                    if (response.getResult() == 1 && !adBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bids = adBids.get(0);
                        String bidEcpmText = String.valueOf(bids.getBidEcpm());
                        if (!TextUtils.isEmpty(bidEcpmText)) {
                            String winNoticeUrl = bids.getWinNoticeUrl();
                            // The price comes from getEcpm, and on the next lines it is written
                            // into the win URL and into the bid's bid_ecpm field.
                            long bidEcpm = bids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Fills the price placeholder in the win notice URL, so an ecpm of
                                // 1500 puts "1500" in the URL.
                                winNoticeUrl = winNoticeUrl.replace(StringDecryptor.decrypt(""), String.valueOf(bidEcpm));
                            }
                            String winNotice = winNoticeUrl;
                            try {
                                // Protobuf messages cannot be changed in place, so the response is
                                // rebuilt through toBuilder, with the first bid given the new
                                // price and the filled win URL.
                                KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.toBuilder().setAdBids(0, response.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNotice).build()).build();
                                KuaishouBiddingLoader.this.bidResponse = new JsonFormat().printToString(ksOriginResponse);
                                // The price is divided by 100 before it is handed on, so 1500
                                // becomes 15.0. The loss notice URL is passed on unchanged.
                                handleS2sPrice(KuaishouBiddingLoader.this.bidResponse, (((double) bids.getEcpm()) / 100.0d), winNotice, bids.getLossNoticeUrl());
                                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                                // Returning here skips the failure report that follows.
                                return;
                            } catch (Exception e) {
                                // Any error while rebuilding or serializing turns the win into a
                                // 512 failure.
                                resultCode = String.valueOf(512);
                                message = StringDecryptor.decrypt("");
                            }
                        }
                    }
                    // Falls back to 512 and a default message when the response supplies none.
                    String code = TextUtils.isEmpty(resultCode) ? String.valueOf(512) : resultCode;
                    String msg = TextUtils.isEmpty(message) ? StringDecryptor.decrypt("") : message;
                    ThreadUtils.runInUIThread(() -> onLoadFailed(code, msg));
                    for (int i = 0; i < 10; i++) { }
                }
            });
            return;
        }

        startLoad();
    }

    /**
     * Without a Kuaishou load manager it skips to the next source and records a failure stat.
     * Otherwise innerTask runs at once on the caller's thread.
     */
    protected void runWhenSdkReady(Runnable innerTask) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecryptor.decrypt(""));
        } else {
            innerTask.run();
        }
    }

    public void onLoadFailed(String code, String msg) {
        // Does nothing once the load has timed out, so a late failure cannot advance the chain
        // again.
        if (!this.isTimeOut) {
            loadNext();
            // The stat text joins the code and the message.
            loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderWith(code), msg));
            startLossLoad();
        }
    }

    @Override
    protected void startWinLoad() {
        // Nothing is sent when no win tracking URL was given.
        if (this.winTrackingUrl != null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            getEcpmByProperty();
            // Two placeholders are filled: one with getEcpmByProperty and one with winEcpmCents.
            String url = this.winTrackingUrl.replace(StringDecryptor.decrypt(""), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecryptor.decrypt(""), String.valueOf(this.winEcpmCents));
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // The GET runs on the application context. Success goes to VolleySuccessForwarder and
            // failure to BaRequestErrorListener, each given this loader.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(url)
                    .Success(new VolleySuccessForwarder(this))
                    .Fail(new BaRequestErrorListener(this))
                    .build();
            request.request();
        }
    }

    @Override
    protected void startLossLoad() {
        if (this.lossTrackingUrl != null) {
            // Reason 1 is used when the source type of the loader in biddingLoader matches one
            // particular type. Any other type gives reason 2.
            String sourceType = this.biddingLoader.getSource().getSourceType();
            int reason = 1;
            if (!sourceType.equals(StringDecryptor.decrypt(""))) {
                reason = 2;
            }
            String sub = StringDecryptor.decrypt("");
            if (reason == 2) {
                // The hashCode switch picks a case and equals confirms it, so a colliding hash
                // with different text keeps c at 65535. That value, like any unmatched type, falls
                // to the c != 2 branch and its default sub.
                char c = 65535;
                switch (sourceType.hashCode()) {
                    case 67034:
                        if (sourceType.equals(StringDecryptor.decrypt(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecryptor.decrypt(""))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecryptor.decrypt(""))) {
                            c = 2;
                            break;
                        }
                        break;
                }
                if (c == 0) {
                    sub = StringDecryptor.decrypt("");
                } else if (c == 1) {
                    sub = StringDecryptor.decrypt("");
                } else if (c != 2) {
                    sub = StringDecryptor.decrypt("");
                } else {
                    sub = StringDecryptor.decrypt("");
                }
            }
            // Fills three placeholders in turn: the loss price in cents, the reason number and the
            // sub value.
            String lossUrl = this.lossTrackingUrl.replace(StringDecryptor.decrypt(""), String.valueOf(this.lossEcpmCents)).replace(StringDecryptor.decrypt(""), String.valueOf(reason)).replace(StringDecryptor.decrypt(""), sub);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

            // Same request as for a win, but failures go to ErrorHandler.
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(lossUrl)
                    .Success(new VolleySuccessForwarder(this))
                    .Fail(new ErrorHandler(this))
                    .build();
            request.request();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId must be numeric; otherwise Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        HashMap<String, String> hashMap = new HashMap<>();
        // The reward callback user id and extra data travel to the SDK as a two-entry map.
        hashMap.put(StringDecryptor.decrypt(""), makeRewardCallbackUserid());
        hashMap.put(StringDecryptor.decrypt(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(hashMap);
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponse(this.bidResponse);
        }
        return builder;
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    /**
     * A null map or a missing key leaves the statistics bean untouched. Any other value is stored
     * through its toString.
     */
    protected void applyPlacementRequestId(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object obj = extraInfo.get(StringDecryptor.decrypt(""));
            if (obj != null) {
                this.mStatisticsAdBean.setPlacementRequestId(obj.toString());
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Any Throwable from fetching or casting the advertiser info, ClassCastException included,
        // is printed and ends the method without setting anything.
        AdInfo info = null;
        try {
            info = (AdInfo) getAdvertisersInformation();
            if (info == null) {
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            StringDecryptor.decrypt("");
            return;
        }

        if (info.adBaseInfo == null) {
            return;
        }
        // When an app name exists, the app name, developer and package are recorded. Otherwise the
        // product name stands in as the app name.
        if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
            this.mStatisticsAdBean.setAdAppName(info.adBaseInfo.appName);
            this.mStatisticsAdBean.setAdAppDeveloperName(info.adBaseInfo.corporationName);
            this.mStatisticsAdBean.setAdAppPackageName(info.adBaseInfo.appPackageName);
        } else {
            this.mStatisticsAdBean.setAdAppName(info.adBaseInfo.productName);
        }
        // The description is recorded whenever adBaseInfo exists.
        this.mStatisticsAdBean.setAdDesc(info.adBaseInfo.adDescription);
    }
}
