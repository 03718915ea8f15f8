/*
 * Finds the device location for a UI callback, preferring a cached fix younger than five minutes.
 * Otherwise it registers with the best enabled platform provider and starts a five-second timer.
 * findMe first calls shutdown to drop any earlier attempt, then may ask the fused client for its
 * last known location; that answer arrives through a task listener and only updates mLastLocation.
 * The first platform fix reports success, while a disabled or out-of-service provider reports
 * failure, and both paths then call shutdown. The timer only reports a timeout. Fused updates,
 * started after a settings check, are only logged.
 */
package ca.zalbezo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Timer;
import java.util.TimerTask;

public class LocationFinder implements LocationListener {
    /**
     * 5 × 60 × 1000 = 300,000 ms is the oldest a cached fix may be and still count as current.
     */
    private static final long LOCATION_EXPIRED_MS = 5*60*1000;
    /**
     * 240,000 ms minimum time between platform updates. A distance of 0 means no minimum movement
     * is required.
     */
    private static final long UPDATE_TIME_MS = 4*60*1000;
    private static final long UPDATE_DISTANCE_METER = 0;
    /**
     * Posts work onto the main thread's queue for runOnMainLooper.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()); 

    private LocationManager mLocationManager;
    private Location mLastLocation;
    private String mLocationProvider;
    private TimeoutTask mTimeoutTask;
    private ILocationUI mLocationUI;
    private int mProviderNetworkErrorMsgId;

    /**
     * onFindLocation receives the fix and onError is called with null. onTimeOut arrives on the
     * Timer thread, not the main thread.
     */
    public interface ILocationUI {
        public void onNoProvider();
        public void onReset();
        public void onTimeOut();
        public void onError(String errorMsg);
        public void onFindLocation(Location location);
    }

