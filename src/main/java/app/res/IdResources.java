/*
 * Re-exports view id resources from the generated R class, one field per id under the same name,
 * so code can find views by these fields without importing R. Each value is only the id; finding
 * the view still needs a root that contains it.
 */
package app.res;

import com.alfafaa.connect.R;

/**
 * The app's id resource ids under the names the code uses.
 */
public final class IdResources {
    /**
     * adView names the view id, distinct from the advertItem layout in LayoutIds.
     */
    public static final int adView = R.id.adView;
    public static final int addListingButton = R.id.addListingButton;
    public static final int addressInput = R.id.addressInput;
    public static final int autoUpdateCheckbox = R.id.autoUpdateCheckbox;
    public static final int basicLayout = R.id.basicLayout;
    public static final int categoryList = R.id.categoryList;
    public static final int categoryTitle = R.id.categoryTitle;
    public static final int closeButton = R.id.closeButton;
    /**
     * closeButton and close_button are two separate ids; a lookup with one never finds a view that
     * carries the other.
     */
    public static final int close_button = R.id.close_button;
    public static final int diamondLayout = R.id.diamondLayout;
    public static final int doneButton = R.id.doneButton;
    public static final int fajrAngleInput = R.id.fajrAngleInput;
    public static final int fifthStat = R.id.fifthStat;
    /**
     * firstStat through seventhStat are seven ids, one per position, listed here alphabetically
     * rather than in position order.
     */
    public static final int firstStat = R.id.firstStat;
    public static final int fourthStat = R.id.fourthStat;
    public static final int goldLayout = R.id.goldLayout;
    public static final int image = R.id.image;
    public static final int infoContainer = R.id.infoContainer;
    public static final int ishaAngleInput = R.id.ishaAngleInput;
    public static final int madhabInput = R.id.madhabInput;
    public static final int methodInput = R.id.methodInput;
    public static final int platinumLayout = R.id.platinumLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int secondStat = R.id.secondStat;
    /**
     * settings_button, status_text and close_button keep their resources' snake_case names as they
     * stand.
     */
    public static final int settings_button = R.id.settings_button;
    public static final int seventhStat = R.id.seventhStat;
    public static final int silverLayout = R.id.silverLayout;
    public static final int sixthStat = R.id.sixthStat;
    public static final int status = R.id.status;
    public static final int status_text = R.id.status_text;
    public static final int subtitle = R.id.subtitle;
    public static final int thirdStat = R.id.thirdStat;
    public static final int title = R.id.title;
}
