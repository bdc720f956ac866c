package app.location;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alfafaa.connect.utils.App;

import app.res.StringIds;

import app.util.ResultCallback;

/**
 * Makes sure a location provider is on, then fetches one fix, optionally showing the shared
 * LocationDialog.
 */
public class LocationProvider {
    private static final String TAG = "LocationProvider";

    public static String getTag() {
        return TAG;
    }

    /**
     * If polling for a provider times out, a toast is shown and listener gets onFailure with
     * DISABLED.
     */
    public void get(Context context, boolean showDialog, LocationListener2 listener){
        Log.d(TAG, "get: Getting location");
        if (!LocationUtils.isGpsEnabled()) {
            // API 28 is Android 9; from there the Play services settings dialog is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Use LocationSettingsRequest
                LocationUtils.enableLocationSettings(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // poll until enabled, then locate
                        requestSettingsThenLocate(context, listener, showDialog);
                    }

                    @Override
                    public void onError(Object error) {
                        Log.d(getTag(), "get onFailed: ");
                        // fallback → poll until enabled
                        requestSettingsThenLocate(context, listener, showDialog);
                        App.showToast(App.getStringById(StringIds.gps_enable_failed));
                    }
                });
            } else {
                if(showDialog)LocationDialog.show(context, LocationRequester.LocationStatus.DISABLED);
                // Fallback for Android < 9 → poll until enabled
                requestSettingsThenLocate(context, listener, showDialog);
            }
        } else {
            // GPS is already enabled → get location immediately
            getLocation(context, listener, showDialog);
        }

    }

    /**
     * show returns any dialog already open without changing its status, so a dialog opened as
     * DISABLED keeps its text.
     */
    private void getLocation(Context context, LocationListener2 listener, boolean showDialog) {
        Log.d(TAG, "getLocation: ");
        if(showDialog)LocationDialog.show(context, LocationRequester.LocationStatus.SEARCHING);

        new LocationRequester(new LocationListener2() {
            @Override
            public void onSuccess(GeoResult geoResult) {
                Log.d(getTag(), "getLocation : onSuccess: GOT "+ showDialog);
                // show fetches the shared dialog so close() can dismiss it and clear the
                // singleton; if none exists, one is built and closed at once.
                if(showDialog)LocationDialog.show(context, LocationRequester.LocationStatus.SEARCHING).close();
                listener.onSuccess(geoResult);
            }

            @Override
            public void onFailure(LocationRequester.LocationStatus status, String message) {
                Log.d(getTag(), "getLocation : onFailed: ");
                if(showDialog)LocationDialog.show(context, LocationRequester.LocationStatus.SEARCHING).close();
                listener.onFailure(status,message);
            }
        }).requestLocation();
    }

    private  void requestSettingsThenLocate(Context context, LocationListener2 listener, boolean showDialog) {
        LocationUtils.startPolling(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.d(getTag(), "onSuccess: ");
                //start loader and get location
                getLocation(context, listener, showDialog);
            }

            @Override
            public void onError(Object error) {
                App.showToast(App.getStringById(StringIds.gps_timeout));
                if(showDialog)LocationDialog.show(context, LocationRequester.LocationStatus.DISABLED).close();
                listener.onFailure(LocationRequester.LocationStatus.DISABLED, App.getStringById(StringIds.gps_timeout));
            }
        });
    }


}
