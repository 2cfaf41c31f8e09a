/*
 * Splash loader that renders through a SplashStyle built on the caller's banner container when one
 * is supplied, and otherwise uses the base splash rendering. It keeps at most one live
 * SplashStyle: each wrap replaces the old one and destroys it, and destroy releases the current
 * one.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdLoader extends BaseSplashLoader {

    public SplashAdLoader(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String apiPosition) {
        super(c, adSource, positionConfigItem, adListener, params, apiPosition);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroying and clearing the style here frees the container rendering, and a second
        // destroy call does nothing more.
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType s = AdSourceType.SPLASH;
        // 混淆类代码
        for (int i = 0; i < 0xA; i++) {
        }
        return s;
    }

    /**
     * Latest style made by wrapperRender; null when no container was used or after destroy.
     */
    private SplashStyle splashStyle;

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        // Without a container there is nothing for SplashStyle to render into, so the given render
        // is passed to the base wrapper.
        if (bannerContainer == null) {

            INativeAdRender rrr = super.wrapperRender(iNativeAdRender);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return rrr;
        } else {
            SplashStyle oldStyle = this.splashStyle;
            SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
            // The old style is destroyed only after its replacement exists, so the field never
            // points at a destroyed style.
            if (oldStyle != null) {
                oldStyle.destroy();
            }
            this.splashStyle = splashStyle;

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return splashStyle;
        }
    }
}
