// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the initialization callback.
package org.prebid.mobile.rendering.listeners;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
