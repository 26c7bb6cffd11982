/*
 * Stand-in for Google Play services' fused location client (com.google.android.gms.location),
 * which is not on these machines: only the members the app calls. It hands on to the platform's
 * LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
