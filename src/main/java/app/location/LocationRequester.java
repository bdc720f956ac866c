/*
 * Asks the fused location service for a single high-accuracy fix and turns it into a GeoResult
 * with a geocoded address. The listener given at construction gets onSuccess when a fix arrives
 * and its address is built, or onFailure with FAILED when the result holds no location or the
 * lookup throws. Results arrive on the looper of the thread that called requestLocation.
 */
package app.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.alfafaa.connect.utils.App;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.res.StringIds;

/**
 * Permission lint is silenced; the caller must already hold location permission or the request
 * fails with a SecurityException.
 */
@SuppressLint("MissingPermission")
public class LocationRequester {
     int requestCode = 44 ;
    private static final String TAG = "GPS " + LocationRequester.class.getSimpleName();
    private FusedLocationProviderClient locationClient;
    private LocationListener2 locationListener;

    public LocationRequester(LocationListener2 listener) {
        this.locationListener = listener;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * States passed to listeners and to the dialog; DISABLED and SEARCHING choose the dialog text.
     */
    public enum LocationStatus {
        DISABLED,
        SUCCESS,
        FAILED,
        SEARCHING,
        NETWORK_NULL
    }

    public void requestLocation() {


        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds; with one update requested they bear only on how soon that
        // fix may arrive.
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(0);
        // After one delivered result the request ends, so the callback below runs once per
        // requestLocation call.
        locationRequest.setNumUpdates(1);
        locationClient = LocationServices.getFusedLocationProviderClient(App.getInstance().getApplicationContext());

            locationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    Location location = locationResult.getLastLocation();
                    Log.d(getTag(), "onLocationResult: " + location);
                    if (location != null) {
                        try {
                            String address = LocationUtils.getAddressFromLocation(
                                    App.getInstance().getApplicationContext(),
                                    location.getLatitude(),
                                    location.getLongitude()
                            );

                            locationListener.onSuccess(new GeoResult(address, location.getLatitude(), location.getLongitude()));
                            Log.d(getTag(), "onLocationResult: - "+address);
                            return;

                        } catch (Exception e) {
                            e.printStackTrace();
                            locationListener.onFailure(LocationStatus.FAILED, e.getMessage());
                            Log.e(getTag(), "Error getting address from location: " + e.getMessage());

                        }
                    } else {
                        locationListener.onFailure(LocationStatus.FAILED, App.getStringById(StringIds.location_not_found));
                        Log.e(getTag(), "Location is null");

                    }


                }
            }, Looper.myLooper());
        }

}
