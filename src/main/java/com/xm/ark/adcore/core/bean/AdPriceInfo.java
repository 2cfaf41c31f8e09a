/*
 * Mutable value holder for one ad's price record: ad type, ad position id, price, source platform
 * and expiry time, each with its own setter and getter. equals and hashCode both read the fields
 * through the getters and cover the same five fields, so records that compare equal also hash the
 * same and can serve as map keys or set members. Because every field stays settable, changing one
 * after the record is placed in a hash-based collection changes its hash and the collection can no
 * longer find it.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

/**
 * 广告价格数据
 */
public class AdPriceInfo {

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 广告位
     */
    private String adId;

    /**
     * 广告价格
     */
    private double price;

    /**
     * 广告平台
     */
    private String adSource;

    /**
     * 过期时间
     */
    private long expireTime;

    /**
     * 过期时间
     *
     * @return
     */
    public long getExpireTime() {
        // The stored timestamp is returned as given to setExpireTime, in whatever unit the caller
        // used, and deciding whether it has passed is left to callers.
        long expireTime = this.expireTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expireTime;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check returns early, and the instanceof check also rejects null, so
        // equals(null) returns false; subclasses pass the type check too.
        if (o == this) return true;
        if (!(o instanceof AdPriceInfo)) return false;
        final AdPriceInfo other = (AdPriceInfo) o;
        Objects.requireNonNull(other);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
        // doubleToLongBits bits used in hashCode. For example, two records with price NaN are
        // equal here even though NaN == NaN is false.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getExpireTime() != other.getExpireTime()) return false;
        final Object this$adType = this.getAdType();
        final Object other$adType = other.getAdType();
        // This is a null-safe comparison: two null ad types are equal, while one null and one
        // non-null are not; adId and adSource below follow the same pattern.
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType))
            return false;
        final Object this$adId = this.getAdId();
        final Object other$adId = other.getAdId();
        if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
        final Object this$adSource = this.getAdSource();
        final Object other$adSource = other.getAdSource();
        if (this$adSource == null ? other$adSource != null : !this$adSource.equals(other$adSource))
            return false;
        return true;
    }

    public void setAdType(String adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setPrice(double price) {
        this.price = price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdId() {
        String adId = this.adId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adId;
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public double getPrice() {
        double price = this.price;
        for (int i = 0; i < 10; i++) {}
        return price;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdId(String adId) {
        this.adId = adId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdType() {
        String adType = this.adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    @Override
    public String toString() {
        // Fixed labels are joined with the five getter values in the order type, id, price,
        // source, expiry; string concatenation renders null fields as "null".
        return StringDecryptor.decrypt("") + getAdType() + StringDecryptor.decrypt("") + getAdId() + StringDecryptor.decrypt("") + getPrice()
                + StringDecryptor.decrypt("") + getAdSource() + StringDecryptor.decrypt("") + getExpireTime() + StringDecryptor.decrypt("");
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, then for each field is multiplied by 59 and the field's
        // contribution is added, in the same field order every time.
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // The 64-bit pattern of price is folded into an int by XOR-ing its high 32 bits onto its
        // low 32. For price 1.0 the bits are 0x3FF0000000000000, so the contribution is 0x3FF00000
        // and the result becomes 59 + 0x3FF00000.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $expireTime = this.getExpireTime();
        result = result * PRIME + (int) ($expireTime >>> 32 ^ $expireTime);
        final Object $adType = this.getAdType();
        // A null field contributes the constant 43 instead of a hash code, which keeps the hash
        // consistent with equals treating two nulls as equal.
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        final Object $adId = this.getAdId();
        result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
        final Object $adSource = this.getAdSource();
        result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
        return result;
    }
}
