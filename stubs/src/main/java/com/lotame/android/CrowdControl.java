// Stand-in for Lotame's CrowdControl (com.lotame.android, not served by any registry): collects the
// segments added since the last send; bcpAsync clears them and sends nothing.
package com.lotame.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CrowdControl {
    public enum Protocol { HTTP, HTTPS }

    private final List<String[]> pending = new ArrayList<>();
    private boolean sessionStarted;

    public CrowdControl(Context context, int clientId, Protocol protocol) {
    }

    public boolean isInitialized() {
        return true;
    }

    public void startSession() {
        sessionStarted = true;
    }

    public void add(String key, String value) {
        pending.add(new String[]{key, value});
    }

    public void bcpAsync() {
        pending.clear();
    }
}
