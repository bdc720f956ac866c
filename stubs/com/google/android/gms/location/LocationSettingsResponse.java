// Stand-in for Play services' location API (no Play services here): result of a passed settings check.
package com.google.android.gms.location;

/**
 * Lacks Play services' getLocationSettingsStates.
 */
public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
