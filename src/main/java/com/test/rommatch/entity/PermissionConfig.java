/*
 * One class filled two ways: Builder sets fields directly on a single instance and build returns
 * it, while Gson fills match_items from the rule file. The getters for match_items and permissions
 * return a new empty collection when the field is null, so callers never see null, but in that
 * case anything they add is not kept in the config.
 */
package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the permission repair SDK. The app builds one with {@link Builder} (product, channel,
 * the permissions it wants repaired, ...) and hands it to PermissionManager.init; the ROM rule file
 * is read by Gson into the same type, which then holds only {@code match_items}.
 */
public class PermissionConfig {

    /**
     * Named after the rule file's JSON key, since Gson maps fields by name unless configured
     * otherwise.
     */
    private List<MatchItem> match_items;

    private boolean debug;
    private boolean autoJump;
    private String productId;
    private String channel;
    private String oaid;
    /**
     * Stays 0 unless setMaxCount is called.
     */
    private int maxCount;
    private Map<Integer, AutoPermission> permissions;

    public List<MatchItem> getMatch_items() {
        return match_items == null ? new ArrayList<>() : match_items;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAutoJump() {
        return autoJump;
    }

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }

    public String getOaid() {
        return oaid;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public Map<Integer, AutoPermission> getPermissions() {
        return permissions == null ? new HashMap<>() : permissions;
    }

    public static class Builder {
        /**
         * The Builder owns one instance and build returns that same object, so setters called
         * after build change a config already handed out, and two build calls give the same
         * instance.
         */
        private final PermissionConfig config = new PermissionConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setAutoJump(boolean autoJump) {
            config.autoJump = autoJump;
            return this;
        }

        public Builder setProductId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setOaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            config.maxCount = maxCount;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            // The map is stored as given, not copied, so later changes by the caller show through
            // getPermissions.
            config.permissions = permissions;
            return this;
        }

        public PermissionConfig build() {
            return config;
        }
    }
}
