/*
 * Stand-in for Google Play services' fused location client (com.google.android.gms.location),
 * which is not on these machines: only the members the app calls. It hands on to the platform's
 * LocationManager.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int numUpdates = Integer.MAX_VALUE;
    private long interval;

    /**
     * Every enabled provider is used, whatever the priority.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    int getNumUpdates() {
        return numUpdates;
    }

    long getInterval() {
        return interval;
    }
}
