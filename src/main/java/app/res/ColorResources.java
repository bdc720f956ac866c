/*
 * Re-exports the default and selected background color ids from the generated R class.
 */
package app.res;

import com.alfafaa.connect.R;

/**
 * The app's color resource ids under the names the code uses.
 */
public final class ColorResources {
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int selectedBackground = R.color.selectedBackground;
}
