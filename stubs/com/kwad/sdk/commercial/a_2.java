// Stand-in for the Kuaishou ad SDK's commercial-event builder (com.kwad.sdk.commercial.a_2), which is not served:
// a builder that holds the values it is given.
package com.kwad.sdk.commercial;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    private String category;
    private double rate;
    private final Map<String, String> values = new LinkedHashMap<>();

    private a_2() {
    }

    public static a_2 zA() {
        return new a_2();
    }

    public a_2 ck(String category) {
        this.category = category;
        return this;
    }

    public a_2 i(double rate) {
        this.rate = rate;
        return this;
    }

    public a_2 L(String key, String value) {
        values.put(key, value);
        return this;
    }
}
