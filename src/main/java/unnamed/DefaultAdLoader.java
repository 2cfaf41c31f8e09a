/*
 * A CsjAdLoaderType20 variant whose only change is setting the inherited ooOOoO0O to 45; all
 * behaviour is inherited.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class DefaultAdLoader extends CsjAdLoaderType20 {

    public DefaultAdLoader(Context context,
                           AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams requestInfo,
                           String adPosition) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, adPosition);
        // This is assigned after super returns, so it replaces any value the parent constructor
        // set.
        ooOOoO0O = 45;
    }
}
