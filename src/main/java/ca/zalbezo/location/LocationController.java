/*
 * A process-wide location controller that keeps one shared SearchLocation and receives callbacks
 * from a LocationFinder and from a location input dialog. A GPS fix is written into searchLocation
 * as latitude and longitude. The fix then either reuses the address from the previous lookup or
 * starts a new GetAddressFromLocationAsynTask, which reports to masterUpdateListener. Finder
 * failures go through notifyErrorDelayed: it clears an invalid location and, only in
 * current-location mode, posts an error to the main thread. shutdown stops the finder and drops
 * the context, but the singleton stays registered.
 */
package ca.zalbezo.location;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import ca.zalbezo.location.dialog.LocationInputDialog;
import ca.zalbezo.location.listener.MasterLocationInputListener;
import ca.zalbezo.location.listener.MasterLocationUpdateListener;
import ca.zalbezo.location.network.GetAddressFromLocationAsynTask;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.LocationFinder;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;

@Deprecated
@Instrumented
public class LocationController implements Serializable, LocationFinder.ILocationUI, LocationInputDialog.ILocationInputListener {
    /**
     * Created lazily by getSharedInstance and never cleared, including by shutdown.
     */
    private static LocationController sharedInstance;
    private Context appContext;
    private GetAddressFromLocationAsynTask addressTask;
    private final MasterLocationInputListener masterInputListener;
    private final MasterLocationUpdateListener masterUpdateListener;
    private final Resources resources;
    private final SearchLocation searchLocation = new SearchLocation();
    private LocationFinder locationFinder = null;

