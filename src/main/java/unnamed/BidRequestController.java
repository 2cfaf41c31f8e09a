/*
 * Builds a server-to-server bid request that describes one ad impression, the host app and the
 * device, sends it, and passes the parsed response or an error message to an
 * ICommonRequestListener. requestBid picks one of two paths from the GlobalAdConfig frequency
 * flag. One path fills a BidRequest object tree, turns it into JSON and posts it through a Volley
 * JsonObjectRequest. The other builds a GDTS2SBiddingBean protobuf Req and posts it through
 * ProtobufNetRequest. Both paths are asynchronous, and one shared instance serves all callers.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.eltaria.callshow.StringDecryptor;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The private constructor ties the single instance to the SDK's Application context, which
 * BaseNetController keeps as mContext.
 */
public final class BidRequestController extends BaseNetController {

    private BidRequestController() {
        super(AdCoreSdk.getApplication());
    }

    /**
     * JSON path of requestBid. It fills the bean tree, serializes it and enqueues a POST, then
     * returns before any reply arrives. Replies reach the listener later through
     * BiddingResponseListener or RequestErrorHandler.
     */
    private void sendBidRequest(String appId, String posId, String buyerId, String serverApi, ICommonRequestListener<GDTS2SBiddingBean.Resp> responseListener) {
        BidRequest bidRequest = new BidRequest();
        // The request id and the impression id come from two separate newSessionId calls, so each
        // request carries two fresh ids.
        bidRequest.requestId = StatisticsReporter.newSessionId();

        BidRequest.BidImpression bidImpression = new BidRequest.BidImpression();
        bidImpression.impressionId = StatisticsReporter.newSessionId();
        bidImpression.bidFloorCurrency = StringDecryptor.decrypt("");
        BidRequest.BidImpression.VideoSpec videoSpec = new BidRequest.BidImpression.VideoSpec();
        videoSpec.height = ScreenUtils.getAppScreenHeight();
        videoSpec.width = ScreenUtils.getAppScreenWidth();
        bidImpression.video = videoSpec;
        bidImpression.tagId = posId;
        // Exactly one impression is sent per request, tagged with the caller's posId.
        ArrayList<BidRequest.BidImpression> impressions = new ArrayList<>();
        impressions.add(bidImpression);
        bidRequest.impressions = (impressions);

        //app
        BidRequest.BidApp bidApp = new BidRequest.BidApp();
        bidApp.appId = appId;
        bidApp.bundle = AppUtils.getAppPackageName();
        bidApp.name = AppUtils.getAppName();
        bidRequest.app = bidApp;

        //device
        BidRequest.BidDevice bidDevice = new BidRequest.BidDevice();
        bidDevice.userAgent = Machine.getUserAgentWeb();
        bidDevice.height = ScreenUtils.getScreenHeight();
        bidDevice.width = ScreenUtils.getAppScreenWidth();
        //网络类型：   1：局域网， 2：WIFI，  4：2G，   5：3G ，  6：4G， 0:其他
        NetworkUtils.NetworkType net = NetworkUtils.getNetworkType();
        if (net == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            bidDevice.connectionType = 1;
        } else if (net == NetworkUtils.NetworkType.NETWORK_WIFI) {
            bidDevice.connectionType = 2;
        } else if (net == NetworkUtils.NetworkType.NETWORK_2G) {
            bidDevice.connectionType = 4;
        } else if (net == NetworkUtils.NetworkType.NETWORK_3G) {
            bidDevice.connectionType = 5;
        } else if (net == NetworkUtils.NetworkType.NETWORK_4G) {
            bidDevice.connectionType = 6;
        } else {
            bidDevice.connectionType = 0;
        }
        bidDevice.advertisingId = Machine.getIMEI(AdCoreSdk.getApplication());
        bidDevice.didMd5 = Md5Utils.MD5Encode(bidDevice.advertisingId);
        bidDevice.ip = serverApi;
        BidRequest.BidDevice.Geo geo = new BidRequest.BidDevice.Geo();
        geo.country = StringDecryptor.decrypt("");
        bidDevice.geo = geo;
        bidDevice.make = Build.MANUFACTURER;
        bidDevice.model = Build.MODEL;
        bidDevice.os = StringDecryptor.decrypt("");
        bidDevice.osVersion = Build.VERSION.RELEASE;
        bidDevice.deviceType = StringDecryptor.decrypt("");
        bidDevice.language = StringDecryptor.decrypt("");
        BidRequest.BidDevice.DeviceExt ext = new BidRequest.BidDevice.DeviceExt();
        // The device extension carries the OAID from the SDK's MDID info and the Android ID.
        ext.oaid = AdCoreSdk.getMdidInfo().getOaid();
        ext.androidId = NetSeverUtils.getAndroidId(AdCoreSdk.getApplication());
        bidDevice.extension = ext;
        bidRequest.device = bidDevice;

        //extension
        BidRequest.BidExtension bidExtension = new BidRequest.BidExtension();
        // buyerId goes into the extension unchanged, null included.
        bidExtension.buyerId = buyerId;
        bidRequest.extension = bidExtension;

        //api
        final String url = StringDecryptor.decrypt("");

        try {
            // fastjson turns the bean tree into a string, and org.json parses it back into the
            // JSONObject that Volley needs as the POST body. A failure here, or while building the
            // request, is caught below.
            JSONObject requestObj = new JSONObject(JSON.toJSONString(bidRequest));
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            requestObj.toString();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // The url and the built bidRequest are also handed to the response listener, and the
            // url to the error handler, so each can refer to what was sent.
            JsonObjectRequest stringRequest =
                    new JsonObjectRequest(Request.Method.POST, url, requestObj,
                            new BiddingResponseListener(url, bidRequest, responseListener),
                            new RequestErrorHandler(url, responseListener));
            // Adding the request to the shared Volley queue sends it asynchronously.
            NetWorker.getRequestQueue(AdCoreSdk.getApplication()).add(stringRequest);
        } catch (Exception e) {
            // Only failures that happen before the request is enqueued arrive here. e.getMessage()
            // may be null.
            responseListener.onFail(e.getMessage());
        }
    }

