/*
 * Compares the device's Build.BRAND and Build.MANUFACTURER against string constants that
 * StringDecoder produces when the class loads. A static block fills those constants and tries to
 * load a class by a decoded name. The brand and manufacturer comparisons run only if that lookup
 * throws. isBrandMatched is the public check: it is true when the brand equals brandA or sysTagC,
 * ignoring case.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecoder;

/**
 * 设备品牌与厂商识别检查。
 */
public class DeviceBrandCheck {

    public static final String sysTagA = StringDecoder.decode("");
    public static final String sysTagB = StringDecoder.decode("");
    public static final String sysTagC = StringDecoder.decode("");
    public static final String manufacturerA;
    public static final String manufacturerB;
    public static final String brandA;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        manufacturerA = StringDecoder.decode("");
        manufacturerB = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        brandA = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Runs after brandA, manufacturerA and manufacturerB are assigned, so the comparisons in
        // the catch branch read initialized values.
        try {
            // 检查某个类是否存在
            Class.forName(StringDecoder.decode(""));
        } catch (Exception unused) {
            if (!isBrandMatched()) {
                String manufacturer = Build.MANUFACTURER;
                if (!manufacturer.equalsIgnoreCase(manufacturerA) && !manufacturer.equalsIgnoreCase(manufacturerB)) {
                    String brand = Build.BRAND;
                    if (!sysTagB.equalsIgnoreCase(brand)) {
                        sysTagA.equalsIgnoreCase(brand);
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive, so a brand that differs from brandA only in letter case still matches;
     * sysTagC is compared only when brandA does not match.
     */
    public static boolean isBrandMatched() {
        // If Build.BRAND is null, equalsIgnoreCase returns false for both constants and the method
        // returns false.
        boolean equalsIgnoreCase = brandA.equalsIgnoreCase(Build.BRAND);
        if (!equalsIgnoreCase) {
            equalsIgnoreCase = sysTagC.equalsIgnoreCase(Build.BRAND);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return equalsIgnoreCase;
    }
}