    /**
     * Only the first call's context matters, and its application context is what the instance
     * keeps. Later calls ignore their argument and return the existing instance.
     */
    public static LocationController getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new LocationController(context.getApplicationContext());
        }
        return sharedInstance;
    }

    private LocationController(Context context) {
        MasterLocationUpdateListener masterLocationUpdateListener = new MasterLocationUpdateListener();
        this.masterUpdateListener = masterLocationUpdateListener;
        masterLocationUpdateListener.addListener(new LocationUpdateListener() {
            @Override // ca.zalbezo.location.LocationUpdateListener
            public void onFindLocationError(String error, boolean isGpsLocation) {
            }

            @Override // ca.zalbezo.location.LocationUpdateListener
            public void onFindLocation(Address address) {
            }
        });
        this.masterInputListener = new MasterLocationInputListener();
        // The finder gets this controller as its callback target before resources and appContext
        // are assigned below.
        initLocationFinder(context);
        this.resources = context.getResources();
        this.appContext = context.getApplicationContext();
    }

    // Resets an invalid location and, when the current location was requested, reports the error on the main thread.
    private void notifyErrorDelayed(final String error) {
        // The mode is read before the reset below, so the posted callback reports the mode in
        // effect when the failure arrived.
        final boolean useGpsLocation = this.searchLocation.useCurrentLocation();
        if (!this.searchLocation.isLocationValid()) {
            this.searchLocation.reset(true);
        }
        // In manual-place mode, failures only reset an invalid location and notify no listener.
        if (!useGpsLocation) {
            return;
        }
        if (this.masterUpdateListener != null) {
            // Posting to the main looper delivers the error on the UI thread whatever thread the
            // finder calls from. dispatchError then resets searchLocation even if it is still
            // valid.
            new Handler(Looper.getMainLooper()).post(() -> dispatchError(error, useGpsLocation));
        }
    }

    private void initLocationFinder(Context context) {
        if (this.locationFinder == null) {
            // "location" is the value of Context.LOCATION_SERVICE. The guard keeps any finder that
            // already exists.
            LocationManager manager = (LocationManager) context.getSystemService("location");
            this.locationFinder = new LocationFinder(manager, this, R.string.error_no_location);
        }
    }

    private boolean isTaskRunning(AsyncTask task) {
        // A task counts as running only when it is non-null, not cancelled, and neither FINISHED
        // nor PENDING, which leaves just AsyncTask.Status.RUNNING.
        return (task == null || task.isCancelled() || task.getStatus().equals(AsyncTask.Status.FINISHED) || task.getStatus().equals(AsyncTask.Status.PENDING)) ? false : true;
    }

    private void dispatchError(String message, boolean useGpsLocation) {
        reset();
        this.masterUpdateListener.onFindLocationError(message, useGpsLocation);
    }

    public boolean isLocationValid() {
        return this.searchLocation.isLocationValid();
    }

    /**
     * Returns false when no finder exists. Otherwise the finder alone decides what "within limit"
     * means.
     */
    public boolean lastLocationWithinLimit() {
        if (this.locationFinder != null) {
            return this.locationFinder.lastLocationWithinLimit();
        }
        return false;
    }

    public void reset() {
        this.searchLocation.reset(true);
    }

    /**
     * The finder field stays set after shutdown. Because appContext becomes null, an address task
     * created by a later onFindLocation receives a null context.
     */
    public void shutdown() {
        LocationFinder locationFinder = this.locationFinder;
        if (locationFinder != null) {
            locationFinder.shutdown();
        }
        this.appContext = null;
    }

    @Override // ca.zalbezo.utils.LocationFinder.ILocationUI
    public void onFindLocation(Location location) {
        // Fixes are ignored unless the shared location is in current-location mode, so a place
        // entered by hand is not overwritten.
        if (!this.searchLocation.useCurrentLocation()) {
            return;
        }
        // Coordinates are stored as Double.toString text; for example, latitude 43.65 becomes
        // "43.65".
        this.searchLocation.setLatitude(Double.toString(location.getLatitude()));
        this.searchLocation.setLongitude(Double.toString(location.getLongitude()));
        // When the finder reports the last fix within limit and the previous task already holds an
        // address, that address is re-sent without a new lookup.
        if (lastLocationWithinLimit() && this.addressTask != null && this.addressTask.getAddress() != null) {
            Address address = this.addressTask.getAddress();
            if (this.masterUpdateListener != null && address != null) {
                this.masterUpdateListener.onFindLocation(address);
            }
        } else {
            // A running lookup is cancelled with interruption before addressTask is replaced, so
            // the field always refers to the newest task.
            if (isTaskRunning(this.addressTask)) {
                this.addressTask.cancel(true);
            }
            GetAddressFromLocationAsynTask getAddressFromLocationAsynTask = new GetAddressFromLocationAsynTask(this.masterUpdateListener, this.appContext);
            this.addressTask = getAddressFromLocationAsynTask;
            // The task runs through the New Relic AsyncTaskInstrumentation wrapper, with the fix
            // as its only parameter.
            AsyncTaskInstrumentation.execute(getAddressFromLocationAsynTask, location);
        }
    }

    @Override // ca.zalbezo.utils.LocationFinder.ILocationUI
    public void onReset() {
        // A valid location survives a finder reset; only an invalid one is cleared.
        if (!isLocationValid()) {
            reset();
        }
    }

    @Override // ca.zalbezo.utils.LocationFinder.ILocationUI
    public void onTimeOut() {
        notifyErrorDelayed(this.resources.getString(R.string.error_no_location));
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "... LocationController onTimeOut ...");
        }
    }

    @Override // ca.zalbezo.utils.LocationFinder.ILocationUI
    public void onNoProvider() {
        notifyErrorDelayed(this.resources.getString(R.string.error_no_location_provider));
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "Loction controller onNoProvider is fired");
        }
    }

    @Override // ca.zalbezo.utils.LocationFinder.ILocationUI
    public void onError(String error) {
        // An empty error text falls back to the generic no-location message before the error goes
        // through notifyErrorDelayed.
        notifyErrorDelayed(StringHelper.isEmpty(error) ? this.resources.getString(R.string.error_no_location) : error);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "Loction controller onError is fired");
        }
    }

    @Override // ca.zalbezo.location.dialog.LocationInputDialog.ILocationInputListener
    public void onLocationEntered(String place) {
        // The place is stored on the shared searchLocation first and then forwarded to every input
        // listener.
        this.searchLocation.setPlace(place);
        this.masterInputListener.onLocationEntered(place);
    }
}
