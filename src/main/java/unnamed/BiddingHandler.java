/*
 * Dispatcher that, for loaders of position type 4 or 6, hands the loader's eCPM to ArpuTracker for
 * conversion. A PriceCallback carries the loader and the result callback through that conversion.
 * A null loader, or any other type, returns without ever invoking the callback. It reports ad type
 * 7, and addCallback stores nothing.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class BiddingHandler implements AdDispatcher {

    private static final String configKey = StringDecryptor.decrypt("");

    @Override
    public void loadAd(AdLoader adLoader, AdDispatcher.ResultCallback callback) {
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6
                || positionType == 4) {
            ArpuTracker.getInstance().convertEcpm(adLoader.getEcpm(), new PriceCallback(adLoader, callback));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 7;
    }


    @Override
    public void addCallback(AdDispatcher.ResultCallback callback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
