/*
 * Singleton network controller that sends server-to-server bidding requests as protobuf POSTs and
 * hands the reply to a caller's ICommonRequestListener. requestBidding chooses between two wire
 * formats based on GlobalAdConfig's frequency flag. One is a custom BidRequest carrying request
 * id, IP, SDK token and one ad slot; the other is a plain Req carrying token and slot string. Both
 * paths use the same ProtobufNetRequest builder chain and wrap the listener in
 * ProtobufSuccessForwarder and FailListener. The request then fires asynchronously through
 * request().
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class CsjBiddingNetController extends BaseNetController {
    /**
     * Package-private so callers go through getInstance; the context is whatever application
     * AdCoreSdk holds when the holder class first loads.
     */
    CsjBiddingNetController() {
        super(AdCoreSdk.getApplication());
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE lazily and thread-safely on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final CsjBiddingNetController INSTANCE = new CsjBiddingNetController();
    }

    public static CsjBiddingNetController getInstance() {
        CsjBiddingNetController csjBiddingNetController = InstanceHolder.INSTANCE;
        for(int i=0;i<10;i++){

        }
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjBiddingNetController;
    }

    @Override
    protected String getFunName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * The slot id joins the product id, positionId and sessionId with fixed separators; string
     * concatenation turns a null positionId or sessionId into the text "null", while token and
     * clientIp are passed through toNonNullString.
     */
    public void requestBidding(String token, String positionId, String sessionId,
                               String clientIp,
                               ICommonRequestListener<CSJS2SBiddingBean.Resp> responseListener) {
        if (GlobalAdConfig.getInstance().isFrequencyEnabled()) {
            // Custom format: each call gets a fresh request id from
            // StatisticsReporter.newSessionId, so two bids for the same slot are still
            // distinguishable.
            CSJS2SBiddingCustomBean.BidRequest protoReq = CSJS2SBiddingCustomBean.BidRequest
                    .newBuilder()
                    .setRequestId(ProtobufUtils.toNonNullString(StatisticsReporter.newSessionId()))
                    .setAdxName(StringDecryptor.decrypt(""))
                    .setIp(ProtobufUtils.toNonNullString(clientIp))
                    .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                            .setId(StringDecryptor.decrypt("")
                                    + AdCoreSdk.getPrdid()
                                    + StringDecryptor.decrypt("")
                                    + positionId
                                    + StringDecryptor.decrypt("")
                                    + sessionId)
                            .build())
                    .setSdkToken(ProtobufUtils.toNonNullString(token))
                    .build();

            // The reply is parsed against BidResponse's default instance with customResponse()
            // set; success and failure both reach the same responseListener through adapter
            // objects.
            ProtobufNetRequest bidRequest = (ProtobufNetRequest) ProtobufNetRequest.
                    requestBuilder(mContext, CSJS2SBiddingCustomBean.
                    BidResponse.getDefaultInstance())
                    .customResponse()
                    .RequestProtobuf(protoReq)
                    .Url(StringDecryptor.decrypt(""))
                    .Method(Request.Method.POST)
                    .Success(new ProtobufSuccessForwarder(responseListener))
                    .Fail(new FailListener(responseListener))
                    .build();
            // request() only enqueues; this method returns before any callback runs.
            bidRequest.request();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        else{
            // Plain format: only the SDK token and the composed slot string are sent.
            CSJS2SBiddingBean.Req request = CSJS2SBiddingBean.Req.newBuilder()
                    .setToken(ProtobufUtils.toNonNullString(token))
                    .addAdsLots(StringDecryptor.decrypt("")
                            + AdCoreSdk.getPrdid()
                            + StringDecryptor.decrypt("")
                            + positionId
                            + StringDecryptor.decrypt("")
                            + sessionId).build();


            // The URL is assembled by NetSeverUtils.getUrl from the third host plus two path
            // segments; the reply is parsed as CSJS2SBiddingBean.Resp.
            ProtobufNetRequest bidRequest = (ProtobufNetRequest) ProtobufNetRequest.
                    requestBuilder(mContext, CSJS2SBiddingBean.
                            Resp.getDefaultInstance())
                    .RequestProtobuf(request)
                    .Url(NetSeverUtils.getUrl(
                            NetSeverUtils.getHost3(),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")))
                    .Method(Request.Method.POST)
                    .Success(new ProtobufSuccessForwarder(responseListener))
                    .Fail(new FailListener(responseListener))
                    .build();
            bidRequest.request();
            if ((long) (1 << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
