package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public abstract class NetworkUtils {

    /**
     * Checks if the device is connected to the internet using the best method for the current Android version.
     *
     * @param context The application context.
     * @return true if connected to the internet, false otherwise.
     */
    public static boolean isOnline(Context context) {
        // A missing connectivity service also leads to the final false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 23 only Wi-Fi or cellular transports count as online. Any other transport
            // returns false, and the network is not checked for validated internet access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Use the newer API for Marshmallow and above
                Network network = connectivityManager.getActiveNetwork();
                // No active network falls through to false.
                if (network != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    return networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                }
            } else {
                // Fall back to the deprecated API for older versions
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }
        return false;
    }
}
