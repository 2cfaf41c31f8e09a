package com.xm.ark.adcore.core;

import java.util.HashMap;

/**
 * Builds the extra data a reward video passes to the server-side reward callback.
 */
public interface ExtraRewardParamCreator {
    String createParams(HashMap<String, String> params);
}
