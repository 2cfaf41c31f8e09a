/*
 * Turns a parsed phone number into the name of its country or region in the requested language,
 * using libphonenumber only to find the region code.
 */
package unnamed;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * 号码归属地描述。没有地区级的归属地数据时，给出号码所属国家/地区的名称（按给定语言）。
 */
public final class NumberGeocoder {

    private static NumberGeocoder instance;

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    private NumberGeocoder() {
    }

    /**
     * Single instance created on first use; synchronized so that concurrent first calls create
     * only one.
     */
    public static synchronized NumberGeocoder getInstance() {
        if (instance == null) {
            instance = new NumberGeocoder();
        }
        return instance;
    }

    /**
     * @return 归属地名称；号码无效时为空串
     */
    public String describeNumber(Phonenumber.PhoneNumber number, Locale language) {
        if (!phoneUtil.isValidNumber(number)) {
            return "";
        }
        String regionCode = phoneUtil.getRegionCodeForNumber(number);
        // Non-geographic numbers, whose region code is 001, have no country to name, so they get
        // an empty string too.
        if (regionCode == null || PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(regionCode)) {
            return "";
        }
        // A Locale built from the region code alone supplies the display name; for example, region
        // CN shown in an English locale gives China.
        return new Locale("", regionCode).getDisplayCountry(language);
    }
}
