/*
 * Re-exports the dialog theme style id from the generated R class.
 */
package app.res;

import com.alfafaa.connect.R;

/**
 * The app's style resource ids under the names the code uses.
 */
public final class StyleIds {
    public static final int dialogTheme = R.style.dialogTheme;
}
