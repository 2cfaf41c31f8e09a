/*
 * Holder for one static volatile flag, readable across threads; the class cannot be instantiated.
 */
package unnamed;

/**
 * 推啊互动广告的奖励状态：网页通知发奖后置为 true。
 */
public final class RewardState {

    public static volatile boolean rewarded;

    private RewardState() {
    }
}
