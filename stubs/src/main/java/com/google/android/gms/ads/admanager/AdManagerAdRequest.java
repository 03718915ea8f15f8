// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms.ads, not served by any registry):
// the request's custom targeting, content URL and network extras.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Google Mobile Ads class of this name, this stub does not extend AdRequest, so it
 * cannot be passed where an AdRequest is expected.
 */
public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final String contentUrl;
    private final Map<Class<?>, Bundle> extras;

    private AdManagerAdRequest(Builder b) {
        customTargeting = b.customTargeting;
        contentUrl = b.contentUrl;
        extras = b.extras;
    }

    public Bundle getCustomTargeting() { return customTargeting; }

    public String getContentUrl() { return contentUrl; }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) { return extras.get(adapterClass); }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private String contentUrl;
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, new ArrayList<>(values));
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
