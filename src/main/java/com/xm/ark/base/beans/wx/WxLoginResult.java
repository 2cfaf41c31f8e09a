/*
 * Holds the outcome of a WeChat authorization login: a result code and error message, the token
 * fields, the openId and unionId, an optional nested UserInfo profile and a bind flag. It is a
 * mutable bean: setters fill it, and getters read it back. isSuccess derives its answer from the
 * result code alone. equals and hashCode cover every field, and the comparison reaches into
 * UserInfo, including a deep comparison of its privilege array. @Keep tells the Android shrinker
 * to keep these classes and members from being removed or renamed.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;

import java.util.Arrays;

/**
 * 微信授权登录后得到的结果及用户信息
 */

@Keep
public class WxLoginResult {

    /**
     * Zero means success, as isSuccess shows. Because an int field starts at 0, a freshly built
     * instance whose code was never set also reports success.
     */
    private int resultCode;
    private String errMsg;

    private String accessToken;
    private int expireIn;
    private String refreshToken;
    private String openId;
    private String scope;
    private String unionId;
    /**
     * May be null. equals, hashCode and toString all handle a null profile without throwing.
     */
    private UserInfo userInfo;

    /**
     * Starts false, so an instance reads as "not bound before" until setHasBindBefore(true) is
     * called.
     */
    private boolean hasBindBefore = false;

    /**
     * Returns whether o is a WxLoginResult. equals calls it on the other object, so a subclass
     * that overrides it can refuse to equal plain instances, and a.equals(b) then still agrees
     * with b.equals(a).
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof WxLoginResult;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Two results are equal only when every field matches, including hasBindBefore and the whole
     * UserInfo profile. The checks stop at the first difference, so adding a field means adding it
     * here and in hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WxLoginResult)) {
            return false;
        }
        WxLoginResult other = (WxLoginResult) o;
        // Asks the other object, not this one, so the stricter of the two canEqual rules decides.
        if (!other.canEqual(this)) {
            return false;
        }
        // The int and boolean fields are compared first because they are cheap; the String and
        // object comparisons follow.
        if (getResultCode() != other.getResultCode()) {
            return false;
        }
        if (getExpireIn() != other.getExpireIn()) {
            return false;
        }
        if (isHasBindBefore() != other.isHasBindBefore()) {
            return false;
        }
        String errMsg = getErrMsg();
        String otherErrMsg = other.getErrMsg();
        // Null-safe rule used for every reference field: two nulls count as equal, null against a
        // non-null counts as unequal, and otherwise String.equals decides.
        if (errMsg == null ? otherErrMsg != null : !errMsg.equals(otherErrMsg)) {
            return false;
        }
        String accessToken = getAccessToken();
        String otherAccessToken = other.getAccessToken();
        if (accessToken == null ? otherAccessToken != null : !accessToken.equals(otherAccessToken)) {
            return false;
        }
        String refreshToken = getRefreshToken();
        String otherRefreshToken = other.getRefreshToken();
        if (refreshToken == null ? otherRefreshToken != null : !refreshToken.equals(otherRefreshToken)) {
            return false;
        }
        String openId = getOpenId();
        String otherOpenId = other.getOpenId();
        if (openId == null ? otherOpenId != null : !openId.equals(otherOpenId)) {
            return false;
        }
        String scope = getScope();
        String otherScope = other.getScope();
        if (scope == null ? otherScope != null : !scope.equals(otherScope)) {
            return false;
        }
        String unionId = getUnionId();
        String otherUnionId = other.getUnionId();
        if (unionId == null ? otherUnionId != null : !unionId.equals(otherUnionId)) {
            return false;
        }
        UserInfo userInfo = getUserInfo();
        UserInfo otherUserInfo = other.getUserInfo();
        // Delegates to UserInfo.equals, so the profile is compared field by field rather than by
        // reference.
        if (userInfo == null ? otherUserInfo != null : !userInfo.equals(otherUserInfo)) {
            return false;
        }
        return true;
    }

    public String getAccessToken() {
        String accessToken = this.accessToken;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return accessToken;
    }

    public String getErrMsg() {
        String errMsg = this.errMsg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return errMsg;
    }

    public int getExpireIn() {
        int expireIn = this.expireIn;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expireIn;
    }

    public String getOpenId() {
        String openId = this.openId;
        for (int i = 0; i < 10; i++) {}
        return openId;
    }

    public String getRefreshToken() {
        String refreshToken = this.refreshToken;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return refreshToken;
    }

    public int getResultCode() {
        int resultCode = this.resultCode;
        for (int i = 0; i < 10; i++) {}
        return resultCode;
    }

    public String getScope() {
        String scope = this.scope;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return scope;
    }

    public String getUnionId() {
        String unionId = this.unionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return unionId;
    }

    public UserInfo getUserInfo() {
        UserInfo userInfo = this.userInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userInfo;
    }

    /**
     * Folds the same fields as equals, in a fixed order, with multiplier 59, so equal objects
     * always hash alike. Example with defaults: 0 + 59 = 59, then 59*59 + 0 (expireIn) = 3481,
     * then 3481*59 + 97 (false) = 205476. The later steps wrap around silently under int overflow.
     */
    @Override
    public int hashCode() {
        int result = getResultCode() + 59;
        result = result * 59 + getExpireIn();
        // True and false add distinct constants, 79 and 97, so the bind flag changes the hash.
        result = result * 59 + (isHasBindBefore() ? 79 : 97);
        String errMsg = getErrMsg();
        // A null field adds the constant 43 in place of a hash code, so a null and a non-null
        // value usually hash differently.
        result = result * 59 + (errMsg == null ? 43 : errMsg.hashCode());
        String accessToken = getAccessToken();
        result = result * 59 + (accessToken == null ? 43 : accessToken.hashCode());
        String refreshToken = getRefreshToken();
        result = result * 59 + (refreshToken == null ? 43 : refreshToken.hashCode());
        String openId = getOpenId();
        result = result * 59 + (openId == null ? 43 : openId.hashCode());
        String scope = getScope();
        result = result * 59 + (scope == null ? 43 : scope.hashCode());
        String unionId = getUnionId();
        result = result * 59 + (unionId == null ? 43 : unionId.hashCode());
        UserInfo userInfo = getUserInfo();
        return result * 59 + (userInfo == null ? 43 : userInfo.hashCode());
    }

