/*
 * Process-wide holder for a Google Tag Manager ContainerHolder, with a ten-minute string cache in
 * front of container lookups. Every public method synchronizes on the class, so the cache map and
 * its timestamp only change under that lock. The boolean and integer getters go through
 * getStringValue and return null for missing, unloaded or unparsable values, and setting a holder
 * clears the cache.
 */
package ca.zalbezo.userapp.legacy.analytic.googletagmanager;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.google.android.gms.tagmanager.ContainerHolder;

import java.util.HashMap;

public class GTMContainerHolderSingleton {

    public static final String GTM_VDP_INTERVAL = "NationalAdsDetailPageInterval";

    public static final String GTM_SEP_INTERVAL = "NationalAdsSearchPageInterval";

    private static ContainerHolder containerHolder;

    private static HashMap<String, String> cache = new HashMap<>();
    /**
     * 1000 × 60 × 10 = 600000 ms; on expiry the whole cache is dropped at once, not key by key.
     */
    private static final long cacheTtlMillis = 1000 * 60 * 10;
    private static long cacheTimestamp = System.currentTimeMillis();

    private GTMContainerHolderSingleton() {
    }

    public static synchronized void clearGTMCache() {
        if (ATLog.DEBUG_V_ON) {
            ATLog.w("GTM", "sGTMCache is cleared");
        }
        cache.clear();
        cacheTimestamp = System.currentTimeMillis();
    }

    public static synchronized Boolean getBooleanValue(String key) {
        String value = getStringValue(key);
        if (ATLog.DEBUG_V_ON) {
            ATLog.w("GTM", "GTM key: " + key + " value=" + value);
        }
        if (!StringHelper.isEmpty(value)) {
            if ("true".equalsIgnoreCase(value)) {
                return Boolean.TRUE;
            } else if ("false".equalsIgnoreCase(value)) {
                return Boolean.FALSE;
            }
            // A non-empty value other than true or false is reported and then treated as missing.
            TMGLog.eLogErrorAndCrashInDev("GTM", key + " wrong value " + value, true);
        }
        return null;
    }

    public static synchronized ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static synchronized Integer getIntValue(String key) {
        String value = getStringValue(key);
        if (ATLog.DEBUG_V_ON) {
            ATLog.w("GTM", "GTM key: " + key + " value=" + value);
        }
        if (!StringHelper.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e){
                TMGLog.eLogErrorAndCrashInDev("GTM", key + " wrong value " + value, true);
                return null;
            }
        }
        return null;
    }

    public static synchronized String getStringValue(String key) {
        // Returns null without touching the cache while no holder is set or its container has not
        // loaded successfully.
        if (containerHolder == null) {
            return null;
        }
        if (!containerHolder.getStatus().isSuccess()) {
            return null;
        }
        // Expiry is checked only on lookups; after clearing, the lookup goes to the container and
        // a new ten-minute window starts.
        if (System.currentTimeMillis() - cacheTimestamp > cacheTtlMillis) {
            clearGTMCache();
        } else {
            String value = cache.get(key);
            if (value != null) {
                // an empty cached value marks a key known to be missing
                if (StringHelper.isEmpty(value)) {
                    return null;
                }
                if (ATLog.DEBUG_V_ON) {
                    ATLog.w("GTM", "sGTMCache hit key: " + key + " value=" + value);
                }
                return value;
            }
        }

        String val = containerHolder.getContainer().getString(key);
        if (StringHelper.isEmpty(val)) {
            // Caching the empty string stops the container being asked for this missing key again
            // until the cache expires.
            cache.put(key, "");
            return null;
        }

        if (ATLog.DEBUG_V_ON) {
            ATLog.w("GTM", "GTM key: " + key + " value=" + val);
        }

        cache.put(key, val);
        return val;
    }

    public static synchronized void setContainerHolder(ContainerHolder containerHolder) {
        GTMContainerHolderSingleton.containerHolder = containerHolder;
        // Cleared even when the new holder is null, so no values from the previous container
        // remain.
        clearGTMCache();
        if (containerHolder!=null && containerHolder.getContainer()!=null) {
            ATLog.v("GTM", "GTM container id: "+containerHolder.getContainer().getContainerId());
        }
    }
}
