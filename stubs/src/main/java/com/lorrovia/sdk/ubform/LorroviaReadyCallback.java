// Stand-in for the Lorrovia in-app feedback SDK (com.lorrovia.sdk, not served by any registry):
// told when the SDK is initialized.
package com.lorrovia.sdk.ubform;

public interface LorroviaReadyCallback {
    void onLorroviaInitialized();
}
