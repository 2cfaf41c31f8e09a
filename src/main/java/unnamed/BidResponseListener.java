/*
 * Turns a bidding JSON response into a KuaiShouS2SBiddingBean.Resp and hands it to the stored
 * listener. Top-level fields and the fields of each entry of a bid array are read under keys
 * obtained from StringDecryptor, with defaults for absent keys, and copied into protobuf-style
 * builders. The built Resp then goes to onSuccess. Any exception thrown while parsing or building
 * goes to onFail with its message, so it never escapes onResponse.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BidResponseListener implements Response.Listener<JSONObject> {

	public final String requestId;
	public final ICommonRequestListener listener;

	public BidResponseListener(String requestId, ICommonRequestListener listener) {
		this.requestId = requestId;
		this.listener = listener;
	}

	@Override
	public final void onResponse(JSONObject response) {
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		response.toString();
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		try {
			// Missing numeric fields default to -1 and missing strings to an empty string, so an
			// absent key does not throw here. optLong also returns the default when the value
			// cannot be read as a number.
			long result = response.optLong(StringDecryptor.decrypt(""), -1);
			String errorMsg = response.optString(StringDecryptor.decrypt(""), "");
			long llsid = response.optLong(StringDecryptor.decrypt(""), -1);
			String egid = response.optString(StringDecryptor.decrypt(""), "");
			String cookie = response.optString(StringDecryptor.decrypt(""), "");
			String impAdInfo = response.optString(StringDecryptor.decrypt(""), "");
			String extra = response.optString(StringDecryptor.decrypt(""), "");
			KuaiShouS2SBiddingBean.KsOriginResponse.Builder oriRespBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
					.setResult(result)
					.setErrorMsg(errorMsg)
					.setLlsid(llsid)
					.setEgid(egid)
					.setCookie(cookie)
					.setImpAdInfo(impAdInfo)
					.setExtra(extra);
			JSONArray adBidListJSONArray = response.optJSONArray(StringDecryptor.decrypt(""));
			// A missing or empty array leaves the origin response with no bids, and null entries
			// inside the array are skipped rather than failing the whole response.
			if (adBidListJSONArray != null && adBidListJSONArray.length() > 0) {
				for (int i = 0; i < adBidListJSONArray.length(); i++) {
					JSONObject adBidsJSON = adBidListJSONArray.optJSONObject(i);
					if (adBidsJSON == null) {
						continue;
					}
					long creativeId = adBidsJSON.optLong(StringDecryptor.decrypt(""), -1);
					// The creative id defaults to -1 but both prices default to 0, so an entry
					// without prices still becomes a bid worth 0.
					long ecpm = adBidsJSON.optLong(StringDecryptor.decrypt(""), 0);
					long bidEcpm = adBidsJSON.optLong(StringDecryptor.decrypt(""), 0);
					String winNoticeUrl = adBidsJSON.optString(StringDecryptor.decrypt(""), "");
					String lossNoticeUrl = adBidsJSON.optString(StringDecryptor.decrypt(""), "");

					KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder();
					adBidsBuilder.setCreativeId(creativeId)
							.setEcpm(ecpm)
							.setBidEcpm(bidEcpm)
							.setWinNoticeUrl(winNoticeUrl)
							.setLossNoticeUrl(lossNoticeUrl);
					oriRespBuilder.addAdBids(adBidsBuilder.build());
				}
			}
			// The Resp request id is the decimal text of llsid, so an absent llsid yields the
			// string "-1".
			KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid)
					.setKsOriginResponse(oriRespBuilder.build()).build();
			listener.onSuccess(resp);
		} catch (Exception e) {
			listener.onFail(e.getMessage());
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}
}
