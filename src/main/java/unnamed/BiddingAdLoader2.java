/*
 * An abstract bidding ad loader that adds client-side (c2s) and server-to-server (s2s) bidding on
 * top of BiddingAdLoader. When property is 5 and the global bid type is 1, loadAfterInit first
 * gets a buyer id from the GDT SDK and asks BidRequestController for a bid. Only a priced first
 * bid is passed to handleS2sPrice; any other outcome posts a load failure to the UI thread. Other
 * paths clear s2sBidId and s2sPrice and call startLoad directly. After the auction, startWinLoad
 * and startLossLoad fill placeholders in winTrackingUrl or lossTrackingUrl and send GET requests,
 * while c2s results go to the subclass hooks reportBiddingLoss and onBiddingWin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.AdRenderDelegate;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderDelegate;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMapper;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader2 extends BiddingAdLoader {

    /**
     * Tokens looked up in the tracking URLs. Replacement runs in the order index, source, price:
     * indexPlaceholder gets the price in cents, sourcePlaceholder gets the source value, and
     * pricePlaceholder gets the third argument of replacePlaceholdersAndRequest.
     */
    private static final String indexPlaceholder = com.eltaria.callshow.StringDecryptor.decrypt("");
    private static final String sourcePlaceholder = com.eltaria.callshow.StringDecryptor.decrypt("");
    private static final String pricePlaceholder = com.eltaria.callshow.StringDecryptor.decrypt("");

    /**
     * Read once when the loader is built, so later changes to GlobalAdConfig are not seen. The
     * value 1 means s2s in isBiddingModeS2s and loadAfterInit; any other value takes the c2s or
     * direct-load path.
     */
    protected final int biddingType = GlobalAdConfig.getInstance().getBidType();
    /**
     * A weak reference, so the loader does not keep an Activity alive; getActivity fills it again
     * once it has been cleared.
     */
    protected WeakReference<Activity> activityRef;

    public BiddingAdLoader2(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkParams, String sceneDefaultConfig) {
        super(context, adsource, positionConfigItem, iAdListener, adWorkParams, sceneDefaultConfig);
        // Resolves and caches an Activity during construction and discards the return value, so
        // isSupportCache can find one later.
        getActivity();
    }

    /**
     * 竞价模式下的价格输了，上报竞败
     */
    @Override
    protected void biddingECPMLoss(AdLoader iAdLoader) {
        // The base class handling runs first. The extra report below is sent only in bidding mode
        // that is not s2s, because s2s losses go out through startLossLoad and the loss URL.
        super.biddingECPMLoss(iAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner's source type is reduced to one of two labels: one for a single matching
            // type and another for every other type. The label and lossEcpmCents are passed to
            // reportBiddingLoss as winSource and winEcpm.
            String sourceType = iAdLoader.getSource().getSourceType();
            if (sourceType.equals(com.eltaria.callshow.StringDecryptor.decrypt(""))) {
                sourceType = com.eltaria.callshow.StringDecryptor.decrypt("");
            } else {
                sourceType = com.eltaria.callshow.StringDecryptor.decrypt("");
            }
            reportBiddingLoss(sourceType, lossEcpmCents);
        }
    }

    /**
     * 失败回调
     */
    protected abstract void reportBiddingLoss(String winSource, int winEcpm);

    /**
     * 竞价模式下的价格赢了
     */
    @Override
    protected void biddingECPMWin(AdLoader iAdLoader) {
        // Only c2s bidding calls onBiddingWin; s2s wins are reported through startWinLoad instead.
        super.biddingECPMWin(iAdLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    protected abstract void onBiddingWin();

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The source type is resolved by AdSourceTypeMapper from this loader instead of being
        // fixed in this class.
        return AdSourceTypeMapper.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingType == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when an Activity can be resolved. getActivity already falls back
        // to the top Activity, so false means neither the context nor the activity stack gave one.
        Activity act = getActivity();
        if (act == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Only property 5 with bid type 1 runs an s2s auction before loading. Property 5 with any
        // other bid type, and every other property, clears the s2s fields and loads at once.
        if (property == 5) {
            if (biddingType == 1) {
                //s2s 竞价需要 gdt 的 buyerId
                Map<String, Object> extParams = new HashMap<>();
                // The buyer id is requested with an empty parameter map. If it comes back empty,
                // no bid can be made, so the failure is logged, loadNext moves on to the next
                // loader, and the method returns without a bid request.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(extParams);
                if (TextUtils.isEmpty(token)) {
                    //token为空，无法请求s2s竞价
                    loadFailStat(com.eltaria.callshow.StringDecryptor.decrypt(""));
                    loadNext();
                    return;
                }
                /** {gdt的 appid}*/
                String appId = ((GDTSource) getSource()).getAppId();
                /** 广告位 ID*/
                String testPid = positionId;
                /**参与竞价的 Token*/
                String tokenId = token;
                // Sends the app id, position id, buyer id and ip. The callback's thread is not
                // fixed here, so every result is posted to the UI thread before the loader state
                // is touched.
                BidRequestController.getInstance().requestBid(appId, testPid, tokenId, ip,
                        new ICommonRequestListener<GDTS2SBiddingBean.Resp>() {
                            // Posts a LoadFailTask for this loader to the UI thread with the
                            // reason code and description.
                            private void reportFail(String reason, String desc) {
                                ThreadUtils.runInUIThread(new LoadFailTask(BiddingAdLoader2.this, reason, desc));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onFail(String fail) {
                                // A failed request is reported with code 510 and the failure text
                                // from the listener.
                                reportFail(String.valueOf(510), fail);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onSuccess(GDTS2SBiddingBean.Resp data) {
                                //在主线程解析竞价结果
                                ThreadUtils.runInUIThread(() -> {
                                    String token = data.getToken();
                                    String bidid = token;
                                    List<GDTS2SBiddingBean.SeatBid> seatbidList = data.getSeatbidList();
                                    boolean isLose = false;
                                    //价格
                                    Double price = null;
                                    //获胜：第一个席位的第一个出价带有价格
                                    if (!seatbidList.isEmpty()) {
                                        List<GDTS2SBiddingBean.Bid> bidListGDTS2SBiddingBeans = seatbidList.get(0).getBidList();
                                        if (!bidListGDTS2SBiddingBeans.isEmpty()) {
                                            GDTS2SBiddingBean.Bid bid = bidListGDTS2SBiddingBeans.get(0);
                                            if (String.valueOf(bid.getPrice()) != null) {
                                                // Any exception from reading the bid or from
                                                // handleS2sPrice marks the bid as lost, and control
                                                // falls through to the failure report below.
                                                try {
                                                    price = bid.getPrice() / 100d;
                                                    //获胜了 取出nurl和lurl
                                                    String nurl = bid.getNurl();
                                                    String lurl = bid.getLurl();
                                                    handleS2sPrice(bidid, price, nurl, lurl);
                                                } catch (Exception e) {
                                                    //处理出错，属于未竞胜
                                                    isLose = true;
                                                }
                                                if (!isLose) {
                                                    if (Build.BRAND.equals("")
                                                            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                        System.out.println("code to eat roast chicken");
                                                    }
                                                    // A handled winning bid returns here, so the failure
                                                    // report is never sent for it.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // Reached when the seat list or bid list is empty, or when
                                    // handling the bid threw. The default code is 512.
                                    isLose = true;
                                    //根据 nbr 解析未竞胜原因
                                    String code = String.valueOf(512);
                                    String desc = com.eltaria.callshow.StringDecryptor.decrypt("");
                                    // A non-empty nbr replaces the default code. When it matches
                                    // one of the fixed values, extra text is appended to the
                                    // description; an unmatched nbr keeps the default description.
                                    if (isLose && !TextUtils.isEmpty(data.getNbr())) {
                                        code = data.getNbr();
                                        if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        } else if (com.eltaria.callshow.StringDecryptor.decrypt("").equals(code)) {
                                            desc = TextHelper.appendDecoded("", TextHelper.newBuilderWith(desc));
                                        }
                                    }
                                    // The failure is reported with either the nbr code or 512,
                                    // together with the chosen description.
                                    reportFail(code, desc);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                });
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                for (int i = 0; i < 10; i++) {}
                            }
                        });
            } else {
                //相当于是c2s
                s2sBidId = null;
                s2sPrice = null;
                startLoad();
            }
        } else {
            //直接加载广告
            s2sBidId = null;
            s2sPrice = null;
            startLoad();
        }
    }

    /**
     * 获取 activity 实例
     */
    protected Activity getActivity() {
        // Returns the cached Activity while it is still alive. Otherwise it resolves one from the
        // context and then from the top of the stack. The result may be null; a reference to null
        // is then stored, and the lookup runs again on the next call.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference(activity);
        return activityRef.get();
    }

    /**
     * 将竞败上报地址中的占位符替换成价格和来源标识，再发起请求上报
     *
     * @param targetPrice  替换来源占位符的值
     * @param winCents     替换价格占位符的价格，为 0 时替换为空
     * @param againstIndex 替换第三个占位符的值
     */
    protected void replacePlaceholdersAndRequest(String targetPrice, int winCents, int againstIndex) {
        // Runs only with a loss URL, property 5 and bid type 1. For example, winCents 0 becomes ""
        // and 250 becomes "250". The field is overwritten with the filled URL, so later calls find
        // no placeholders left to replace.
        if (lossTrackingUrl != null && property == 5) {
            if (biddingType == 1) {
                String index = String.valueOf(winCents);
                if (winCents == 0) {
                    index = "";
                }
                lossTrackingUrl = lossTrackingUrl.replace(indexPlaceholder, index).replace(sourcePlaceholder, targetPrice).replace(pricePlaceholder, String.valueOf(againstIndex));
                com.eltaria.callshow.StringDecryptor.decrypt("");
                com.eltaria.callshow.StringDecryptor.decrypt("");
                // A GET request on the application context. The success and failure listeners both
                // receive this loader.
                GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(lossTrackingUrl)
                        .Success(new LossReportSuccessListener(this))
                        .Fail(new ErrorLogListener(this))
                        .build();

                request.request();
            }
        }
    }

    /**
     * 将placementRequestId从map中取出,赋值给统计模型
     */
    protected void applyPlacementRequestId(Map<String, Object> map) {
        // A null map is ignored, and only a String value is copied into the statistics bean.
        if (map != null) {
            Object rawId = map.get(com.eltaria.callshow.StringDecryptor.decrypt(""));
            if (rawId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) rawId);
            }
        }
    }

    /**
     * 通知对应的渠道已经竞胜
     */
    @Override
    protected void startWinLoad() {
        // Only the index placeholder is filled here, with winEcpmCents or with "" when it is 0,
        // and the field keeps the filled URL.
        if (winTrackingUrl != null && property == 5) {
            if (biddingType == 1) {
                winTrackingUrl = winTrackingUrl.replace(indexPlaceholder, winEcpmCents == 0 ? "" : String.valueOf(winEcpmCents));
                GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(winTrackingUrl)
                        .Success(new WinReportSuccessListener(this))
                        .Fail(new ErrorLogListener(this))
                        .build();

                request.request();
            }
        }
    }

    /**
     * 通知对应的渠道已竞败
     */
    @Override
    protected void startLossLoad() {
        // The source value is the MD5 of the bidding loader's source type, the price is
        // lossEcpmCents, and the third placeholder always gets 1.
        replacePlaceholdersAndRequest(Md5Utils.MD5Encode(biddingLoader.getSource().getSourceType()), lossEcpmCents, 1);
    }

    /**
     * 通知广告展示失败
     */
    protected void notifyShowFailed(int code, String msg) {
        // An IAdListener2 receives the code and message as an ErrorInfo; a plain listener receives
        // only the no-argument callback. With no listener, nothing happens.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                //显示失败
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
    /**
     * 填充平台价格
     */
    protected void applyEcpmPrice(int platformEcpm, String price) {
        // Property 5 with s2s uses s2sPrice, which is already in yuan, and only if an auction set
        // it. In c2s mode platformEcpm is in cents and -1 means no price: for example, 320 becomes
        // 3.2. Any other property parses the price string, and an unparseable or null string
        // leaves the price unchanged.
        if (property == 5) {
            if (biddingType == 1) {
                //s2s 使用竞价返回的价格
                if (s2sPrice != null) {
                    setCurADSourceEcpmPrice(s2sPrice);
                }
            } else {
                if (platformEcpm != -1) {
                    //价格单位为分
                    setCurADSourceEcpmPrice((double) platformEcpm / 100);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(price));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从广告主信息中取出应用信息，写入统计数据
     */
    @Override
    protected void setAdvertisersEvent() {
        // Three top-level fields and two fields from a nested JSON string are collected into obj.
        // Any failure, such as a failed cast or bad nested JSON, is caught. The finally block
        // still copies whatever obj holds, so fields missing from it become null in the bean.
        JSONObject obj = null;
        try {
            JSONObject info = (JSONObject) getAdvertisersInformation();
            if (info != null) {
                obj = new JSONObject();

                obj.put(com.eltaria.callshow.StringDecryptor.decrypt(""), info.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                obj.put(com.eltaria.callshow.StringDecryptor.decrypt(""), info.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                obj.put(com.eltaria.callshow.StringDecryptor.decrypt(""), info.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                // The nested value is parsed as JSON. If it is not valid JSON, the exception is
                // caught below, and obj keeps only the three fields already put.
                JSONObject appInfo = new JSONObject(info.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), com.eltaria.callshow.StringDecryptor.decrypt("")));
                obj.put(com.eltaria.callshow.StringDecryptor.decrypt(""), appInfo.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                obj.put(com.eltaria.callshow.StringDecryptor.decrypt(""), appInfo.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
            }
            if (AdCoreSdk.isDebug()) {
                com.eltaria.callshow.StringDecryptor.decrypt("");
                if (obj != null) {
                    obj.toString();
                } else {
                    com.eltaria.callshow.StringDecryptor.decrypt("");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.eltaria.callshow.StringDecryptor.decrypt("");
        } finally {
            // Runs even after an exception; nothing is written when no advertiser info was
            // present.
            if (obj != null) {
                mStatisticsAdBean.setAdAppName(obj.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(obj.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdAppPackageName(obj.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdDesc(obj.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
                mStatisticsAdBean.setAdTitle(obj.optString(com.eltaria.callshow.StringDecryptor.decrypt(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Both render types are wrapped in delegates before use; the delegates get the original
        // render.
        return new AdRenderDelegate(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderDelegate(render);
    }
}