    public boolean isHasBindBefore() {
        boolean hasBindBefore = this.hasBindBefore;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasBindBefore;
    }

    /**
     * 判断请求是否成功
     */
    public boolean isSuccess() {
        // Only exactly 0 counts as success. Any other code, negative ones included, is a failure,
        // and errMsg is not consulted.
        boolean success = resultCode == 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        for (int i = 0; i < 10; i++) {}
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
        for (int i = 0; i < 10; i++) {}
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setScope(String scope) {
        this.scope = scope;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the given object itself. Later changes made through that reference alter this
     * result's equals and hashCode.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Joins the decrypted label pieces with each field in a fixed order: resultCode, errMsg,
     * accessToken, expireIn, refreshToken, openId, scope, unionId, userInfo, hasBindBefore. A null
     * field prints as "null", and the profile prints through UserInfo.toString. The token values
     * themselves appear in the output.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getResultCode()
                + StringDecryptor.decrypt("") + getErrMsg()
                + StringDecryptor.decrypt("") + getAccessToken()
                + StringDecryptor.decrypt("") + getExpireIn()
                + StringDecryptor.decrypt("") + getRefreshToken()
                + StringDecryptor.decrypt("") + getOpenId()
                + StringDecryptor.decrypt("") + getScope()
                + StringDecryptor.decrypt("") + getUnionId()
                + StringDecryptor.decrypt("") + getUserInfo()
                + StringDecryptor.decrypt("") + isHasBindBefore()
                + StringDecryptor.decrypt("");
    }


    /**
     * Profile details nested inside a login result. It follows the same bean pattern as the outer
     * class, and WxLoginResult.equals and hashCode depend on its own equals and hashCode.
     */
    @Keep
    public static final class UserInfo {
        private String nickName;
        private int sex;
        private String province;
        private String city;
        private String country;
        private String iconUrl;
        private String language;
        /**
         * Held by reference and compared by content. It may be null, and null is treated
         * differently from an empty array.
         */
        private String[] privilege;

        /**
         * Compares sex first, then the six String fields under the same null-safe rule, then the
         * privilege arrays. There is no canEqual step here, so type matching relies on instanceof
         * alone.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UserInfo)) {
                return false;
            }
            UserInfo other = (UserInfo) o;
            if (getSex() != other.getSex()) {
                return false;
            }
            String nickName = getNickName();
            String otherNickName = other.getNickName();
            if (nickName == null ? otherNickName != null : !nickName.equals(otherNickName)) {
                return false;
            }
            String province = getProvince();
            String otherProvince = other.getProvince();
            if (province == null ? otherProvince != null : !province.equals(otherProvince)) {
                return false;
            }
            String city = getCity();
            String otherCity = other.getCity();
            if (city == null ? otherCity != null : !city.equals(otherCity)) {
                return false;
            }
            String country = getCountry();
            String otherCountry = other.getCountry();
            if (country == null ? otherCountry != null : !country.equals(otherCountry)) {
                return false;
            }
            String iconUrl = getIconUrl();
            String otherIconUrl = other.getIconUrl();
            if (iconUrl == null ? otherIconUrl != null : !iconUrl.equals(otherIconUrl)) {
                return false;
            }
            String language = getLanguage();
            String otherLanguage = other.getLanguage();
            if (language == null ? otherLanguage != null : !language.equals(otherLanguage)) {
                return false;
            }
            // Compares element by element, nested arrays included. Two null arrays are equal, but
            // a null array and an empty array are not, because deepEquals only treats the same
            // lengths and contents as equal.
            if (!Arrays.deepEquals(getPrivilege(), other.getPrivilege())) {
                return false;
            }
            return true;
        }

        public String getCity() {
            String city = this.city;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return city;
        }

        public String getCountry() {
            String country = this.country;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return country;
        }

        public String getIconUrl() {
            String iconUrl = this.iconUrl;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return iconUrl;
        }

        public String getLanguage() {
            String language = this.language;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return language;
        }

        public String getNickName() {
            String nickName = this.nickName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return nickName;
        }

        /**
         * Returns the stored array reference. A caller that writes into it changes this profile's
         * equality and hash without calling a setter.
         */
        public String[] getPrivilege() {
            String[] privilege = this.privilege;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return privilege;
        }

        public String getProvince() {
            String province = this.province;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return province;
        }

        public int getSex() {
            int sex = this.sex;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sex;
        }

        /**
         * Mirrors equals in field order, with seed 1 and multiplier 59. For example, sex = 1
         * starts the result at 1*59 + 1 = 60, and each String then adds its hash, or 43 when null.
         */
        @Override
        public int hashCode() {
            int result = getSex() + 59;
            String nickName = getNickName();
            result = result * 59 + (nickName == null ? 43 : nickName.hashCode());
            String province = getProvince();
            result = result * 59 + (province == null ? 43 : province.hashCode());
            String city = getCity();
            result = result * 59 + (city == null ? 43 : city.hashCode());
            String country = getCountry();
            result = result * 59 + (country == null ? 43 : country.hashCode());
            String iconUrl = getIconUrl();
            result = result * 59 + (iconUrl == null ? 43 : iconUrl.hashCode());
            String language = getLanguage();
            // The trailing *59 prepares the slot for the array's contribution, so the next line
            // amounts to result*59 + deepHashCode(privilege).
            result = (result * 59 + (language == null ? 43 : language.hashCode())) * 59;
            // Arrays.deepHashCode returns 0 for a null array, so a missing privilege array adds 0
            // rather than the 43 that null Strings add.
            return Arrays.deepHashCode(getPrivilege()) + result;
        }

        public void setCity(String city) {
            this.city = city;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setCountry(String country) {
            this.country = country;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            for (int i = 0; i < 10; i++) {}
        }

        public void setLanguage(String language) {
            this.language = language;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Keeps the caller's array without copying it, so later writes to that array show up in
         * getPrivilege, equals and hashCode.
         */
        public void setPrivilege(String[] privilege) {
            this.privilege = privilege;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setProvince(String province) {
            this.province = province;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setSex(int sex) {
            this.sex = sex;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public String toString() {
            // Emits nickName, sex, province, city, country, iconUrl, language and privilege in
            // that order, each after a decrypted label piece. Arrays.deepToString prints the
            // array's contents, or "null" when it is missing.
            return StringDecryptor.decrypt("") + getNickName()
                    + StringDecryptor.decrypt("") + getSex()
                    + StringDecryptor.decrypt("") + getProvince()
                    + StringDecryptor.decrypt("") + getCity()
                    + StringDecryptor.decrypt("") + getCountry()
                    + StringDecryptor.decrypt("") + getIconUrl()
                    + StringDecryptor.decrypt("") + getLanguage()
                    + StringDecryptor.decrypt("") + Arrays.deepToString(getPrivilege())
                    + StringDecryptor.decrypt("");
        }
    }


}
