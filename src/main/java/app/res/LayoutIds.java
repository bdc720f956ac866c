/*
 * Re-exports layout resource ids from the generated R class under camelCase names, so code outside
 * the R package inflates layouts through these fields.
 */
package app.res;

import com.alfafaa.connect.R;

/**
 * The app's layout resource ids under the names the code uses.
 */
public final class LayoutIds {
    public static final int addListingItem = R.layout.add_listing_item;
    public static final int advertItem = R.layout.advert_item;
    public static final int categoryCell = R.layout.category_cell;
    public static final int categoryGridItem = R.layout.category_grid_item;
    public static final int customMethodSheet = R.layout.custom_method_sheet;
    public static final int imageItem = R.layout.image_item;
    /**
     * location_dialog keeps its resource's snake_case name, unlike the other fields.
     */
    public static final int location_dialog = R.layout.location_dialog;
    public static final int prayerSettingsSheet = R.layout.prayer_settings_sheet;
    public static final int summaryItem = R.layout.summary_item;
}
