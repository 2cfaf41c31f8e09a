package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One ROM rule of the rule file (read by Gson): the conditions a device must meet and, for a
 * matching device, the permission ids to repair first and all the ids it supports.
 */
public class MatchItem {

    private List<FeatureItem> feature_items;
    private List<Integer> permissions;
    private List<Integer> allpermissions;

    public List<FeatureItem> getFeature_items() {
        return feature_items == null ? new ArrayList<>() : feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
