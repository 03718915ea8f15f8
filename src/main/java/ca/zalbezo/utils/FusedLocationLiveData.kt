/*
 * Publishes the device location as LiveData, either as a one-shot fix from findMe or as repeating
 * updates from startLocationUpdates. Every result goes through postLocation, which sets the value
 * directly. A mock source, when supplied, replaces the one-shot request. Updates are registered
 * only while observers exist and are removed in onInactive, so callers must start them again after
 * observers return.
 */
package ca.zalbezo.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/**
 * LiveData of the device location from the fused location provider
 */
class FusedLocationLiveData(
    context: Context,
    private val mockLocationData: IMockLocationData? = null,
) : LiveData<Location>() {
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices
        .getFusedLocationProviderClient(context)
    private val appContext = context.applicationContext

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // A result may batch several fixes; only the last one in the list is published.
            postLocation(locationResult.locations.last())
        }
    }

    private fun postLocation(location: Location) {
        // LiveData's setValue must run on the main thread, which is why the update callback is
        // registered on the main looper.
        value = location
    }

    fun findMe() {
        when {
            // Only coarse-location permission is checked; without it findMe does nothing and the
            // previous value stays.
            ContextCompat.checkSelfPermission(
                appContext,
                ACCESS_COARSE_LOCATION,
            ) == PERMISSION_GRANTED -> {
                // The mock's location is published at once, and no provider request is made.
                if (mockLocationData != null) {
                    postLocation(mockLocationData.locationData)
                } else {
                    // The one-shot request uses high accuracy, and its token never reports
                    // cancellation, so it runs until the provider completes it.
                    fusedLocationClient.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        object : CancellationToken() {
                            override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                                CancellationTokenSource().token

                            override fun isCancellationRequested() = false
                        },
                    ).addOnSuccessListener { location: Location? ->
                        location?.let {
                            postLocation(location)
                        }
                    }.addOnFailureListener { exception ->
                        // failures are ignored
                    }
                }
            }

            // Otherwise, permission is not granted
        }
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
        // onActive does not re-register, so updates stay off until startLocationUpdates is called
        // again.
        stopLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // With no active observers nothing is requested, so observe first and then call this.
        if (hasActiveObservers()) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper(),
            )
        }
    }

    fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    interface IMockLocationData {
        val locationData: Location
    }

    companion object {
        /**
         * Shared by all instances: a 10000 ms target interval, at least 5000 ms between updates,
         * and batching of up to 10000 ms.
         */
        val locationRequest: LocationRequest =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000) // every 10s
                .apply {
                    setMinUpdateIntervalMillis(5000) // never update more frequently than every 5s
                    setMaxUpdateDelayMillis(10000) // updates may be delayed up to 10s
                }.build()
    }
}
