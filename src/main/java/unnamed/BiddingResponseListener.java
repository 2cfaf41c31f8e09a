package unnamed;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BiddingResponseListener implements Response.Listener {

    public final String requestId;
    public final BidRequest adConfig;
    public final ICommonRequestListener listener;

    public BiddingResponseListener(String requestId, BidRequest adConfig, ICommonRequestListener listener) {
        this.requestId = requestId;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object respObj) {
        JSONObject respJson = (JSONObject) respObj;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        respJson.toString();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        try {
            GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder();
            builder.setId(respJson.optString(StringDecryptor.decrypt(""), ""));
            builder.setBidid(respJson.optString(StringDecryptor.decrypt(""), ""));
            builder.setCur(respJson.optString(StringDecryptor.decrypt(""), ""));
            builder.setToken(respJson.optString(StringDecryptor.decrypt(""), ""));
            builder.setNbr(respJson.optString(StringDecryptor.decrypt(""), ""));

            JSONArray seatbidsArray = respJson.optJSONArray(StringDecryptor.decrypt(""));
            if (seatbidsArray == null || seatbidsArray.length() <= 0) {
                this.listener.onSuccess(builder.build());
            } else {
                for (int i = 0; i < seatbidsArray.length(); ++i) {
                    JSONObject seatbidObj = seatbidsArray.optJSONObject(i);
                    if (seatbidObj != null) {
                        GDTS2SBiddingBean.SeatBid.Builder sbBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                        sbBuilder.setSeat(seatbidObj.optString(StringDecryptor.decrypt(""), ""));
                        JSONArray bidArray = seatbidObj.optJSONArray(StringDecryptor.decrypt(""));
                        if (bidArray != null && bidArray.length() > 0) {
                            for (int a = 0; a < bidArray.length(); ++a) {
                                JSONObject bidObj = bidArray.optJSONObject(a);
                                if (bidObj != null) {
                                    GDTS2SBiddingBean.Bid.Builder bBuilder = GDTS2SBiddingBean.Bid.newBuilder();
                                    double bidPrice = Double.parseDouble(bidObj.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                                    bBuilder.setPrice(bidPrice);
                                    bBuilder.setLurl(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setNurl(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setId(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setImpid(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setCid(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setCrid(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setBundle(bidObj.optString(StringDecryptor.decrypt(""), ""));
                                    bBuilder.setH(bidObj.optInt(StringDecryptor.decrypt(""), this.adConfig.device.height));
                                    bBuilder.setW(bidObj.optInt(StringDecryptor.decrypt(""), this.adConfig.device.width));
                                    sbBuilder.addBid(bBuilder.build());
                                }
                            }
                        }
                        builder.addSeatbid(sbBuilder.build());
                    }
                }

                this.listener.onSuccess(builder.build());
            }
        } catch (Exception ex) {
            this.listener.onFail(ex.getMessage());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
