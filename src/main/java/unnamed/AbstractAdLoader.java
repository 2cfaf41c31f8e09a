/*
 * Shared base for the ad loaders. It turns a loader's price and source type into a statistics map,
 * fills the Baidu request builder with custom extensions from BidRecordManager, parses an eCPM
 * string into a cached value whose state can then be queried, routes show failures to whichever
 * listener interface is present, and copies advertiser details into mStatisticsAdBean. Subclasses
 * supply the advertiser object through fetchAdvertiserInfo, which setAdvertisersEvent reads by
 * reflection. parseEcpm and getEcpmStatus share parsedEcpm, so the status only reflects a value
 * after parseEcpm has run.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class AbstractAdLoader extends AdLoader {
    /**
     * Holds the outcome of parseEcpm. Double.MIN_VALUE means nothing has been parsed yet, -1 means
     * the input was null or empty, and -2 means parsing failed. Any other value is the parsed
     * number divided by 100.
     */
    private double parsedEcpm = Double.MIN_VALUE;

    public AbstractAdLoader(Context context,
                            AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener,
                            AdWorkerParams requestInfo,
                            String adPosition) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, adPosition);
    }

    /**
     * Returns an empty map when loader is null. Otherwise the map holds the price entry and
     * exactly one source-type code.
     */
    protected HashMap<String, Object> buildStatParams(AdLoader loader) {
        HashMap<String, Object> param = new HashMap<>();

        if (loader != null) {
            // The price is scaled by 100 and the int cast truncates it, so an eCPM of 1.239
            // becomes 123.
            param.put(StringDecryptor.decrypt(""), (int) (loader.getEcpm() * 100));
            String sourceType = loader.getSource().getSourceType();
            // The branches are tested in order and the first match wins. This maps the source type
            // to 1 to 5 or 9, and any unmatched value, including null, falls through to 10.
            if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 1);
            } else if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 2);
            } else if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 3);
            } else if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 4);
            } else if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 5);
            } else if (StringDecryptor.decrypt("").equals(sourceType)) {
                param.put(StringDecryptor.decrypt(""), 9);
            } else {
                param.put(StringDecryptor.decrypt(""), 10);
            }
        }
        return param;
    }

    /**
     * The builder is returned even when no extensions are available, so callers can go on
     * configuring it.
     */
    protected RequestParameters.Builder buildBaiduRequestParams() {
        final RequestParameters.Builder builder = new RequestParameters.Builder();

        // The lookup takes positionType and the bidding flag, so the same position can yield
        // different extensions in bidding mode.
        ArrayMap<String, String> mCustExts = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        if (mCustExts != null) {
            builder.addCustExt(StringDecryptor.decrypt(""), mCustExts.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), mCustExts.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), mCustExts.get(StringDecryptor.decrypt("")))
                    .addCustExt(StringDecryptor.decrypt(""), mCustExts.get(StringDecryptor.decrypt("")));
            // The map's toString text is recorded in the statistics bean only when the map exists.
            mStatisticsAdBean.setCsjRequestId(mCustExts.toString());
        }
        return builder;
    }


    /**
     * Maps parsedEcpm to one of three status strings. One covers empty input, one covers a value
     * that was never parsed and also depends on isBidding, and one covers every other case,
     * including a parse failure (-2) and a successful parse.
     */
    final String getEcpmStatus() {
        if (parsedEcpm == -1) {
            return StringDecryptor.decrypt("");
        }
        if (parsedEcpm == Double.MIN_VALUE) {
            return isBidding() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    /**
     * The result is both stored and returned, so a later getEcpmStatus sees the latest call's
     * outcome.
     */
    final double parseEcpm(@Nullable String ecpm) {
        if (ecpm == null || ecpm.isEmpty()) {
            return parsedEcpm = -1;
        }
        try {
            parsedEcpm = Double.parseDouble(ecpm);
            // The input is read as hundredths, so "250" becomes 2.5, while "abc" throws and yields
            // -2.
            parsedEcpm = parsedEcpm / 100;
        } catch (Exception e) {
            parsedEcpm = -2;
        }
        return parsedEcpm;
    }

    /**
     * Bidding mode is identified only by the inherited property field being 5.
     */
    final boolean isBidding() {
        return property == 5;
    }

    /**
     * Does nothing without a listener. An IAdListener2 receives the code and message wrapped in
     * ErrorInfo, while a plain IAdListener only gets the argument-less callback.
     */
    protected void notifyShowFailed(int errorCode, String msg) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        String advertiserName = null;
        String advertiserPackage = null;
        String advertiserDeveloper = null;
        String advertiserTitle = null;
        String advertiserDescription = null;

        Object advertiserInfo = null;
        try {
            // Any Throwable from the subclass is swallowed, which leaves advertiserInfo null so
            // that only nulls are written below.
            advertiserInfo = fetchAdvertiserInfo();
        } catch (Throwable throwable) {
            StringDecryptor.decrypt("");
        }

        if (advertiserInfo != null) {
            // Fields are read by name through reflection, so the subclass's object must declare
            // fields with those names.
            ReflectUtils reflectUtils = ReflectUtils.reflect(advertiserInfo);
            Object title = reflectUtils.field(StringDecryptor.decrypt("")).get();
            Object description = reflectUtils.field(StringDecryptor.decrypt("")).get();
            Object appName = reflectUtils.field(StringDecryptor.decrypt("")).get();
            Object packageName = reflectUtils.field(StringDecryptor.decrypt("")).get();
            Object publisher = reflectUtils.field(StringDecryptor.decrypt("")).get();
            Object permissionUrl = reflectUtils.field(StringDecryptor.decrypt("")).get();
            // Values that are not Strings, including null, become null rather than being
            // converted.
            advertiserDescription = description instanceof String ? (String) description : null;
            advertiserTitle = title instanceof String ? (String) title : null;
            advertiserName = appName instanceof String ? (String) appName : null;
            advertiserPackage = packageName instanceof String ? (String) packageName : null;
            advertiserDeveloper = publisher instanceof String ? (String) publisher : null;

            String ipfs = StringDecryptor.decrypt("")
                    + positionId
                    + StringDecryptor.decrypt("") + advertiserTitle
                    + StringDecryptor.decrypt("") + advertiserDescription
                    + StringDecryptor.decrypt("") + advertiserName
                    + StringDecryptor.decrypt("") + advertiserPackage
                    + StringDecryptor.decrypt("") + advertiserDeveloper
                    + StringDecryptor.decrypt("") + permissionUrl;
        }

        // These setters run on every call, whether or not advertiser info was found.
        mStatisticsAdBean.setAdAppName(advertiserName);
        mStatisticsAdBean.setAdAppDeveloperName(advertiserDeveloper);
        mStatisticsAdBean.setAdAppPackageName(advertiserPackage);
        mStatisticsAdBean.setAdDesc(advertiserDescription);
        mStatisticsAdBean.setAdTitle(advertiserTitle);
    }

    /**
     * Returns the object whose fields setAdvertisersEvent reads. It may return null or throw, and
     * either case leads to null advertiser details.
     */
    protected abstract Object fetchAdvertiserInfo() throws Throwable;
}
