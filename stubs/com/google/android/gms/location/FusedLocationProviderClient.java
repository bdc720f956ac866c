// Stand-in for Play services' location API (no Play services here): hands requests on to the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers the next fixes of any enabled provider to callback on looper, and stops listening
     * after the request's number of updates. The caller must hold location permission.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (delivered >= request.getNumUpdates()) {
                    return;
                }
                if (++delivered == request.getNumUpdates()) {
                    manager.removeUpdates(this);
                }
                callback.onLocationResult(new LocationResult(location));
            }
        };
        // Unlike the Play services client, which returns a Task and fuses its sources, each
        // non-passive provider reports here separately, and all their fixes share one update
        // count.
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            }
        }
    }
}
