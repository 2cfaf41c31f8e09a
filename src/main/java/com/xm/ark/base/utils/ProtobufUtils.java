package com.xm.ark.base.utils;

/**
 * Protobuf setters reject null: these give the empty value instead.
 */
public class ProtobufUtils {
    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
