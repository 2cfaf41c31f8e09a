package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens a MMKV store by id (multi process).
 */
public class MMKVUtils {
    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
