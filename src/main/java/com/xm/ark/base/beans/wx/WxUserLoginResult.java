/*
 * Holds one login result as plain mutable fields, filled through setters or by JSON binding and
 * read back through getters. The equals, hashCode and toString methods never touch the fields
 * directly; they go through the getters. As a result, a subclass that overrides a getter changes
 * all three. equals and hashCode cover the same twenty fields, so any two objects that equals
 * accepts also get the same hash. canEqual is the hook equals uses to keep equality symmetric
 * across subclasses. toString concatenates every field in a fixed order, with each value placed
 * between strings returned by StringDecryptor.decrypt.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members. This lets reflection-based JSON binding still match fields and accessors by their
 * declared names.
 */
@Keep
public class WxUserLoginResult {
    /**
     * Every field starts at its Java default (false, 0 or null) until a setter or the JSON binder
     * fills it. No field is validated, trimmed or normalized anywhere in this class.
     */
    private boolean bindWeixinFlag;
    private int sex;
    /**
     * ctime and currentTimeStamp are longs, and hashCode folds each one to an int by XORing its
     * high and low 32-bit halves. Two values whose halves are merely swapped therefore hash the
     * same.
     */
    private long ctime;
    private long currentTimeStamp;
    private boolean bindAliFlag;
    private int mustangUserNum;
    private String userId;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    private String weixinOpenId;
    private String weixinUnionId;
    private String aliUserId;
    /**
     * Pins the JSON key to currentIp, which is also the field name. Renaming the field later
     * leaves the key on the wire unchanged.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * As with currentIp, the key currentCity is fixed here, independent of the Java field name.
     */
    @JSONField(name = "currentCity")
    private String currentCity;

    /**
     * Reports whether other is of a type that may equal this class. equals calls it on the other
     * object, so a subclass can override it to refuse equality with plain instances in both
     * directions.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof WxUserLoginResult;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns true only when all twenty fields match: booleans, ints and longs by ==, and strings
     * by String.equals, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same reference is equal to itself with no field reads at all.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing, and
        // objects of unrelated types stop here.
        if (!(o instanceof WxUserLoginResult)) return false;
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // canEqual is asked of the other side, not this one. If b is a subclass whose canEqual
        // rejects this class, then a.equals(b) is false. b.equals(a) is false too, because a plain
        // instance fails b's own check.
        if (!other.canEqual((Object) this)) return false;
        // The six primitive fields are compared first, so a mismatch there returns before any
        // string comparison runs.
        if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) return false;
        if (this.getSex() != other.getSex()) return false;
        if (this.getCtime() != other.getCtime()) return false;
        if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) return false;
        if (this.isBindAliFlag() != other.isBindAliFlag()) return false;
        if (this.getMustangUserNum() != other.getMustangUserNum()) return false;
        // Every string field follows this same two-step pattern: read both getters, then compare
        // with null safety. For example, null against null passes, null against "a" fails, and "a"
        // against "a" passes.
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        if (this$weixinName == null ? other$weixinName != null : !this$weixinName.equals(other$weixinName))
            return false;
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        if (this$headImgUrl == null ? other$headImgUrl != null : !this$headImgUrl.equals(other$headImgUrl))
            return false;
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        if (this$winningIdea == null ? other$winningIdea != null : !this$winningIdea.equals(other$winningIdea))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName))
            return false;
        // accessToken takes part in equality like any other field, so two results that differ only
        // by token are unequal.
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId))
            return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId))
            return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        if (this$weixinOpenId == null ? other$weixinOpenId != null : !this$weixinOpenId.equals(other$weixinOpenId))
            return false;
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        if (this$weixinUnionId == null ? other$weixinUnionId != null : !this$weixinUnionId.equals(other$weixinUnionId))
            return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        if (this$aliUserId == null ? other$aliUserId != null : !this$aliUserId.equals(other$aliUserId))
            return false;
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        if (this$currentIp == null ? other$currentIp != null : !this$currentIp.equals(other$currentIp))
            return false;
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        if (this$currentCity == null ? other$currentCity != null : !this$currentCity.equals(other$currentCity))
            return false;
        // Reached only after every one of the twenty fields has matched.
        return true;
    }

    /**
     * Folds each field into result, multiplying by 59 before adding, in the same field order that
     * equals checks. Because both methods cover exactly the same fields, equal objects always
     * produce equal hashes.
     */
    @Override
    public int hashCode() {
        // The int arithmetic wraps silently once result exceeds Integer.MAX_VALUE. That wrap is
        // part of the hash and is not an error.
        final int PRIME = 59;
        int result = 1;
        // true and false map to the distinct constants 79 and 97. For example, starting from 1
        // with the flag true gives 1*59+79 = 138, and with it false gives 1*59+97 = 156.
        result = result * PRIME + (this.isBindWeixinFlag() ? 79 : 97);
        // sex is added as is, and negative values are accepted. Continuing the example, result 138
        // with sex 2 becomes 138*59+2 = 8144.
        result = result * PRIME + this.getSex();
        final long $ctime = this.getCtime();
        // The long is folded to int by XORing its high 32 bits into the low ones. For example,
        // ctime 0x100000005 has high half 1 and low half 5, so it contributes 1^5 = 4.
        result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * PRIME + (int) ($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * PRIME + (this.isBindAliFlag() ? 79 : 97);
        result = result * PRIME + this.getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null field contributes 43. A string whose own hashCode is 43, such as "+", gives the
        // same contribution, yet equals still tells the two apart.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * PRIME + ($weixinName == null ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * PRIME + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * PRIME + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * PRIME + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * PRIME + ($currentIp == null ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * PRIME + ($currentCity == null ? 43 : $currentCity.hashCode());
        // The final value depends on the order of the steps above. Reordering them changes every
        // hash but not equality, so the two methods stay consistent as long as they cover the same
        // fields.
        return result;
    }

    /**
     * The getters return the stored field unchanged. equals, hashCode and toString all read
     * through them, so any getter override in a subclass flows into comparison, hashing and
     * printing.
     */
    public boolean isBindWeixinFlag() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.bindWeixinFlag;
    }

