/*
 * Callbacks for a resolved Address, or for an error message together with whether the current GPS
 * location was requested.
 */
package ca.zalbezo.location;

import android.location.Address;

public interface LocationUpdateListener {
    void onFindLocation(Address address);

    void onFindLocationError(String error, boolean isGpsLocation);
}
