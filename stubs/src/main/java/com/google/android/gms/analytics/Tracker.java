// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics, not served by any registry):
// a map of fields; sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public String get(String key) {
        return fields.get(key);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }
}
