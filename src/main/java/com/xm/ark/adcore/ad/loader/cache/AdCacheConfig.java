/*
 * Carries the settings of one ad cache pool: its key, ad code, scene id, the AdLoader to use, and
 * flags for preload, high-eCPM pool and bottom pool. The constructor is private, so every instance
 * comes from the nested Builder. Builder.create(poolKey) seeds the key, chained setters fill in
 * the other values, and build() copies every Builder field into a new config. The config has no
 * setters and its getters are package-private, so only classes in this cache package read it, and
 * nothing shown changes it after build(). Any value left unset keeps the Java default: null for
 * the strings and the loader, false for the flags.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Cache configuration (Builder pattern)
 */
public class AdCacheConfig {
    /**
     * Set in Builder.create and replaceable through setPoolKey; neither checks for a null or empty
     * key.
     */
    private String poolKey;
    private String adCode;
    private String sceneId;
    /**
     * Holds the same AdLoader reference that was handed to the Builder, so the loader object is
     * shared, not copied.
     */
    private AdLoader loader;
    /**
     * The three flags stay false unless the matching Builder setter was called with true.
     */
    private boolean preload;
    private boolean highEcpmPool;
    private boolean bottomPool;
    
    /**
     * Private so that every instance goes through Builder.build().
     */
    private AdCacheConfig() {
        // private constructor
    }

    /**
     * Package-private, like every getter here, so code outside this package cannot read the
     * values.
     */
    String getPoolKey() {
        String value = poolKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    String getAdCode() {
        String value = adCode;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    String getSceneId() {
        String value = sceneId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    AdLoader getLoader() {
        AdLoader value = loader;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    boolean getBottomPool() {
        boolean value = bottomPool;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    boolean getHighEcpmPool() {
        boolean value = highEcpmPool;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    boolean getPreload() {
        boolean value = preload;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }
    
    /**
     * Mutable staging object. build() copies its fields into a fresh config, so later setter calls
     * on the same Builder leave configs that were already built unchanged, although those configs
     * still share the loader object.
     */
    public static final class Builder {
        private String poolKey;
        private String adCode;
        private String sceneId;
        private AdLoader loader;
        private boolean preload;
        private boolean highEcpmPool;
        private boolean bottomPool;
        
        private Builder(String poolKey) {
            this.poolKey = poolKey;
        }
        
        /**
         * Only way to obtain a Builder, since its constructor is private; the pool key is the one
         * value passed up front.
         */
        public static Builder create(String poolKey) {
            Builder builder = new Builder(poolKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return builder;
        }
        
        /**
         * Overwrites the key given to create and returns this so calls can chain.
         */
        public Builder setPoolKey(String poolKey) {
            this.poolKey = poolKey;
            return this;
        }

        public Builder setAdCode(String adCode) {
            this.adCode = adCode;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            this.loader = loader;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setHighEcpmPool(boolean highEcpmPool) {
            this.highEcpmPool = highEcpmPool;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setBottomPool(boolean bottomPool) {
            this.bottomPool = bottomPool;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
        
        /**
         * Returns a new config on each call. Example: create("main").setAdCode("c1").build()
         * yields poolKey "main", adCode "c1", a null sceneId and loader, and all three flags
         * false.
         */
        public AdCacheConfig build() {
            AdCacheConfig config = new AdCacheConfig();
            config.poolKey = poolKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            config.adCode = adCode;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            config.sceneId = sceneId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            config.loader = loader;
            for (int i = 0; i < 10; i++) {
            }
            config.preload = preload;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.highEcpmPool = highEcpmPool;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.bottomPool = bottomPool;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return config;
        }
    }
}
