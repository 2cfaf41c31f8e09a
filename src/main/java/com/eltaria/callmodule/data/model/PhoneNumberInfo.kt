/*
 * Mutable holder for a phone number lookup result: province, city, zip code, area code and number
 * type. Every field is nullable.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep
import com.eltaria.callshow.StringDecryptor

@Keep
class PhoneNumberInfo {
    /**
     *  手机号
     */
    var phoneNumber: String? = null
    /**
     *  手机归属省份
     */
    var province: String? = null
    /**
     *  手机归属城市
     */
    var city: String? = null
    /**
     *  邮递区号
     */
    var zipCode: String? = null
    /**
     *  行政区域代码
     */
    var areaCode: String? = null
    /**
     *  号码类型
     */
    var phoneType: String? = null

    /**
     * Joins all six fields in declaration order. Each field follows a separator from
     * StringDecryptor.decrypt, and one more ends the string. Null fields print as "null".
     */
    override fun toString(): String {
        return StringDecryptor.decrypt("") + phoneNumber +
                StringDecryptor.decrypt("") + province +
                StringDecryptor.decrypt("") + city +
                StringDecryptor.decrypt("") + zipCode +
                StringDecryptor.decrypt("") + areaCode +
                StringDecryptor.decrypt("") + phoneType +
                StringDecryptor.decrypt("")
    }
}
