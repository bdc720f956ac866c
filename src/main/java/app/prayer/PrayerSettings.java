/*
 * Reads and writes the prayer settings in shared preferences under the PrefKey constants, falling
 * back to Defaults when a key is unset. Every setter that affects the calculation (method, madhab,
 * custom model, location) first stores its value and then calls SalahTimeManager.refresh, so the
 * shared manager recomputes times and notifies its listener. The auto-update flag is stored
 * without a refresh. Method and madhab are kept as enum constant names and read back elsewhere
 * with valueOf, so any other string makes those lookups throw.
 */
package app.prayer;

import android.content.Context;

import com.alfafaa.connect.utils.App;

import app.model.CustomMethod;
import app.res.StringIds;
import app.salah.AsrRule;
import app.salah.CalculationMethod;
import app.util.GeneralUtils;
import app.util.SharedPrefs;

public abstract class PrayerSettings {
    /**
     * Gives Latitude, longitude string, separated by comma
     */
    public static String getLatLon(Context context) {
        // The fallback has a space after the comma. SalahTimeManager splits on the comma, and
        // Double.parseDouble ignores surrounding whitespace, so " 90.4152" still parses.
        return SharedPrefs.getString(context, PrefKey.LAT_LON, "23.8041, 90.4152");
    }

    /**
     * Gives the stored location address
     */
    public static String getAddress(Context context) {
        return SharedPrefs.getString(context, PrefKey.ADDRESS, "Set your location");
    }

    /**
     * Gives the prayer calculation method name
     */
    public static String getMethod(Context context) {
        return SharedPrefs.getString(context, PrefKey.METHOD, Defaults.DEFAULT_METHOD);
    }

    /**
     * Gives the madhab (Asr rule) name
     */
    public static String getMadhab(Context context) {
        return SharedPrefs.getString(context, PrefKey.MADHAB, Defaults.DEFAULT_MADHAB);
    }

    /**
     * Switches to the custom calculation method and stores its settings as json
     */
    public static void setCustomMethod(Context context, CustomMethod model) {
        // Storing CUSTOM as the method is what makes SalahTimeManager use the stored model instead
        // of a preset's parameters.
        SharedPrefs.putString(context, PrefKey.METHOD, CalculationMethod.CUSTOM.name());
        SharedPrefs.putString(context, PrefKey.CUSTOM_METHOD_MODEL, GeneralUtils.toJson(model));
        SalahTimeManager.getInstance(context).refresh();
    }

    public static CustomMethod getCustomMethod(Context context) {
        // With nothing stored, this falls back to the serialized Defaults.DEFAULT_CUSTOM_METHOD, so
        // parsing always has JSON to work on.
        var json = SharedPrefs.getString(context, PrefKey.CUSTOM_METHOD_MODEL, GeneralUtils.toJson(Defaults.DEFAULT_CUSTOM_METHOD));
        return (CustomMethod) GeneralUtils.fromJson(json, CustomMethod.class);
    }

    public static void setMadhab(Context context, String name) {
        SharedPrefs.putString(context, PrefKey.MADHAB, name);
        SalahTimeManager.getInstance(context).refresh();
    }

    public static void setMethod(Context context, String method) {
        SharedPrefs.putString(context, PrefKey.METHOD, method);
        SalahTimeManager.getInstance(context).refresh();
    }

    /**
     * Both values are written before the refresh, so the reload reads the new location.
     */
    public static void setLatLonAddress(Context context, String latLon, String address) {
        SharedPrefs.putString(context, PrefKey.LAT_LON, latLon);
        SharedPrefs.putString(context, PrefKey.ADDRESS, address);
        SalahTimeManager.getInstance(context).refresh();
    }

    /**
     * Gives whether auto location update is enabled or not
     */
    public static boolean isLocationAutoUpdate(Context context) {
        return SharedPrefs.getBoolean(context, PrefKey.LOCATION_AUTO_UPDATE, false);
    }

    /**
     * Sets the auto location update on or off
     */
    public static void setLocationAutoUpdate(Context context, boolean value) {
        SharedPrefs.putBoolean(context, PrefKey.LOCATION_AUTO_UPDATE, value);
    }

    public enum PrefKey {LAT_LON, METHOD, MADHAB, ADDRESS, CUSTOM_METHOD_MODEL, LOCATION_AUTO_UPDATE}

    public interface Defaults {
        /**
         * Defaults are enum constant names, the same form the pickers in SettingsDialog write.
         */
        String DEFAULT_METHOD = CalculationMethod.UNIVERSITY_OF_KARACHI.name();
        String DEFAULT_MADHAB = AsrRule.HANAFI.name();
        CustomMethod DEFAULT_CUSTOM_METHOD = new CustomMethod(18.00, 15.00);
    }

    public interface StringKeys {
        /**
         * Interface fields are initialised once, when StringKeys is first used, so each keeps the
         * text App.getString returned at that moment.
         */
        String WAQTO_FAJR = App.getString(StringIds.waqtoFajr);
        String WAQTO_SUNRISE = App.getString(StringIds.waqtoSunrise);
        String WAQTO_DUHA = App.getString(StringIds.waqtoDuha);
        String WAQTO_DHUHR = App.getString(StringIds.waqtoDhuhr);
        String WAQTO_ASR = App.getString(StringIds.waqtoAsr);
        String WAQTO_MAGHRIB = App.getString(StringIds.waqtoMaghrib);
        String WAQTO_ISHA = App.getString(StringIds.waqtoIsha);
        String WAQTO_NIGHT = App.getString(StringIds.waqtoNight);
    }
}
