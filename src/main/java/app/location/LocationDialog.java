/*
 * Shows a non-cancelable dialog with the location search state: a searching message, or a
 * location-off message with a settings button. Construction inflates the layout, sets the text for
 * the status and shows it at once. show keeps at most one dialog in a static field and returns
 * that one, unchanged, on later calls; close dismisses it and clears that field.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alfafaa.connect.utils.App;

import app.res.IdResources;
import app.res.LayoutIds;
import app.res.StringIds;

/**
 * show keeps one shared instance in the static field; end it with close() so the field is
 * cleared.
 */
public class LocationDialog extends Dialog {
    private Button closeButton;
    private Button settingsButton;

    private  TextView statusText;

    /**
     * Set only by show and cleared only by close; while it is set, show ignores its arguments.
     */
    private static LocationDialog instance;

    /**
     * Builds and shows the dialog right away; any exception is logged and swallowed, which can
     * leave a dialog without its views.
     */
    public LocationDialog(Context context, LocationRequester.LocationStatus status) {
        super(context);

        try {
            buildView(context, status);
        } catch (Exception e) {
            Log.e("LocationDialog", "LocationDialog: ", e);
        }
    }

    public static LocationDialog show(Context context, LocationRequester.LocationStatus status) {
        if (instance == null) {
            instance = new LocationDialog(context, status);
        }
        return instance;
    }

    /**
     * Drops the views and the shared instance after dismissing, so showSearching and
     * showGpsDisabled must not be called on this object afterwards; failures are only logged.
     */
    public void close() {
        try {
            dismiss();
            if (isShowing()) {
                this.dismiss();
                Log.d("LocationDialog", "close: ");
            }
            Log.d("LocationDialog", "close: Clering location");
            statusText = null;
            settingsButton = null;
            closeButton = null;
            instance = null;
        } catch (Exception e) {
            Log.d("LocationDialog", "close: Failed to close");
            Log.e("LocationDialog", "close: ",e );
        }
    }

    private void buildView(Context context, LocationRequester.LocationStatus status) {


        // check if already showing
        if (instance != null && instance.isShowing()) {
            // update status if needed
            if (status == LocationRequester.LocationStatus.SEARCHING) {
                showSearching();
                return; // don’t recreate dialog

            } else if (status == LocationRequester.LocationStatus.DISABLED) {
                showGpsDisabled();
                return; // don’t recreate dialog
            }
        }

        LayoutInflater inflate = LayoutInflater.from(context);

        View view = inflate.inflate(LayoutIds.location_dialog, null);
        statusText  = view.findViewById(IdResources.status_text);
        closeButton = view.findViewById(IdResources.close_button);
        settingsButton = view.findViewById(IdResources.settings_button);

        if (status == LocationRequester.LocationStatus.SEARCHING) {
            showSearching();

        }

        if (status == LocationRequester.LocationStatus.DISABLED) {
            showGpsDisabled();
        }

        // Back presses and outside touches cannot dismiss it, so it ends only through close, which
        // keeps the static field in step with what is on screen.
        this.setCancelable(false);

        setContentView(view);
        show();
        closeButton.setOnClickListener(v -> close());
        // Opening settings also closes the dialog, so a later show builds a fresh one.
        settingsButton.setOnClickListener(view1 -> openLocationSettings(context, view1));

    }

    private void openLocationSettings(Context context, View view) {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(i);
        close();
    }

    /**
     * Requires the views from buildView; the settings button is visible only in this state.
     */
    public void showGpsDisabled() {
        settingsButton.setVisibility(View.VISIBLE);
        statusText.setText(App.getStringById(StringIds.gps_disabled));

    }

    public void showSearching() {
        settingsButton.setVisibility(View.GONE);
        statusText.setText(App.getStringById(StringIds.searching_location));
    }


}
