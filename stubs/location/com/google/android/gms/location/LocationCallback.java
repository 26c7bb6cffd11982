/*
 * Stand-in for Google Play services' fused location client (com.google.android.gms.location),
 * which is not on these machines: only the members the app calls. It hands on to the platform's
 * LocationManager.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
