package app.util;

import android.content.Context;

public abstract class ScreenUtils {
    /**
     * Returns widthPixels of the device
     *
     * @param context Context
     * @return widthPixels
     */
    public static int getScreenWidth(Context context) {
        // The value is in pixels and comes from this context's resources, so it follows that
        // context's current configuration.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
