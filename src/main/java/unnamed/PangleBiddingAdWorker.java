/*
 * Pangle bidding worker that never loads an ad itself. startLoad records a failure and moves
 * straight on to the next source, and doShow has no effect. Its only real output is a Pangle
 * bidding token, built from the superclass's ad slot, returned by getBiddingAppId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 请求
 * <p>
 *     穿山甲 - 竞价
 */
public class PangleBiddingAdWorker extends AdBaseAdapter {

    public PangleBiddingAdWorker(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String sourceId) {
        super(context, adSource, positionItem, adListener, params, sourceId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void startLoad() {
        // Every load attempt ends at once as a failure, so the chain continues with the next
        // source.
        String message = StringDecryptor.decrypt("");
        loadFailStat(message);
        loadNext();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getBiddingAppId() {
        // Returns the SDK's bidding token, not an app id; the arguments true and 2 go straight to
        // getBiddingToken.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }
}
