/*
 * Reports whether a Profile has no settings, saved searches or saved vehicles.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

internal fun Profile.containsOnlyNull(): Boolean {
    return settings == null && savedSearches == null && savedVehicles == null
}
