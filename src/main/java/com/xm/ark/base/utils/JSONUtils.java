/*
 * Pretty-prints JSON text with a four-space indent, choosing object or array parsing by the first
 * non-blank character.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON pretty printing (for logs).
 */
public class JSONUtils {
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (Exception ignored) {
        }
        // Text that does not start with { or [, or that fails to parse, comes back unchanged and
        // untrimmed.
        return json;
    }
}
