/*
 * Creates StringBuilder instances seeded with the given text through TextHelper.newBuilderWith.
 */
package com.zx.network;

import unnamed.TextHelper;

public final class StringBuilders {
    public static StringBuilder newStringBuilder(String content) {
        return TextHelper.newBuilderWith(content);
    }
}
