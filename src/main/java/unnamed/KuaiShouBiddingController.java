/*
 * Sends Kuaishou server-to-server bidding requests and forwards each response or failure to the
 * caller's listener. A single shared instance is created lazily through a holder class.
 * requestBidding chooses a path from the global frequency flag: when the flag is set, it POSTs a
 * JSON body through the Volley request queue; otherwise it sends a protobuf request carrying the
 * SDK token and the position id. Both paths report through the same ICommonRequestListener type.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手bidding访问控制器
 */
public class KuaiShouBiddingController extends BaseNetController {
  /**
   * Under JVM class initialization rules, the holder creates the instance once, lazily and
   * thread-safely, on the first getInstance call.
   */
  private static class SingletonHolder {
    private static final KuaiShouBiddingController instance = new KuaiShouBiddingController();
  }

  protected KuaiShouBiddingController() {
    // Uses the application context, so the long-lived singleton holds no activity.
    super(AdCoreSdk.getApplication());
  }

  public static KuaiShouBiddingController getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  protected String getFunName() {
    return StringDecryptor.decrypt("");
  }

  @Override
  protected String getHost() {
    return NetSeverUtils.getHost3();
  }

  public final void requestBidding(String sdkToken, String posId, String requestId,
      ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
    // The flag is read on every call, so switching it changes the request format for later bids.
    if (GlobalAdConfig.getInstance().isFrequencyEnabled()){
      sendBiddingRequest(sdkToken, posId, GlobalAdConfig.getInstance().getKsMediaId(), requestId, listener);
    } else {
      // Long.parseLong below throws NumberFormatException on a null or non-numeric posId, and this
      // path has no catch for it.
      final ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest
              .requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
              .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder()
                      .setSdkToken(ProtobufUtils.toNonNullString(sdkToken))
                      .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo
                              .newBuilder()
                              .setPosId(Long.parseLong(posId))
                              .build())
                      .build())
              .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
              .Method(Request.Method.POST)
              .Success(new ProtobufSuccessForwarder(listener))
              .Fail(new FailListener(listener))
              .build();

      request.request();
    }
  }

  /**
   * 快手竞价请求-新版
   *
   * @param sdkToken 快手sdk token
   * @param posId    应用广告位标识
   */
  private void sendBiddingRequest(String sdkToken, String posId, String mediaId,String requestId,
      final ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
    // The same value serves as the request URL and is handed to both response handlers.
    final String sn = StringDecryptor.decrypt("");
    try {
      JSONObject params = new JSONObject();
      params
              .put(StringDecryptor.decrypt(""), mediaId);
      params.put(StringDecryptor.decrypt(""), requestId);
      params.put(StringDecryptor.decrypt(""), sdkToken);
      JSONArray impression = new JSONArray();
      JSONObject obj = new JSONObject();
      // The single impression entry at index 0 carries the position id and the integer 1.
      obj.put(StringDecryptor.decrypt(""), posId);
      obj.put(StringDecryptor.decrypt(""), 1);
      impression.put(0, obj);
      params.put(StringDecryptor.decrypt(""), impression);
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      params.toString();
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");

      // Both the success handler and the error handler get the URL value and the caller's
      // listener.
      JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sn, params,
          new BidResponseListener(sn, listener), new RequestErrorHandler(sn, listener));
      NetWorker.getRequestQueue(AdCoreSdk.getApplication()).add(request);
    } catch (Exception e) {
      // JSON or queueing errors reach the caller as onFail with the exception message, which may
      // be null.
      listener.onFail(e.getMessage());
    }
  }
}
