/*
 * Holds an automatic bidding strategy configuration as plain mutable data. It keeps two lists of
 * strategy tables; each table belongs to one ad position type and carries a list of strategy
 * items, and each item carries bid prices, a platform list and a list of ECPM intervals with
 * probabilities. Every level has getters and setters that store and return references directly.
 * Each level also has value-based equals, hashCode and toString that walk down into the nested
 * levels, so top-level equality and hashing depend on every nested table, item and interval.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConfig {
    public static final int MANUAL_CONFIG = 2;
    public static final int AUTO_CONFIG = 5;

    /**
     * Two independent lists of the same table type. Either may be null, and equals, hashCode and
     * toString handle each null on its own.
     */
    private ArrayList<AutoStrategyConfigTables> autoStrategies;
    private ArrayList<AutoStrategyConfigTables> autoV2Strategies;

    /**
     * Lets equals refuse a match with a subclass. Because equals calls other.canEqual(this), a
     * subclass that overrides this to require its own type is never equal to a plain
     * AutoStrategyConfig, in either direction.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof AutoStrategyConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this config and its hashCode. The same holds for every getter and setter in this file.
     */
    public ArrayList<AutoStrategyConfigTables> getAutoStrategies() {
        ArrayList<AutoStrategyConfigTables> result = autoStrategies;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public ArrayList<AutoStrategyConfigTables> getAutoV2Strategies() {
        ArrayList<AutoStrategyConfigTables> result = autoV2Strategies;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Stores the given reference as is. Null is accepted and later handled by the null checks in
     * equals, hashCode and toString.
     */
    public void setAutoStrategies(ArrayList<AutoStrategyConfigTables> autoStrategies) {
        this.autoStrategies = autoStrategies;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAutoV2Strategies(ArrayList<AutoStrategyConfigTables> autoV2Strategies) {
        this.autoV2Strategies = autoV2Strategies;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AutoStrategyConfig)) return false;
        final AutoStrategyConfig other = (AutoStrategyConfig) o;
        // Called on the other object rather than on this one, which keeps the test symmetric when
        // one side is a subclass that narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$autoStrategies = this.getAutoStrategies();
        final Object other$autoStrategies = other.getAutoStrategies();
        // Null matches only null. Otherwise ArrayList.equals compares element by element in order,
        // so the same tables in a different order make two configs unequal.
        if (this$autoStrategies == null ? other$autoStrategies != null : !this$autoStrategies.equals(other$autoStrategies))
            return false;
        final Object this$autoV2Strategies = this.getAutoV2Strategies();
        final Object other$autoV2Strategies = other.getAutoV2Strategies();
        return this$autoV2Strategies == null ? other$autoV2Strategies == null : this$autoV2Strategies.equals(other$autoV2Strategies);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal configs always produce equal hashes. The
        // arithmetic may overflow and wrap, which does not matter for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $autoStrategies = this.getAutoStrategies();
        // A null list contributes the fixed 43 instead of a hash. With both lists null the result
        // is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($autoStrategies == null ? 43 : $autoStrategies.hashCode());
        final Object $autoV2Strategies = this.getAutoV2Strategies();
        result = result * PRIME + ($autoV2Strategies == null ? 43 : $autoV2Strategies.hashCode());
        return result;
    }

    /**
     * Joins the strings returned by StringDecryptor.decrypt with both lists. Concatenation calls
     * each list's toString, which prints every nested table, and a null list prints as null.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt(""
        ) + this.getAutoStrategies() + StringDecryptor.decrypt("")
                + this.getAutoV2Strategies() + StringDecryptor.decrypt("");
    }

    /**
     * Declared final, so its equals needs no canEqual check: no subclass can break symmetry.
     */
    public static final class AutoStrategyConfigTables {
        /**
         * A primitive int, so an unset value reads as 0; equals compares it with !=.
         */
        private int adPositionType;

        /**
         * The strategy items for this position type. Their order matters for equals because list
         * equality is positional.
         */
        private ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;

        private String autoStrategyId;

        private String url;

        public int getAdPositionType() {
            int result = this.adPositionType;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        public ArrayList<AutoStrategyConfigItem> getAdAutoStrategyTables() {
            ArrayList<AutoStrategyConfigItem> result = this.adAutoStrategyTables;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        public String getAutoStrategyId() {
            String result = this.autoStrategyId;
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        public String getUrl() {
            String result = this.url;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdAutoStrategyTables(ArrayList<AutoStrategyConfigItem> adAutoStrategyTables) {
            this.adAutoStrategyTables = adAutoStrategyTables;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setUrl(String url) {
            this.url = url;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Compares the int position type first because it is cheapest, then the item list, the id
         * and the url, stopping at the first difference.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyConfigTables)) return false;
            final AutoStrategyConfigTables other = (AutoStrategyConfigTables) o;
            if (this.getAdPositionType() != other.getAdPositionType()) return false;
            final Object this$adAutoStrategyTables = this.getAdAutoStrategyTables();
            final Object other$adAutoStrategyTables = other.getAdAutoStrategyTables();
            // Null-safe: a null list equals only another null list. Otherwise every nested
            // AutoStrategyConfigItem is compared with its own equals.
            if (this$adAutoStrategyTables == null ? other$adAutoStrategyTables != null : !this$adAutoStrategyTables.equals(other$adAutoStrategyTables))
                return false;
            final Object this$autoStrategyId = this.getAutoStrategyId();
            final Object other$autoStrategyId = other.getAutoStrategyId();
            if (this$autoStrategyId == null ? other$autoStrategyId != null : !this$autoStrategyId.equals(other$autoStrategyId))
                return false;
            final Object this$url = this.getUrl();
            final Object other$url = other.getUrl();
            return this$url == null ? other$url == null : this$url.equals(other$url);
        }

        /**
         * Worked example with adPositionType 3 and the list, id and url all null. The steps give
         * 1*59+3 = 62, then 62*59+43 = 3701, then 3701*59+43 = 218402, and finally 218402*59+43 =
         * 12885761.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getAdPositionType();
            final Object $adAutoStrategyTables = this.getAdAutoStrategyTables();
            result = result * PRIME + ($adAutoStrategyTables == null ? 43 : $adAutoStrategyTables.hashCode());
            final Object $autoStrategyId = this.getAutoStrategyId();
            result = result * PRIME + ($autoStrategyId == null ? 43 : $autoStrategyId.hashCode());
            final Object $url = this.getUrl();
            result = result * PRIME + ($url == null ? 43 : $url.hashCode());
            return result;
        }

        /**
         * Prints the item list, the id, the position type and the url in that order, between
         * decrypted labels; null fields print as null.
         */
        @Override
        public String toString() {
            return StringDecryptor.decrypt("")
                    + this.getAdAutoStrategyTables() + StringDecryptor.decrypt("")
                    + this.getAutoStrategyId() + StringDecryptor.decrypt("") + this.getAdPositionType() + StringDecryptor.decrypt("") + this.getUrl()
                    + StringDecryptor.decrypt("");
        }
    }

    /**
     * One strategy entry within a table. It is also final, so equals relies on instanceof alone.
     */
    public static final class AutoStrategyConfigItem {
        /**
         * Read and written as given; nothing in this class limits its range.
         */
        private int abscissa;

        /**
         * 高出价
         */
        private int bidPriceHigh;

        /**
         * 低出价
         */
        private int bidPriceLow;

        /**
         * 区间
         */
        private ArrayList<EcpmInterval> autoStrategyDetails;

        /**
         * 广告平台
         */
        private List<String> adPlatforms;

        public int getAbscissa() {
            int result = this.abscissa;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * The matching setter accepts any int, and this class does not check that the high bid is
         * at least the low bid.
         */
        public int getBidPriceHigh() {
            int result = this.bidPriceHigh;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public int getBidPriceLow() {
            int result = this.bidPriceLow;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * Returns the stored interval list. Each EcpmInterval in it has setters, so changing an
         * interval also changes this item's equals and hashCode.
         */
        public ArrayList<EcpmInterval> getAutoStrategyDetails() {
            ArrayList<EcpmInterval> result = this.autoStrategyDetails;
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        /**
         * Typed as List rather than ArrayList, so the setter keeps whatever List implementation it
         * is given. Equality still works across implementations through the List equals contract.
         */
        public List<String> getAdPlatforms() {
            List<String> result = this.adPlatforms;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public void setAbscissa(int abscissa) {
            this.abscissa = abscissa;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setBidPriceLow(int bidPriceLow) {
            this.bidPriceLow = bidPriceLow;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setAutoStrategyDetails(ArrayList<EcpmInterval> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPlatforms(List<String> adPlatforms) {
            this.adPlatforms = adPlatforms;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Compares the three int fields before the two lists, so a mismatch on a number returns
         * without walking any list.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyConfigItem)) return false;
            final AutoStrategyConfigItem other = (AutoStrategyConfigItem) o;
            if (this.getAbscissa() != other.getAbscissa()) return false;
            if (this.getBidPriceHigh() != other.getBidPriceHigh()) return false;
            if (this.getBidPriceLow() != other.getBidPriceLow()) return false;
            final Object this$autoStrategyDetails = this.getAutoStrategyDetails();
            final Object other$autoStrategyDetails = other.getAutoStrategyDetails();
            if (this$autoStrategyDetails == null ? other$autoStrategyDetails != null : !this$autoStrategyDetails.equals(other$autoStrategyDetails))
                return false;
            final Object this$adPlatforms = this.getAdPlatforms();
            final Object other$adPlatforms = other.getAdPlatforms();
            // Platform names are compared in order, so the same platforms listed in a different
            // order make two items unequal.
            return this$adPlatforms == null ? other$adPlatforms == null : this$adPlatforms.equals(other$adPlatforms);
        }

        /**
         * With every int at 0 and both lists null, the steps give 59, then 3481, then 205379, then
         * 205379*59+43 = 12117404, and finally 12117404*59+43 = 714926879.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getAbscissa();
            result = result * PRIME + this.getBidPriceHigh();
            result = result * PRIME + this.getBidPriceLow();
            final Object $autoStrategyDetails = this.getAutoStrategyDetails();
            result = result * PRIME + ($autoStrategyDetails == null ? 43 : $autoStrategyDetails.hashCode());
            final Object $adPlatforms = this.getAdPlatforms();
            result = result * PRIME + ($adPlatforms == null ? 43 : $adPlatforms.hashCode());
            return result;
        }

        /**
         * Prints the abscissa, both bids, the intervals and the platforms between decrypted
         * labels. Each interval prints through EcpmInterval.toString.
         */
        @Override
        public String toString() {
            return StringDecryptor.decrypt("")
                    + this.getAbscissa() + StringDecryptor.decrypt("") + this.getBidPriceHigh()
                    + StringDecryptor.decrypt("") + this.getBidPriceLow() + StringDecryptor.decrypt("")
                    + this.getAutoStrategyDetails() + StringDecryptor.decrypt("") + this.getAdPlatforms() + StringDecryptor.decrypt("");
        }
    }

    /**
     * Not final, unlike the two classes above, so equality relies on canEqual to stay symmetric if
     * a subclass narrows it.
     */
    public static class EcpmInterval {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private double probability;
        private int ordinate;

        /**
         * equals calls this on the other object. A subclass that overrides it to check its own
         * type makes mixed comparisons return false from both sides.
         */
        protected boolean canEqual(final Object other) {
            boolean result = other instanceof EcpmInterval;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public int getEcpmGapHigh() {
            int result = this.ecpmGapHigh;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        public int getEcpmGapLow() {
            int result = this.ecpmGapLow;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        public double getProbability() {
            double result = this.probability;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public int getOrdinate() {
            int result = this.ordinate;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public void setEcpmGapHigh(int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setEcpmGapLow(int ecpmGapLow) {
            this.ecpmGapLow = ecpmGapLow;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setProbability(double probability) {
            this.probability = probability;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setOrdinate(int ordinate) {
            this.ordinate = ordinate;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof EcpmInterval)) return false;
            final EcpmInterval other = (EcpmInterval) o;
            // Runs before the field checks; when both sides are plain EcpmInterval instances it
            // always passes.
            if (!other.canEqual((Object) this)) return false;
            if (this.getEcpmGapHigh() != other.getEcpmGapHigh()) return false;
            if (this.getEcpmGapLow() != other.getEcpmGapLow()) return false;
            // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0. This keeps equals in line with the bit-based hash below.
            if (Double.compare(this.getProbability(), other.getProbability()) != 0) return false;
            return this.getOrdinate() == other.getOrdinate();
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getEcpmGapHigh();
            result = result * PRIME + this.getEcpmGapLow();
            // Takes the raw bits so that values equal under Double.compare produce the same hash.
            final long $probability = Double.doubleToLongBits(this.getProbability());
            // Shift binds tighter than XOR, so this folds the high 32 bits into the low 32. For
            // 0.5 the bits are 0x3FE0000000000000, which gives 0x3FE00000 as the int; for 0.0 it
            // gives 0.
            result = result * PRIME + (int) ($probability >>> 32 ^ $probability);
            result = result * PRIME + this.getOrdinate();
            return result;
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("")
                    + this.getEcpmGapHigh() + StringDecryptor.decrypt("") + this.getEcpmGapLow() + StringDecryptor.decrypt("") + this.getProbability()
                    + StringDecryptor.decrypt("") + this.getOrdinate() + StringDecryptor.decrypt("");
        }
    }
}
