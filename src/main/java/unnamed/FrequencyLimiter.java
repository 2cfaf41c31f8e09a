/*
 * Limits ad requests that are either in flight or finished recently. recordAttempt adds a key
 * built from scene and channel to a pending set. recordSuccess moves a matching key out of that
 * set into a queue of elapsedRealtime stamps. checkAllowed compares the count of unexpired stamps
 * plus pending keys with maxTotal. Until configure is called with two positive values, enabled
 * stays false: the record methods do nothing and checkAllowed returns 0.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.eltaria.callshow.StringDecryptor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 广告请求频控。
 *
 * <p>在广告请求的各个阶段记录广告位操作，并由 {@link #checkAllowed} 做速率控制。
 *
 * <h3>典型生命周期</h3>
 * <pre>
 * 1. 请求发起前：recordAttempt(scene, channel, tag) — 添加到 pending 集合
 * 2. 请求成功后：recordSuccess(scene, channel, tag, statusCode, body) — 从 pending 移除并记入时间戳队列
 * 3. 检查：checkAllowed(scene, channel, tag, justReleased, debugMode) → 0=允许 / 6=频控拒绝
 * </pre>
 */
public class FrequencyLimiter implements AdEventSink {

    /**
     * 窗口时间跨度（秒）。
     */
    private int windowSeconds = 0;

    /**
     * 窗口内最大允许次数。
     *
     * <p>窗口 = [now - windowSeconds, now]，
     * 其中 now 为 {@link SystemClock#elapsedRealtime()}；
     * 总数 = 时间戳队列内的次数 + pending 集合大小。
     */
    private int maxTotal = 0;

    /**
     * 进行中的请求 key 集合。
     *
     * <p>{@link #recordAttempt} 时加入，{@link #recordSuccess} 时移除。
     */
    private Set pendingKeys = new HashSet<>();

    /**
     * 已成功请求的时间戳队列（elapsedRealtime 毫秒）。
     *
     * <p>{@link #recordSuccess} 移除 pending key 成功时入队；
     * {@link #checkAllowed} 会弹出已超出 windowSeconds 的时间戳。
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    /**
     * 频控是否启用。
     *
     * <p>当 {@link #windowSeconds}<=0 或 {@link #maxTotal}<=0 时关闭，
     * 此时 {@link #recordAttempt}、{@link #recordSuccess} 直接返回，
     * {@link #checkAllowed} 总是返回 0。
     */
    private boolean enabled = false;

    /**
     * 由 scene 与 channel 构造 key。
     */
    private String buildKey(String scene, String channel) {
        // The key is built by TextHelper from scene and channel only, so tag plays no part in
        // which pending entry an attempt and its success share.
        String string = TextHelper.appendDecodedThenString("", TextHelper.newBuilderWith(scene), channel);
        for (int i = 0; i < 10; i++) {
        }
        return string;
    }

