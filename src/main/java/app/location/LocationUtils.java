/*
 * Static helpers for location: checking whether a provider is on, asking the settings client to
 * turn location on, polling until it is, and turning coordinates into a short address. Polling
 * keeps one callback, one attempt counter and one main-thread handler in static fields, so only
 * one poll is served at a time; startPolling resets them and stopPolling cancels the pending run
 * and drops the callback. Address lookup falls back to rounded coordinates when the geocoder finds
 * nothing or fails.
 */
package app.location;

import android.content.Context;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alfafaa.connect.MainActivity;
import com.alfafaa.connect.utils.App;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.res.StringIds;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.util.NetworkUtils;
import app.util.ResultCallback;

public abstract class LocationUtils {
    private static ResultCallback callback;

    private static final String TAG = "GPS " + LocationUtils.class.getSimpleName();
    /**
     * Bound to the main looper, so every poll run and its callbacks happen on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts runs since the last startPolling, the only place it is reset.
     */
    private static int attempts = 0;

    /**
     * Runs once at once, then every 2 s while no provider is on; if the run with attempts at 20,
     * about 40 s in, finds none on, onError fires and polling stops. On success it just stops
     * rescheduling.
     */
    private static final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // check if GPS is enabled
            Log.d(getTag(), "run: "+getAttempts());
            boolean enabled = isGpsEnabled();
            // Once a provider is on, the runnable stops rescheduling; the callback stays set until
            // the next startPolling or stopPolling.
            if (enabled) {
                // If GPS is enabled call on success callback if set
                if (getCallback() != null) {
                    // The result carries no data; LocationProvider's handler ignores it.
                    getCallback().onSuccess("");
                }
            } else {
                // keep polling every 2 secs
                getHandler().postDelayed(this, 2000);
            }
            // stop polling after 20 attempts
            if (!enabled && getAttempts()>=20) {
                if (getCallback() != null) {
                    getCallback().onError(null);
                }
                // Must follow the postDelayed above: removing callbacks here cancels that
                // just-queued run, so polling really ends.
                stopPolling();
            }
            // increase the attempts
            incrementAttempts();
        }
    };



    // for android 9 and above
    public static void enableLocationSettings(Context context, ResultCallback resultCallback) {
        // Only describes the accuracy needed for the settings check; no updates are requested
        // here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000); // 10 seconds
        locationRequest.setFastestInterval(5000); // 5 seconds

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Requests the enable-location prompt without its option to never ask again.
        builder.setAlwaysShow(true);


        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(App.getInstance())
                .checkLocationSettings(builder.build());

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                App.showToast("Searching GPS");
                resultCallback.onSuccess("");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The callback fires before the resolution prompt opens; in LocationProvider that
                // starts polling, so a user who turns location on within the poll window is picked
                // up by the poll.
                resultCallback.onError(null);
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Needs MainActivity.getInstance to return a live activity; the outcome
                        // comes back there under request code 1001.
                        resolvable.startResolutionForResult(MainActivity.getInstance(), 1001);
                        App.showToast("Please enable gps");
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                // A canceled check is reported the same way as a failure.
                resultCallback.onError(null);
                App.showToast("GPS PERMISSION REQUIRED");
            }
        });
    }

    /**
     * Rounds each coordinate to at most two decimals and joins them with a comma: 12.3456 and 77.5
     * give "12.35" and "77.5", then "12.35,77.5". It also shows an online or offline toast on
     * every call.
     */
    private static String formatCoordinates(Context context, double latitude, double longitude) {

        // fixed symbols so that Double.valueOf can parse the result in any locale
        DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        String lat = decimalFormat.format(latitude);
        String lon = decimalFormat.format(longitude);
        // Double.valueOf adds ".0" to whole values: 10 formats as "10" and is printed as "10.0".
        String formatedAdd = Double.valueOf(lat) + "," + Double.valueOf(lon);

        // check if user is online
        if (NetworkUtils.isOnline(context)) {
            App.showToast(App.getTextById(StringIds.location_online));
        } else {
            App.showToast(App.getTextById(StringIds.location_offline));
        }
        return formatedAdd;
    }

    /**
     * Builds locality then the admin area, or the country when the admin area is empty: city L
     * with state S gives "L, S"; city L with no state and country C gives "L, C". With no match,
     * or on IOException or IllegalArgumentException, formatCoordinates is returned instead; if
     * every part is empty the result is an empty string.
     */
    public static String getAddressFromLocation(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // Blocking lookup asking for at most one match; it runs on the caller's thread.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
             if (addressList != null && !addressList.isEmpty()) {
                Address address = addressList.get(0);
                StringBuilder locationBuilder = new StringBuilder();

                // Build human-readable address
                String locality = address.getLocality(); // City
                if (locality != null && !locality.isEmpty()) {
                    locationBuilder.append(locality).append(", ");
                }

                String state = address.getAdminArea(); // State
                if (state != null && !state.isEmpty()) {
                    locationBuilder.append(state);
                }

                // Country is used only when admin area is null or empty.
                String country = address.getCountryName(); // Country
                if ((state == null || state.isEmpty()) && country != null && !country.isEmpty()) {
                    locationBuilder.append(country);
                }

                return locationBuilder.toString();
            } else {
                Log.e(TAG, "getAddressFromLocation: No address found");
                return formatCoordinates(context, latitude, longitude);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return formatCoordinates(context, latitude, longitude);
        }
    }

    /**
     * True when either the GPS or the network provider is on, not only GPS.
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager)
                App.getInstance().getSystemService(Context.LOCATION_SERVICE);

        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static String getTag() {
        return TAG;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getAttempts() {
        return attempts;
    }

    /**
     * Returns the count from before the increment.
     */
    public static int incrementAttempts() {
        return attempts++;
    }

    public static ResultCallback getCallback() {
        return callback;
    }

    /**
     * Replaces any earlier callback and restarts the count at zero; the first run is queued
     * immediately on the main looper.
     */
    public static void startPolling(ResultCallback newCallback) {
        // set the new callback
        callback = newCallback;
        // reset attempts to 0
        attempts = 0;
        handler.post(pollRunnable);
    }

    public static void stopPolling() {
        // clear callback
        handler.removeCallbacks(pollRunnable);
        callback = null;
    }


}