    /**
     * Without an ILocationUI, every callback is skipped, and results are only visible through
     * getLastLocation.
     */
    public LocationFinder(LocationManager locationManager, int providerNetworkErrorMsgId) {
        mLocationManager = locationManager;
        mProviderNetworkErrorMsgId = providerNetworkErrorMsgId;
    }
    public LocationFinder(LocationManager locationManager, ILocationUI locationUI, int providerNetworkErrorMsgId) {
        this(locationManager, providerNetworkErrorMsgId);
        mLocationUI = locationUI;
    }
    private void cancelTimer() {
        if (mTimeoutTask != null) {
            mTimeoutTask.cancel();
        }
    }
    /**
     * Cancels the timer, reports the failure, then removes all listeners through shutdown.
     */
    private void handleFailure() {
        cancelTimer();
        ATLog.e("at_location", "Location finder on failure");
        if (mLocationUI != null) {
            mLocationUI.onError(null);
        }
        shutdown();
    }
    /**
     * Stores the fix before notifying. shutdown then removes the listeners and cancels the timer,
     * so one fix ends the attempt.
     */
    private void handleSuccess(Location loc) {
        mLastLocation = loc;
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "Found location!"
                    + "\nProvider: " + loc.getProvider()
                    + "\nLongitude: " + loc.getLongitude()
                    + "\nLatitude: " + loc.getLatitude()
                    + "\nCurrent time: " + System.currentTimeMillis()
                    + "\nFix time: " + loc.getTime()
                    + "\nAccuracy: " + loc.getAccuracy());
        }
        if (mLocationUI != null) {
            mLocationUI.onFindLocation(loc);
        }
        shutdown();
    }

    private void runOnMainLooper(Runnable r) {
        mHandler.post(r);
    }

    /**
     * context must be an Activity, because the listener registrations below cast it.
     */
    public void findMe(boolean expectToGettingLocationFix, Context context) {
        // Clearing first stops an earlier attempt's listeners and timer from reporting into this
        // one.
        shutdown();

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

            // The last known location is delivered through a task listener, so the freshness check
            // below does not wait for it.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                Log.d("fusedLocationProvider", "Provider: " + location.getProvider());
                                Log.d("fusedLocationProvider","Accuracy: " + location.getAccuracy());
                                Log.d("fusedLocationProvider","Longitude: " + location.getLongitude());
                                Log.d("fusedLocationProvider", "Latitude: " + location.getLatitude());
                                Log.d("fusedLocationProvider", "Time: " + location.getTime());
                                mLastLocation = location;
                            }
                        }
                    });
        }

        // For example, a cached fix 180,000 ms old is under 300,000, so it is reported at once. No
        // provider, settings check or timer is started.
        if (lastLocationWithinLimit()) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_location", "lastLocation: It is NOT too old");
            }
            // Report the recent last location as the fix
            handleSuccess(mLastLocation);
            return;
        }

        // Empty Criteria with enabledOnly set to true returns null when no provider is enabled. In
        // that case onNoProvider is reported and no timer is started.
        mLocationProvider = mLocationManager.getBestProvider(new Criteria(), true);
        if (mLocationProvider == null) {
            if (mLocationUI != null) {
                mLocationUI.onNoProvider();
            }
            return;
        }
        // This form delivers callbacks on the calling thread's Looper, so findMe must run on a
        // thread that has one.
        mLocationManager.requestLocationUpdates(mLocationProvider, UPDATE_TIME_MS, UPDATE_DISTANCE_METER, this);

        //FusedLocationProviderAPI
        LocationRequest mLocationRequest = LocationRequest.create();
        // 10,000 ms interval, 5,000 ms fastest, high accuracy. This one request drives both the
        // settings check and the fused updates.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(context);
        // The settings check is asynchronous. Only on success are fused updates started, on the
        // main looper, into locationCallback.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());

            }
        });

        task.addOnFailureListener((Activity)context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied; no resolution is attempted.
                }
            }
        });

        // Each call creates a new Timer thread. TimeoutTask runs on that thread, not on the main
        // looper, five seconds after the registration.
        Timer t = new Timer();
        mTimeoutTask = new TimeoutTask();
        t.schedule(mTimeoutTask, 5*1000);
    }

    /**
     * Returns the cached fix whatever its age. When that fix is still current, the call also
     * reports it and runs shutdown, which ends any search in progress.
     */
    public Location getLastLocation() {
        if (lastLocationWithinLimit()) {
            handleSuccess(mLastLocation);
        }
        return mLastLocation;
    }

    public boolean lastLocationWithinLimit() {
        // Age is wall-clock time minus the fix time. A fix taken 299,999 ms ago passes, and one
        // taken 300,000 ms ago does not.
        return mLastLocation != null && System.currentTimeMillis() - mLastLocation.getTime() < LOCATION_EXPIRED_MS;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first platform fix ends the search. The timer is cancelled here and again inside
        // handleSuccess's shutdown.
        cancelTimer();
        handleSuccess(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "onProviderDisabled: " + provider);
        }
        // With no active request, any provider event only clears registrations.
        if (mLocationProvider == null) {
            shutdown();
        } else {
            // Only the disabling of the provider this request uses counts as a failure; other
            // providers are ignored.
            if (mLocationProvider.equals(provider)) {
                handleFailure();
                shutdown();
            }
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "onProviderEnabled: " + provider);
        }
        // While a request is active, enabling another provider changes nothing.
        if (mLocationProvider == null) {
            shutdown();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "onStatusChanged: " + provider + ": " + status);
        }
        // Shutdown and reset state because something changed.
        if (mLocationProvider == null) {
            shutdown();
        } else {
            // Since only the provider associated with the current request is active, only need to respond to its status changes.
            if (mLocationProvider.equals(provider)) {
                // AVAILABLE status is ignored. Only the two loss states end the attempt as a
                // failure.
                if (status == LocationProvider.OUT_OF_SERVICE
                        || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                    handleFailure();
                }
            }
        }
    }
    /**
     * Cancels the timeout and removes this platform listener and the fused updates. The cancelled task stays referenced,
     * and cancelling it again has no effect.
     */
    public void shutdown() {
        if (mTimeoutTask != null) {
            mTimeoutTask.cancel();
        }

        mLocationProvider = null;
        mLocationManager.removeUpdates(this);
        // The fused client exists only after a findMe call made with location permission granted.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Reports only. Unlike the failure path, it leaves the listeners registered, so a fix arriving
     * later can still reach onFindLocation.
     */
    class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            ATLog.e("at_location", "Timeout");
            if (mLocationUI != null) {
                mLocationUI.onTimeOut();
            }
        }
    }

    // Location Client variables

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Logs each delivered location. It neither updates mLastLocation nor notifies the UI.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            for (Location location : locationResult.getLocations()){
                Log.d("fusedLocationProviderLocationUpdates", "Provider: " + location.getProvider());
                Log.d("fusedLocationProviderLocationUpdates", "Accuracy: " + location.getAccuracy());
                Log.d("fusedLocationProviderLocationUpdates", "Longitude: " + location.getLongitude());
                Log.d("fusedLocationProviderLocationUpdates", "Latitude: " + location.getLatitude());
                Log.d("fusedLocationProviderLocationUpdates", "Time: " + location.getTime());
            }
        }
    };
}
