/*
 * Looks up one address for a location on a background thread. It stores the result and reports
 * either the address or an error message to the listener on the main thread.
 */
package ca.zalbezo.location.network

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import ca.zalbezo.location.LocationUpdateListener
import ca.zalbezo.location.R

/** Reverse-geocodes a fix off the main thread and hands the address (or an error) to the listener. */
@Suppress("DEPRECATION")
class GetAddressFromLocationAsynTask(
    private val listener: LocationUpdateListener?,
    private val context: Context?
) : AsyncTask<Location, Void, Address?>() {
    /**
     * Null until the task finishes, and stays null when no address was found.
     */
    var address: Address? = null
        private set

    override fun doInBackground(vararg params: Location): Address? {
        // With no location or no context the task yields null, which takes the error path.
        val location = params.firstOrNull() ?: return null
        val ctx = context ?: return null
        return try {
            // At most one result is asked for. Any exception from the blocking lookup, such as an
            // unavailable service, becomes null.
            Geocoder(ctx).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    override fun onPostExecute(result: Address?) {
        address = result
        if (result != null) {
            listener?.onFindLocation(result)
        } else {
            // With no context the message passed is null.
            listener?.onFindLocationError(context?.getString(R.string.error_no_location), true)
        }
    }
}
