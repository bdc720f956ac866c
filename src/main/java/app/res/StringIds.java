/*
 * Re-exports string resource ids from the generated R class under their resource names, for code
 * that fetches text such as the stat labels, the location and GPS status messages, and the waqto
 * period names.
 */
package app.res;

import com.alfafaa.connect.R;

/**
 * The app's string resource ids under the names the code uses.
 */
public final class StringIds {
    /**
     * The seven stat labels appear alphabetically here, not in first to seventh order.
     */
    public static final int fifthStatLabel = R.string.fifthStatLabel;
    public static final int firstStatLabel = R.string.firstStatLabel;
    public static final int fourthStatLabel = R.string.fourthStatLabel;
    public static final int gps_disabled = R.string.gps_disabled;
    public static final int gps_enable_failed = R.string.gps_enable_failed;
    public static final int gps_timeout = R.string.gps_timeout;
    public static final int location_not_found = R.string.location_not_found;
    public static final int location_offline = R.string.location_offline;
    public static final int location_online = R.string.location_online;
    public static final int searching_location = R.string.searching_location;
    public static final int secondStatLabel = R.string.secondStatLabel;
    public static final int seventhStatLabel = R.string.seventhStatLabel;
    public static final int sixthStatLabel = R.string.sixthStatLabel;
    public static final int thirdStatLabel = R.string.thirdStatLabel;
    /**
     * The eight waqto strings are also alphabetical, so their order does not match the 0 to 7
     * indexes of DurationFormatter; code has to pick each one by name.
     */
    public static final int waqtoAsr = R.string.waqtoAsr;
    public static final int waqtoDhuhr = R.string.waqtoDhuhr;
    public static final int waqtoDuha = R.string.waqtoDuha;
    public static final int waqtoFajr = R.string.waqtoFajr;
    public static final int waqtoIsha = R.string.waqtoIsha;
    public static final int waqtoMaghrib = R.string.waqtoMaghrib;
    public static final int waqtoNight = R.string.waqtoNight;
    public static final int waqtoSunrise = R.string.waqtoSunrise;
}
