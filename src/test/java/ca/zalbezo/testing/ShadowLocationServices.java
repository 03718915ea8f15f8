/*
 * Replaces LocationServices under Robolectric so that the fused location client is a dynamic proxy
 * over its interface, built from the context's LocationManager. Calls are told apart by method
 * name alone, so every overload of getCurrentLocation or getLastLocation is handled alike. Each
 * returns an already-completed task holding the GPS provider's last known location. Every other
 * call returns a completed task with a null result.
 */
package ca.zalbezo.testing;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the fused location provider under Robolectric (no Google Play services here): the client answers
 * a current or last location request with the device's last GPS fix from the LocationManager (Robolectric's), and
 * takes update requests without sending updates.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // The manager is fetched once per client, but the location is read at each call. A test
        // can therefore set a new GPS fix after the client exists, and later calls will see it.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation")
                                ? Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                                : Tasks.forResult(null));
    }
}
