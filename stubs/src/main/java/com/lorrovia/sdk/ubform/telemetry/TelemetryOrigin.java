// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// where an SDK call came from.
package com.lorrovia.sdk.ubform.telemetry;

public enum TelemetryOrigin {
    NATIVE(null, "native"),
    REACT_NATIVE("ReactNative", "reactnative"),
    FLUTTER("Flutter", "flutter");

    private final String className;
    private final String telemetryName;

    TelemetryOrigin(String className, String telemetryName) {
        this.className = className;
        this.telemetryName = telemetryName;
    }

    public String getClassName() { return className; }

    public String getTelemetryName() { return telemetryName; }
}
