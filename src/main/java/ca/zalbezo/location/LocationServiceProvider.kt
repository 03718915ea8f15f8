/*
 * Builds a LocationViewModel for an activity from the shared LocationRepository and default
 * dispatchers. It also checks whether coarse location permission is granted.
 */
package ca.zalbezo.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner

object LocationServiceProvider {
    @JvmStatic
    @JvmOverloads
    fun getLocationViewModel(activity: Activity, isPostalCodeMandatory: Boolean = false): LocationViewModel {
        val application = activity.application
        // The cast throws if the activity is not a ViewModelStoreOwner.
        val viewModelStoreOwner = activity as ViewModelStoreOwner
        return viewModelStoreOwner.getLocationViewModel(
            LocationRepository.getInstance(Geocoder(activity.applicationContext), isPostalCodeMandatory),
            application,
            CoroutineDispatcherProvider()
        )
    }

    @JvmStatic
    fun isLocationPermissionEnable(context: Context?): Boolean {
        // A null context returns false without checking permissions.
        return context != null && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
