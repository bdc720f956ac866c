// Stand-in for Play services' location API (no Play services here): receives fixes from FusedLocationProviderClient.
package com.google.android.gms.location;

/**
 * Lacks Play services' onLocationAvailability.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