    public int getSex() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.sex;
    }

    public long getCtime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.ctime;
    }

    public long getCurrentTimeStamp() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.currentTimeStamp;
    }

    public boolean isBindAliFlag() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.bindAliFlag;
    }

    public int getMustangUserNum() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.mustangUserNum;
    }

    public String getUserId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.userId;
    }

    public String getWeixinName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.weixinName;
    }

    public String getHeadImgUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.headImgUrl;
    }

    public String getWinningIdea() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.winningIdea;
    }

    public String getUserName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.userName;
    }

    public String getAccessToken() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.accessToken;
    }

    public String getDeviceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.deviceId;
    }

    public String getPrdId() {
        for (int i = 0; i < 10; i++) {
            ;
        }
        return this.prdId;
    }

    public String getPhoneNumber() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.phoneNumber;
    }

    public String getWeixinOpenId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.weixinOpenId;
    }

    public String getWeixinUnionId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.weixinUnionId;
    }

    public String getAliUserId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.aliUserId;
    }

    public String getCurrentIp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.currentIp;
    }

    public String getCurrentCity() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.currentCity;
    }

    /**
     * The setters store the argument exactly as given. Null, zero and negative values pass through
     * unchecked, and equals later compares them as stored.
     */
    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSex(int sex) {
        this.sex = sex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The token is kept as an ordinary string. It is compared by equals, hashed by hashCode and
     * printed in full by toString.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * phoneNumber is stored as given; no format check is made. Like the token, it appears in the
     * toString output.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Emits the fields in an order that differs from their declaration order: userId first, then
     * bindWeixinFlag, and currentCity last. Each value sits between two decrypt results, including
     * one after the last field.
     */
    @Override
    public String toString() {
        // Through string concatenation, a null field prints as null, booleans print as true or
        // false, and ints and longs print as decimal numbers. The ctime and currentTimeStamp longs
        // appear as raw numbers, not as formatted times.
        return StringDecryptor.decrypt("")
                + getUserId()
                + StringDecryptor.decrypt("")
                + isBindWeixinFlag()
                + StringDecryptor.decrypt("")
                + getWeixinName()
                + StringDecryptor.decrypt("")
                + getHeadImgUrl()
                + StringDecryptor.decrypt("")
                + getWinningIdea()
                + StringDecryptor.decrypt("")
                + getUserName()
                + StringDecryptor.decrypt("")
                + getAccessToken()
                + StringDecryptor.decrypt("")
                + getDeviceId()
                + StringDecryptor.decrypt("")
                + getPrdId()
                + StringDecryptor.decrypt("")
                + getPhoneNumber()
                + StringDecryptor.decrypt("")
                + getSex()
                + StringDecryptor.decrypt("")
                + getCtime()
                + StringDecryptor.decrypt("")
                + getWeixinOpenId()
                + StringDecryptor.decrypt("")
                + getWeixinUnionId()
                + StringDecryptor.decrypt("")
                + getCurrentTimeStamp()
                + StringDecryptor.decrypt("")
                + getAliUserId()
                + StringDecryptor.decrypt("")
                + isBindAliFlag()
                + StringDecryptor.decrypt("")
                + getMustangUserNum()
                + StringDecryptor.decrypt("")
                + getCurrentIp()
                + StringDecryptor.decrypt("")
                + getCurrentCity()
                + StringDecryptor.decrypt("");
    }
}
