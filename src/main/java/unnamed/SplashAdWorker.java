/*
 * Splash ad loader that reports its type as SPLASH. When the worker params supply a banner
 * container, it renders into a SplashStyle built on that container instead of using the base
 * render wrapper. It keeps the style it creates so that destroy can release it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 开屏广告加载器
 */
public class SplashAdWorker extends BaseSplashLoader {

    /**
     * Most recent style built by wrapperRender. It is null until one is built and again after
     * destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String subPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, subPositionId);
    }

    @Override
    public void destroy() {
        // Base teardown runs first, then the style held here is released.
        super.destroy();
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
        AdSourceType sourceType = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Falls back to the base wrapper when params is null or has no banner container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            INativeAdRender adRender = super.wrapperRender(render);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return adRender;
        }
        SplashStyle style = new SplashStyle(application, bannerContainer);
        // A repeat call destroys the earlier style, so only one is held at a time.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        for (int i = 0; i < 10; i++) {}
        return style;
    }
}
