/*
 * Base class for loaders that take part in server-to-server bidding; subclasses provide startLoad,
 * startWinLoad and startLossLoad. startLoadFlow starts the timer and then calls startLoad.
 * handleS2sPrice stores the returned bid id, price and tracking URLs, resets the load timeout and
 * signals that a price was received. When the auction result arrives and the loader is in bidding
 * mode, the win and loss handlers swap load-mode flags 4 and 8 and compute a price in cents. They
 * then call the matching subclass hook and report the price only when the relevant tracking URL
 * was supplied.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StatisticsReporter;

/**
 * 参与竞价的抽象类
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set in biddingECPMLoss to the loader that won against this one.
     */
    protected AdLoader biddingLoader;
    /**
     * Set in biddingECPMWin to the loader passed in with the win notice.
     */
    protected AdLoader winnerLoader;

    /**
     * Bid id, price and tracking URLs are all written together by handleS2sPrice; the URLs decide
     * whether win or loss reporting happens.
     */
    protected Double s2sPrice;
    protected String winTrackingUrl;
    protected String lossTrackingUrl;
    protected String s2sBidId;
    /**
     * Win and loss prices in whole cents, computed just before startWinLoad or startLossLoad, so
     * subclasses can read them in those hooks.
     */
    protected int winEcpmCents;
    protected int lossEcpmCents;

    public BiddingAdLoader(final Context context,
                      AdSource source,
                      PositionConfigBean.PositionConfigItem positionItem,
                      IAdListener listener, AdWorkerParams adWorkerParams,
                      String sessionId) {
        super(context, source, positionItem, listener, adWorkerParams, sessionId);
    }

    protected void startLoadFlow() {
        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // The timer starts before startLoad so the measured time covers the subclass's whole load.
        startCountTime();
        startLoad();
    }

    protected abstract void startLoad();

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * 接收到ECPM竞败
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);

        if (!isBiddingMode()) {
            return;
        }

        // Flags 8 and 4 are kept mutually exclusive: a loss sets 8 and clears 4, and a win does
        // the reverse.
        addLoadMode(8);
        removeLoadMode(4);

        this.biddingLoader = winLoader;

        double price = winLoader.getEcpmByProperty();
        BigDecimal adbid = GlobalAdConfig.getInstance().getLossPrice();
        // Loss price = (winner eCPM + configured loss offset) × 100, truncated toward zero; for
        // example a winner at 1.234 with offset 0.01 gives 124.4 and then 124 cents.
        double value = BigDecimal.valueOf(price).add(adbid)
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.DOWN).intValue();
        lossEcpmCents = (int) value;

        StringDecryptor.decrypt("");
        biddingLoader.getEcpmByProperty();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");


        // Called after lossEcpmCents is set so the subclass can use the computed loss price.
        startLossLoad();

        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // The load failure is recorded only when the global config does not ask for the ad to be
        // skipped.
        if (GlobalAdConfig.getInstance().shouldSkipAd()) {
        } else {
            loadFailStat(StringDecryptor.decrypt(""));
        }

        // Reporting needs a loss tracking URL from handleS2sPrice; without one, no loss price is
        // reported.
        if (!TextUtils.isEmpty(lossTrackingUrl)) {

            StatisticsReporter.reportSourceRequest(mStatisticsAdBean, false, lossEcpmCents);
        }
    }


    /**
     * 接收到ECPM竞价胜利
     */
    @Override
    protected void biddingECPMWin(AdLoader winLoader) {
        super.biddingECPMWin(winLoader);
        if (!isBiddingMode()) {
            return;
        }

        addLoadMode(4);
        removeLoadMode(8);

        this.winnerLoader = winLoader;

        BigDecimal adbid = GlobalAdConfig.getInstance().getWinPrice();

        // Math.random() lies in [0, 1), so this yields a whole number from 1 to 5, later used as a
        // 0.01–0.05 reduction.
        double decimal = Math.floor(Math.random() * 5 + 1);
        // winnerLoader was just assigned from winLoader; if that is null, this loader's own eCPM
        // is used as the winner price.
        double winLoaderECPM = winnerLoader != null ? winnerLoader.getEcpmByProperty() : getEcpmByProperty();
        // The win price is the lower of (own eCPM minus the random 0.01–0.05) and (win offset plus
        // winner eCPM). Own 2.00 with 3 gives 1.97, and offset 0.10 plus winner 2.00 gives 2.10,
        // so 1.97 is chosen, which becomes 197 cents after truncation.
        double decimal2 = Math.min(getEcpmByProperty() - decimal * 0.01, adbid.doubleValue() + winLoaderECPM);
        double value = BigDecimal.valueOf(decimal2)
                .multiply(BigDecimal.valueOf(100)).intValue();
        // Clamped so a very low eCPM never yields a negative cent price.
        winEcpmCents = Math.max(0, (int) value);

        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        startWinLoad();

        StringDecryptor.decrypt("");
        getSource().getSourceType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // The win price is reported only when handleS2sPrice supplied a non-empty win tracking
        // URL.
        if (TextUtils.isEmpty(winTrackingUrl)) {

        } else {

            StatisticsReporter.reportSourceRequest(mStatisticsAdBean, true, winEcpmCents);
        }
    }

    protected abstract void startWinLoad();

    protected abstract void startLossLoad();

    /**
     * Records the server bid on this loader before anything reads it. The price becomes the
     * current source eCPM, the load timeout is restarted and the price time is sampled before
     * biddingS2SGetPriceSuccess is signalled.
     */
    protected void handleS2sPrice(String bidId,
            Double ecpm,
            String winTrackingUrl,
            String lossTrackingUrl) {
        this.s2sBidId = bidId;
        this.s2sPrice = ecpm;
        this.winTrackingUrl = winTrackingUrl;
        this.lossTrackingUrl = lossTrackingUrl;

        setCurADSourceEcpmPrice(ecpm);
        // 重置加载超时
        resetLoadAdTimeOutHandler();

        // 采样时间
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String summary = StringDecryptor.decrypt("")
                + getSource().getSourceType()
                + StringDecryptor.decrypt("")
                + positionId
                + StringDecryptor.decrypt("")
                + ecpm;

        biddingS2SGetPriceSuccess();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