    public static BidRequestController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * When the frequency flag is on, the JSON path is used. Otherwise a protobuf request is built
     * inline. The protobuf request carries fewer fields: it has no request id, no impression id,
     * no MD5 of the device id and no ip field.
     */
    public void requestBid(String appId, String posId, String buyerId, String serverApi, ICommonRequestListener<GDTS2SBiddingBean.Resp> responseListener) {
        if (GlobalAdConfig.getInstance().isFrequencyEnabled()) {
            sendBidRequest(appId, posId, buyerId, serverApi, responseListener);
        } else {
            // Same network-to-number mapping as in sendBidRequest, for example WIFI gives 2 and
            // Ethernet gives 1.
            int connectionType;
            NetworkUtils.NetworkType net = NetworkUtils.getNetworkType();
            if (net == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectionType = 1;
            } else if (net == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectionType = 2;
            } else if (net == NetworkUtils.NetworkType.NETWORK_2G) {
                connectionType = 4;
            } else if (net == NetworkUtils.NetworkType.NETWORK_3G) {
                connectionType = 5;
            } else if (net == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6;
            } else {
                connectionType = 0;
            }
            // ext
            GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                    .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                    .build();
            // app
            GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                    .setId(ProtobufUtils.toNonNullString(appId))
                    .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                    .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
                    .build();
            // imp
            GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                    .setBidfloorcur(StringDecryptor.decrypt(""))
                    .setTagid(ProtobufUtils.toNonNullString(posId))
                    .setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build())
                    .build();
            // device
            GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                    .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                    .setH(ScreenUtils.getScreenHeight())
                    .setW(ScreenUtils.getAppScreenWidth())
                    .setConnectiontype(connectionType)
                    .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreSdk.getApplication())))
                    .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
                    .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
                    .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
                    .setOs(StringDecryptor.decrypt(""))
                    .setDevicetype(StringDecryptor.decrypt(""))
                    .setLanguage(StringDecryptor.decrypt(""))
                    .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecryptor.decrypt("")).build())
                    .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                            .setOaid(ProtobufUtils.toNonNullString(AdCoreSdk.getMdidInfo().getOaid()))
                            .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreSdk.getApplication()))).build())
                    .build();
            // request
            ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
                    .Method(Request.Method.POST)
                    .Success(bean -> {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        new JsonFormat().printToString(bean);
                        // On success the decoded Resp bean is passed to the caller as is.
                        responseListener.onSuccess(bean);
                    })
                    .Fail((e) -> responseListener.onFail(e.getMessage()))
                    .build().request();
        }
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder on the first getInstance call. This makes
     * creation lazy and guards it by class-initialization locking.
     */
    private static class InstanceHolder {
        private static final BidRequestController instance = new BidRequestController();
    }

    @Override
    protected String getFunName() {
        return null;
    }
}
