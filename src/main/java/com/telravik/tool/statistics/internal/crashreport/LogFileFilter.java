/*
 * Accepts only file names that end with a fixed suffix. A null name is rejected before the suffix
 * check.
 */
package com.telravik.tool.statistics.internal.crashreport;

import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File file, String str) {
        return str != null && str.endsWith(StringDecryptor.decrypt(""));
    }

    LogFileFilter(CrashHandler crashHandler) {
    }
}
