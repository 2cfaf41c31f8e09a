/*
 * Turns a phone number into a Chinese region description, treating the digits as a national number
 * under country code 86. It builds two PhoneNumber objects from the same digits, asks one geocoder
 * for an English description and the other for a Chinese one, then appends a decoded suffix to the
 * Chinese text when the English text equals one of three decrypted constants. The static
 * initializer sets up both geocoders and the PhoneNumberUtil once, before any call.
 */
package callshow.common.util;

import com.eltaria.callshow.StringDecryptor;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import unnamed.NumberGeocoder;
import unnamed.TextHelper;

public class PhoneNumberFormatter {

    private static NumberGeocoder englishGeocoder;
    private static NumberGeocoder chineseGeocoder;


    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        PhoneNumberUtil.getInstance();
        englishGeocoder = NumberGeocoder.getInstance();
        chineseGeocoder = NumberGeocoder.getInstance();
    }

    public static String formatPhone(String phone) {

        // Long.parseLong throws NumberFormatException for null input or text containing spaces or
        // dashes, so callers must pass plain digits.
        long pNum = Long.parseLong(phone);

        Phonenumber.PhoneNumber phoneNumberEnglish = new Phonenumber.PhoneNumber();
        phoneNumberEnglish.setCountryCode(86);
        phoneNumberEnglish.setNationalNumber(pNum);
        String valueEnglish = englishGeocoder.describeNumber(phoneNumberEnglish, Locale.ENGLISH);


        long pNum2 = Long.parseLong(phone);
        Phonenumber.PhoneNumber phoneNumberChinese = new Phonenumber.PhoneNumber();
        phoneNumberChinese.setCountryCode(86);
        phoneNumberChinese.setNationalNumber(pNum2);
        //Locale.CHINESE实际就是zh
        String valueChinese = chineseGeocoder.describeNumber(phoneNumberChinese, Locale.CHINESE);

        // 英文描述命中特定值时改写中文描述
        int hashCode = valueEnglish.hashCode();
        // The hash comparison only filters quickly and equals confirms the match, so a hash
        // collision alone never rewrites the Chinese text.
        if (hashCode == -357112885 && valueEnglish.equals(StringDecryptor.decrypt(""))) {
            valueChinese = TextHelper.appendDecoded("", TextHelper.newBuilderWith(valueChinese));
        } else if (hashCode == -128800326 && valueEnglish.equals(StringDecryptor.decrypt(""))) {
            valueChinese = TextHelper.appendDecoded("", TextHelper.newBuilderWith(valueChinese));
        } else if (hashCode == -840190066 && valueEnglish.equals(StringDecryptor.decrypt(""))) {
            valueChinese = TextHelper.appendDecoded("", TextHelper.newBuilderWith(valueChinese));
        }


        return valueChinese;
    }


}
