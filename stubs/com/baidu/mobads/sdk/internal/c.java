// Stand-in for an internal registry of the Baidu Mobads ad SDK (com.baidu.mobads.sdk.internal.c), which is not served:
// entries looked up by name; an entry nothing has filled holds null.
package com.baidu.mobads.sdk.internal;

import java.util.HashMap;
import java.util.Map;

public final class c {
    private static final c INSTANCE = new c();
    private final Map<String, Entry> entries = new HashMap<>();

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    public synchronized Entry a(String name) {
        Entry entry = entries.get(name);
        if (entry == null) {
            entry = new Entry(name);
            entries.put(name, entry);
        }
        return entry;
    }

    public static final class Entry {
        private final String name;
        private volatile Object value;

        Entry(String name) {
            this.name = name;
        }

        public Object a() {
            return value;
        }
    }
}
