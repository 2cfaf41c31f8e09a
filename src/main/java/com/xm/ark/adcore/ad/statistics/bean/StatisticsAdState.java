/*
 * Holds the statistics state of one ad request: its timing, source type, position, load count and
 * request id, plus whether it finished, was shown, was clicked or was reported. Callers fill it
 * through setters and read it back through getters, and the object shares one StatisticsAdBean
 * reference with whoever set it. equals and hashCode use the first ten declared fields. They leave
 * out requestStartTime, strategyStartTime and reported, so two states that differ only in those
 * still compare equal. Only finished is volatile; the other fields get no cross-thread visibility
 * guarantee.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

public class StatisticsAdState {
    private long timestamp;

    private long duration;

    private int sourceType;

    private int position;

    /**
     * Volatile, so a value written by one thread through setFinished is seen by isFinished on
     * another thread without locking.
     */
    private volatile boolean finished;

    private boolean visible;

    private boolean clicked;

    /**
     * Compared in equals and hashed in hashCode through the bean's own methods, so equality here
     * depends on StatisticsAdBean defining them consistently.
     */
    private StatisticsAdBean adBean;

    private int loadTimes;

    private String requestId;

    public StatisticsAdState() {
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLoadTimes(int loadTimes) {
        this.loadTimes = loadTimes;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        for (int i = 0; i < 10; i++) {}
    }

    public long getDuration() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return duration;
    }

    public int getSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    public boolean isFinished() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished;
    }

    public int getLoadTimes() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loadTimes;
    }

    public boolean isClicked() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return clicked;
    }

    public boolean isVisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return visible;
    }

    public int getPosition() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return position;
    }

    public StatisticsAdBean getAdBean() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adBean;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPosition(int position) {
        this.position = position;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public long getTimestamp() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        for (int i = 0; i < 10; i++) {}
    }

    public String getRequestId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requestId;
    }

    /**
     * Checks fields from cheapest to most costly: primitives with !=, then requestId and adBean
     * with a null-safe rule where both null counts as equal and one null does not. The instanceof
     * test also returns false for null input.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof StatisticsAdState))
            return false;
        final StatisticsAdState other = (StatisticsAdState) o;
        for (int i = 0; i < 10; i++) {}
        if (this.getTimestamp() != other.getTimestamp())
            return false;
        if (this.getDuration() != other.getDuration())
            return false;
        if (this.getSourceType() != other.getSourceType())
            return false;
        if (this.getPosition() != other.getPosition())
            return false;
        if (this.isFinished() != other.isFinished())
            return false;
        if (this.isVisible() != other.isVisible())
            return false;
        if (this.isClicked() != other.isClicked())
            return false;
        if (this.getLoadTimes() != other.getLoadTimes())
            return false;
        final Object this$requestId = this.getRequestId();
        final Object other$requestId = other.getRequestId();
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId))
            return false;
        final Object this$adBean = this.getAdBean();
        final Object other$adBean = other.getAdBean();
        if (this$adBean == null ? other$adBean != null : !this$adBean.equals(other$adBean))
            return false;
        return true;
    }

    /**
     * Hashes the same ten fields equals compares, so equal states give equal hashes. Changing any
     * of them while the object sits in a hash-based collection changes its hash. Arithmetic
     * overflow wraps silently, which is expected for int hashing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $timestamp = this.getTimestamp();
        // Folds the long into an int by XORing its high and low 32 bits; for example
        // 0x0000000100000002 gives 1 ^ 2 = 3 before the cast.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final long $duration = this.getDuration();
        result = result * PRIME + (int) ($duration >>> 32 ^ $duration);
        result = result * PRIME + this.getSourceType();
        result = result * PRIME + this.getPosition();
        // Booleans add 79 for true and 97 for false, so true and false never hash alike at this
        // step.
        result = result * PRIME + (this.isFinished() ? 79 : 97);
        result = result * PRIME + (this.isVisible() ? 79 : 97);
        result = result * PRIME + (this.isClicked() ? 79 : 97);
        result = result * PRIME + this.getLoadTimes();
        final Object $requestId = this.getRequestId();
        // A null requestId adds the fixed 43, matching the equals rule that treats two nulls as
        // equal.
        result = result * PRIME + ($requestId == null ? 43 : $requestId.hashCode());
        final Object $adBean = this.getAdBean();
        result = result * PRIME + ($adBean == null ? 43 : $adBean.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Joins the field values between label strings in a fixed order that differs from the
        // field declarations: requestId and adBean come before the three booleans, and loadTimes
        // comes last. A null requestId or adBean prints as "null", and adBean contributes its own
        // toString output.
        return com.eltaria.callshow.StringDecryptor.decrypt("")
               + getTimestamp()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getDuration()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getSourceType()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getPosition()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getRequestId()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getAdBean()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + isFinished()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + isVisible()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + isClicked()
               + com.eltaria.callshow.StringDecryptor.decrypt("")
               + getLoadTimes()
               + com.eltaria.callshow.StringDecryptor.decrypt("");
    }

    /**
     * Not part of equals, hashCode or toString, so setting it never changes how this state
     * compares or prints.
     */
    private long requestStartTime;

    /**
     * Like requestStartTime, this field is kept out of equality, hashing and the string form.
     */
    private long strategyStartTime;

    /**
     * Excluded from equality and hashing, so a state whose reported flag flips still equals, and
     * hashes like, its earlier self.
     */
    private boolean reported;

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getStrategyStartTime() {
        return strategyStartTime;
    }

    public void setStrategyStartTime(long strategyStartTime) {
        this.strategyStartTime = strategyStartTime;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
