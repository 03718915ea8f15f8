// Stand-in for Google Tag Manager's Container (com.google.android.gms.tagmanager, not served by any
// registry): a container id and its string values, held locally; nothing is fetched.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {
    private final String containerId;
    private final Map<String, String> values;

    public Container(String containerId, Map<String, String> values) {
        this.containerId = containerId;
        this.values = new HashMap<>(values);
    }

    public String getContainerId() {
        return containerId;
    }

    /** Like Tag Manager, an unknown key gives the empty string. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
