package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public abstract class PermissionHelper {

    /**
     * Callers choose between this set and the granular media set used from API 33.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * One shared builder also acts as the "dialog pending" flag. It is non-null from showing until
     * the dialog is dismissed, and both settings dialogs share it.
     */
    public static AlertDialog.Builder dialog;

    public static String TAG = PermissionHelper.class.getSimpleName();

    /**
     * Only the callback from the latest system request is kept. onRequestResult reports to it.
     */
    public static PermissionCallback callback;

    public interface PermissionCallback {
        void onResult(int code, PermissionStatus status);
    }

    public enum PermissionStatus {GRANTED, ASKED, DENIED, NOT_ALLOWED;
    public static PermissionStatus[] getAll() {
        return new PermissionStatus[]{GRANTED, ASKED, DENIED, NOT_ALLOWED};
    }
}

    public static AlertDialog.Builder setDialog(AlertDialog.Builder builder) {
        dialog = builder;
        return dialog;
    }

    /**
     * Returns true only when the permission is already held or runtime permissions do not apply.
     * Below API 23 the callback is never called.
     */
    public static boolean requestPermission(
            Context context,
            String permission,
            int code,
            PermissionCallback callback
    ) {

        if (!needsRuntimePermission()) {
            return true;
        }

        if (isPermissionDenied(context, permission)) {
            // When the system would show a rationale, no request is made and NOT_ALLOWED is
            // reported. context must be an Activity, or the cast throws ClassCastException.
            if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                callback.onResult(code, PermissionStatus.NOT_ALLOWED);
                return false;
            } else {
                // The callback is stored before the request so the result can reach it. ASKED is
                // reported at once, before the user answers.
                PermissionHelper.callback = callback;
                androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, code);
                callback.onResult(code, PermissionStatus.ASKED);
            }
            return false;
        } else {
            callback.onResult(code, PermissionStatus.GRANTED);
            return true;
        }
    }

    /**
     * Reports once per entry in grantResults, so a multi-permission request calls back several
     * times. An empty array reports nothing, and the stored callback is never cleared.
     */
    public static void onRequestResult(Context context, int[] grantResults, int requestCode) {
        Log.d(TAG, "handleResult: ");
        for (int grantResult : grantResults) {
            Log.d(TAG, "handleResult: " + grantResult);
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                if (callback != null)
                    callback.onResult(requestCode, PermissionStatus.GRANTED);

            } else {
                if (callback != null)
                    callback.onResult(requestCode, PermissionStatus.DENIED);
            }
        }
    }

    /**
     * Only the GPS provider is checked. When it is off, the settings dialog is shown and false is
     * returned.
     */
    public static boolean ensureGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(context, "Getting GPS Location", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            // GPS is off, ask the user to enable it
            showLocationSettingsDialog(context);
            return false;
        }
    }

    /**
     * Check if runtime permissions are needed
     *
     * @return boolean, true when permission is needed
     */
    public static boolean needsRuntimePermission() {
        // Below API 23 permissions are granted at install time, so every check here treats them as
        // held.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Check if permission is denied
     *
     * @param context Context
     * @param permission Permission
     * @return boolean, true if denied, false if granted.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        return needsRuntimePermission() && androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void showSettingsDialog(Context context, String message) {
        // we are displaying an alert dialog for permissions
        if (dialog != null) {
            // If dialog is already shown on screen return.
            return;
        }
        // The builder is held statically, which keeps context reachable until the dialog is dismissed.
        dialog = setDialog(new AlertDialog.Builder(context));

        // below line is the title for our alert dialog.
        dialog.setTitle("Permission Required");

        // below line is our message for our dialog
        dialog.setMessage(message);
        dialog.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // we are redirecting our user from our app to the settings page of our app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                // NEW_TASK allows the settings screen to start from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                setDialog(null);
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDialog(null);
                // If user click no then dialog box is canceled.
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(d -> setDialog(null));
        // below line is used to display our dialog
        dialog.show();
    }


    public static void showLocationSettingsDialog(Context context) {
        // we are displaying an alert dialog for permissions
        if (dialog != null) {
            // If dialog is already shown on screen return.
            return;
        }
        dialog = setDialog(new AlertDialog.Builder(context));

        // below line is the title for our alert dialog.
        dialog.setTitle("Attention");

        // below line is our message for our dialog
        dialog.setMessage("Location settings must be enabled to use this service");
        dialog.setPositiveButton("Enable from Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // we are redirecting our user from our app to the location settings page.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
                setDialog(null);
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDialog(null);
                // If user click no then dialog box is canceled.
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(d -> setDialog(null));
        // below line is used to display our dialog
        dialog.show();
    }


}
