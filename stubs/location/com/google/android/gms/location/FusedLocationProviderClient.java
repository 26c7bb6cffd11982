/*
 * Stand-in for Google Play services' fused location client (com.google.android.gms.location),
 * which is not on these machines: only the members the app calls. It hands on to the platform's
 * LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers for updates on every enabled provider, and stops after the request's number of
 * updates.
 */
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null looper delivers on the calling thread's looper.
     */
    public void requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            private int updates;

            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                if (++updates >= request.getNumUpdates()) {
                    removeLocationUpdates(callback);
                }
            }
        };
        listeners.put(callback, listener);
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener,
                    looper != null ? looper : Looper.myLooper());
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
