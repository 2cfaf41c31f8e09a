/*
 * Holds the settings of one ad slot request, namely worker, placement id, timeout, source,
 * listener, context, params, label, title, cache and preload flags, scene id, priority and index,
 * plus a nested SceneRequestInfo that groups a bidding manager, a scene request and a timestamp.
 * Each field is private and is reached only through a plain getter and setter with no validation,
 * so any reference may be null and any number zero until it is set. equals, hashCode and toString
 * read the fields through those getters, and equals and hashCode cover the same fifteen fields, so
 * equal instances always hash alike.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * Mutable value class: equals and hashCode depend on every settable field, so changing a field
 * after the object is placed in a HashMap or HashSet leaves it filed under its old hash and
 * lookups for it then fail.
 */
public class AdSlotState {
    /**
     * Compared and hashed through AdWorker's own equals and hashCode; null is allowed and hashes
     * as 43.
     */
    private AdWorker worker;
    private String placementId;
    private int timeout;
    private String adSource;
    @Nullable
    private IAdListener2 listener;
    /**
     * Kept as a strong reference for as long as this object is reachable.
     */
    private Context context;
    private AdWorkerParams params;
    private String label;
    private String title;
    /**
     * Defaults to false; hashCode maps true to 79 and false to 97.
     */
    private boolean cacheable;
    private String sceneId;
    private int priority;
    /**
     * Defaults to false and hashes with the same 79/97 mapping as cacheable.
     */
    private boolean preloaded;
    private int index;
    /**
     * Null by default; a null here hashes as 43 and, in equals, matches only another null.
     */
    private SceneRequestInfo requestInfo;

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return worker;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPlacementId() {
        String placementId = this.placementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getTimeout() {
        int timeout = this.timeout;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
        for (int i = 0; i < 10; i++) {}
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public Context getContext() {
        Context context = this.context;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLabel() {
        String label = this.label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getTitle() {
        String title = this.title;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isCacheable() {
        boolean cacheable = this.cacheable;
        for (int i = 0; i < 10; i++) {}
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getSceneId() {
        String sceneId = this.sceneId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getPriority() {
        int priority = this.priority;
        for (int i = 0; i < 10; i++) {}
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isPreloaded() {
        boolean preloaded = this.preloaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getIndex() {
        int index = this.index;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public SceneRequestInfo getRequestInfo() {
        SceneRequestInfo requestInfo = this.requestInfo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestInfo;
    }

    public void setRequestInfo(SceneRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Checks identity, then type, then the five primitive fields before the ten reference fields,
     * returning false at the first mismatch, so the cheap comparisons run first.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; it is also true for
        // subclasses, so a subclass instance can compare equal to a plain AdSlotState.
        if (!(o instanceof AdSlotState)) {
            return false;
        }
        AdSlotState other = (AdSlotState) o;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (getTimeout() != other.getTimeout()) {
            return false;
        }
        if (getIndex() != other.getIndex()) {
            return false;
        }
        if (isCacheable() != other.isCacheable()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (isPreloaded() != other.isPreloaded()) {
            return false;
        }
        AdWorker thisWorker = getWorker();
        AdWorker otherWorker = other.getWorker();
        // Each reference pair uses this null-safe test: both null counts as a match, only this
        // side null is a mismatch, otherwise this side's equals decides.
        if (thisWorker == null ? otherWorker != null : !thisWorker.equals(otherWorker)) {
            return false;
        }
        String thisPlacementId = getPlacementId();
        String otherPlacementId = other.getPlacementId();
        if (thisPlacementId == null ? otherPlacementId != null : !thisPlacementId.equals(otherPlacementId)) {
            return false;
        }
        String thisAdSource = getAdSource();
        String otherAdSource = other.getAdSource();
        if (thisAdSource == null ? otherAdSource != null : !thisAdSource.equals(otherAdSource)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisParams = getParams();
        AdWorkerParams otherParams = other.getParams();
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisLabel = getLabel();
        String otherLabel = other.getLabel();
        if (thisLabel == null ? otherLabel != null : !thisLabel.equals(otherLabel)) {
            return false;
        }
        String thisTitle = getTitle();
        String otherTitle = other.getTitle();
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            return false;
        }
        String thisSceneId = getSceneId();
        String otherSceneId = other.getSceneId();
        if (thisSceneId == null ? otherSceneId != null : !thisSceneId.equals(otherSceneId)) {
            return false;
        }
        SceneRequestInfo thisRequestInfo = getRequestInfo();
        SceneRequestInfo otherRequestInfo = other.getRequestInfo();
        // Delegates to SceneRequestInfo.equals, which compares timestamp, request and manager.
        if (thisRequestInfo == null ? otherRequestInfo != null : !thisRequestInfo.equals(otherRequestInfo)) {
            return false;
        }
        // Reached only when all fifteen fields have matched.
        return true;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 59 and 43 for a null reference;
     * int arithmetic wraps silently on overflow, which only scrambles the value and does not
     * throw.
     */
    @Override
    public int hashCode() {
        // With timeout 0 this is (0 + 59) * 59 = 3481.
        int timeoutHash = (getTimeout() + 59) * 59;
        // Continuing with index 0 and cacheable false: (0 + 3481) * 59 = 205379, plus 97 gives
        // 205476, times 59 gives 12123084.
        int cacheableHash = ((getIndex() + timeoutHash) * 59 + (isCacheable() ? 79 : 97)) * 59;
        // Writing !isPreloaded() ? 97 : 79 gives the same mapping as cacheable, true to 79 and
        // false to 97; the trailing + 0 adds nothing.
        int preloadedHash = ((getPriority() + cacheableHash) * 59 + (!isPreloaded() ? 97 : 79)) * 59 + 0;
        AdWorker worker = getWorker();
        // Used only for the final requestInfo term; the other null terms write 43 inline, so both
        // give the same result.
        int nullHash = 43;
        int workerHash = preloadedHash * 59 + (worker == null ? 43 : worker.hashCode());
        String placementId = getPlacementId();
        int placementIdHash = workerHash * 59 + (placementId == null ? 43 : placementId.hashCode());
        String adSource = getAdSource();
        int adSourceHash = placementIdHash * 59 + (adSource == null ? 43 : adSource.hashCode());
        IAdListener2 listener = getListener();
        int listenerHash = adSourceHash * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        int contextHash = listenerHash * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getParams();
        int paramsHash = contextHash * 59 + (params == null ? 43 : params.hashCode());
        String label = getLabel();
        int labelHash = paramsHash * 59 + (label == null ? 43 : label.hashCode());
        String title = getTitle();
        int titleHash = labelHash * 59 + (title == null ? 43 : title.hashCode());
        String sceneId = getSceneId();
        int sceneIdHash = titleHash * 59 + (sceneId == null ? 43 : sceneId.hashCode());
        SceneRequestInfo requestInfo = getRequestInfo();
        return sceneIdHash * 59 + (requestInfo != null ? requestInfo.hashCode() : nullHash);
    }

    /**
     * Joins each field value between strings returned by StringDecryptor.decrypt; a null field
     * prints as "null" through string concatenation, and the order differs from equals, with index
     * printed after params and title after index.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt("")
                + getWorker() + StringDecryptor.decrypt("") + getTimeout()
                + StringDecryptor.decrypt("") + getPlacementId()
                + StringDecryptor.decrypt("") + getAdSource()
                + StringDecryptor.decrypt("") + getListener()
                + StringDecryptor.decrypt("") + getContext()
                + StringDecryptor.decrypt("") + getParams()
                + StringDecryptor.decrypt("") + getLabel()
                + StringDecryptor.decrypt("") + getIndex()
                + StringDecryptor.decrypt("") + getTitle()
                + StringDecryptor.decrypt("") + isCacheable()
                + StringDecryptor.decrypt("") + getSceneId()
                + StringDecryptor.decrypt("") + getPriority()
                + StringDecryptor.decrypt("") + isPreloaded()
                + StringDecryptor.decrypt("") + "0"
                + StringDecryptor.decrypt("") + getRequestInfo()
                + StringDecryptor.decrypt("");
    }

    /**
     * Groups the bidding manager, scene request and timestamp linked to a slot; status and level
     * are constants rather than stored values.
     */
    public static class SceneRequestInfo {
        private BiddingAdManager manager;
        private SceneAdRequest request;
        /**
         * Defaults to 0; equals compares it with != and hashCode folds it as (int) (t ^ t >>> 32),
         * the same fold Long.hashCode uses.
         */
        private long timestamp;

        /**
         * Returns 0 on every call; no field backs it.
         */
        public int getStatus() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }

        /**
         * Returns 0 on every call, like getStatus.
         */
        public int getLevel() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        public SceneAdRequest getRequest() {
            SceneAdRequest request = this.request;
            for (int i = 0; i < 10; i++) {}
            return request;
        }

        public void setRequest(SceneAdRequest request) {
            this.request = request;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public long getTimestamp() {
            long timestamp = this.timestamp;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public BiddingAdManager getManager() {
            BiddingAdManager manager = this.manager;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return manager;
        }

        public void setManager(BiddingAdManager manager) {
            this.manager = manager;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SceneRequestInfo)) {
                return false;
            }
            SceneRequestInfo other = (SceneRequestInfo) o;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // The results of these four calls are not compared; both sides would give 0 anyway, so
            // equality rests on timestamp, request and manager alone.
            getStatus();
            other.getStatus();
            getLevel();
            other.getLevel();
            // Primitive timestamp is checked before the reference fields.
            if (getTimestamp() != other.getTimestamp()) {
                return false;
            }
            SceneAdRequest thisRequest = getRequest();
            SceneAdRequest otherRequest = other.getRequest();
            if (thisRequest == null ? otherRequest != null : !thisRequest.equals(otherRequest)) {
                return false;
            }
            BiddingAdManager thisManager = getManager();
            BiddingAdManager otherManager = other.getManager();
            if (thisManager == null ? otherManager != null : !thisManager.equals(otherManager)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            getStatus();
            getLevel();
            long timestamp = getTimestamp();
            SceneAdRequest request = getRequest();
            // 205379 already folds in the two constant fields
            int requestHash = (205379 + (int) (timestamp ^ timestamp >>> 32)) * 59 + (request == null ? 43 : request.hashCode());
            BiddingAdManager manager = getManager();
            // Manager is folded last with the same 43-for-null rule, so equal instances hash alike
            // because equals checks the same three fields.
            return requestHash * 59 + (manager != null ? manager.hashCode() : 43);
        }

        @Override
        public String toString() {
            String statusPrefix = StringDecryptor.decrypt("");
            getStatus();
            String levelPrefix = StringDecryptor.decrypt("");
            getLevel();
            return statusPrefix + "0" + levelPrefix + "0" + StringDecryptor.decrypt("") + getRequest()
                    + StringDecryptor.decrypt("") + getTimestamp()
                    + StringDecryptor.decrypt("") + getManager()
                    + StringDecryptor.decrypt("");
        }
    }
}