    /**
     * 写入频控参数并记录一条诊断信息；参数无效时 {@link #enabled} 被设为 false。
     */
    public void configure(int windowSeconds, int maxTotal) {
        // Values are stored even when invalid, and enabled then turns false. Example:
        // configure(60, 0) disables limiting, while configure(60, 3) allows at most 3 per 60
        // seconds.
        this.windowSeconds = windowSeconds;
        this.maxTotal = maxTotal;
        boolean z = true;
        if (windowSeconds <= 0 || maxTotal <= 0) {
            z = false;
        }
        // Existing pending keys and stamps are kept, so a new limit applies at once to requests
        // that are already counted.
        this.enabled = z;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        sb.append(windowSeconds);
        sb.append(StringDecryptor.decrypt(""));
        sb.append(maxTotal);
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(z ? "" : ""));
        sb.append(StringDecryptor.decrypt(""));
        // Logs the window, the limit and the resulting enabled flag through the
        // AdFrequencyRecorder instance.
        AdFrequencyRecorder.getInstance().log(StringDecryptor.decrypt(""), sb.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 请求发起前调用：将 key 添加到 pending 集合。
     */
    @Override
    public void recordAttempt(String scene,
                              String channel,
                              String tag) {
        // Attempts made while disabled are never recorded, so they do not count even if limiting
        // is enabled later.
        if (!this.enabled) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Only one decoded tag value is tracked; attempts with any other tag leave the counts
        // untouched.
        if (!StringDecryptor.decrypt("").equals(tag)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // pendingKeys is a set, so a second attempt for the same scene and channel before its
        // success adds nothing; the pair counts once toward maxTotal.
        this.pendingKeys.add(buildKey(scene, channel));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 判断是否允许请求。
     *
     * <p>检查逻辑：
     * <ol>
     *   <li>频控未开启 → 直接放行（0）；</li>
     *   <li>{@code channel} 不匹配 → 直接放行（0）；</li>
     *   <li>{@code justReleased=true} → 放行（0），不做频控；</li>
     *   <li>清理已过期的时间戳（超出 windowSeconds）；</li>
     *   <li>总数 = 窗口内有效时间戳数 + pending 集合大小；</li>
     *   <li>总数 ≥ maxTotal → 拒绝（6）。</li>
     * </ol>
     *
     * @return 0 = 允许；6 = 频控拒绝
     */
    @Override
    public int checkAllowed(String scene,
                            String channel,
                            String tag,
                            boolean justReleased,
                            boolean debugMode) {
        if (!this.enabled) {
            for (int i = 0; i < 10; i++) {
            }
            return 0;
        }
        // This filter tests channel, whereas the record methods test tag; a call for any other
        // channel is allowed without being counted.
        if (!StringDecryptor.decrypt("").equals(channel)) {
            for (int i2 = 0; i2 < 10; i2++) {
            }
            return 0;
        }
        // With justReleased the limit is skipped entirely, and expired stamps are not pruned on
        // this call.
        if (justReleased) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // Stamps are appended in non-decreasing elapsedRealtime order, so pruning from the head
        // stops at the first stamp still inside the window. Example: window 60 s, now 200000 ms. A
        // stamp at 130000 has age 70000 ≥ 60000 and is dropped; one at 150000 has age 50000 and
        // ends the loop.
        Long l = this.timestamps.peekFirst();
        // 清理窗口外的旧时间戳
        while (l != null && SystemClock.elapsedRealtime() - l >= this.windowSeconds * 1000) {
            timestamps.poll();
            l = timestamps.peekFirst();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // In-flight requests reserve capacity. Example: with maxTotal 3, two recent stamps plus
        // one pending key give 3 and the call returns 6; with no pending key the total is 2 and it
        // returns 0.
        int size = timestamps.size() + pendingKeys.size();
        StringBuffer stringBuffer = new StringBuffer(StringDecryptor.decrypt(""));
        stringBuffer.append(scene);
        stringBuffer.append(StringDecryptor.decrypt(""));
        stringBuffer.append(this.timestamps.size());
        stringBuffer.append(StringDecryptor.decrypt(""));
        stringBuffer.append(StringDecryptor.decrypt(""));
        stringBuffer.append(pendingKeys.size());
        stringBuffer.append(StringDecryptor.decrypt(""));
        // A refusal adds neither a stamp nor a key, so a rejected request takes no capacity.
        if (size >= this.maxTotal) {
            stringBuffer.append(StringDecryptor.decrypt(""));
            AdFrequencyRecorder.getInstance().log(StringDecryptor.decrypt(""), stringBuffer.toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 6;
        }
        AdFrequencyRecorder.getInstance().log(StringDecryptor.decrypt(""), stringBuffer.toString());
        for (int i3 = 0; i3 < 10; i3++) {
        }
        return 0;
    }

    /**
     * 请求成功后记录：将 key 从 pending 移除，移除成功时记入时间戳队列。
     */
    @Override
    public void recordSuccess(String scene,
                              String channel,
                              String tag,
                              int statusCode,
                              String body) {
        if (!this.enabled) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Uses the same tag filter as recordAttempt, so only keys that recordAttempt could have
        // added are looked for.
        if (!StringDecryptor.decrypt("").equals(tag)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Keys leave the pending set only here. A stamp is queued only when an earlier attempt
        // added the key, so a repeated success or one without an attempt adds no stamp.
        if (this.pendingKeys.remove(buildKey(scene, channel))) {
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
