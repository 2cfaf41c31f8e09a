package com.xm.ark.debug;

import com.eltaria.callshow.StringDecryptor;
import unnamed.AdConfig;

/**
 * Holds PrefsAccess, which reads and writes boolean debug flags in one named preferences store
 * through AdConfig; a flag that was never written reads as true, so it must be stored as false to
 * read as false.
 */
public class DebugSettings {

    /**
     * 布尔标记位的读写，未写入时默认为 true
     */
    static final class PrefsAccess {

        /**
         * One store name shared by readFlag and setFlag, so both see the same flags.
         */
        private static final String PREFERENCES_DEBUG = StringDecryptor.decrypt("");

        static boolean readFlag(String name) {
            boolean result = AdConfig.getPrefs(PREFERENCES_DEBUG).getBoolean(name, true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        static void setFlag(String name, boolean flag) {
            AdConfig.getPrefs(PREFERENCES_DEBUG).putBoolean(name, flag);
            for (int i = 0; i < 10; i++) {
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

    }
}
