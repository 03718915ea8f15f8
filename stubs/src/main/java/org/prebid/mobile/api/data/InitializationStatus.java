// Stand-in for Prebid Mobile (org.prebid.mobile, not served by any registry):
// the initialization result.
package org.prebid.mobile.api.data;

public enum InitializationStatus { SUCCEEDED, SERVER_STATUS_WARNING, FAILED }
