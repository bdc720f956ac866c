package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import java.util.Locale;

public abstract class LocaleUtils {

    /**
     * The key is the enum constant's name. It lives in the default preferences, not in the
     * TempSave file that SharedPrefs uses.
     */
    public static final String languageKey = PrefKey.APP_LANGUAGE_ISO.name();
    public static final String defaultLanguage = Language.DEFAULT.getCode();

    /**
     * Get the language saved in shared preferences
     *
     * @param context         context of the activity
     * @param defaultLanguage default language if the saved preference language is null
     * @return language from shared preferences
     */

    public static String getSavedLanguage(Context context, String defaultLanguage) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(languageKey, defaultLanguage);
    }

    /**
     * Update the locale of the configuration using default language
     *
     * @param context context of the activity
     */

    public static Context applySavedLocale(Context context) {
        String language = getSavedLanguage(context, defaultLanguage);
        return updateLocale(context, language);
    }

    /**
     * Update the locale of the configuration using desired language
     *
     * @param context         context of the activity
     * @param defaultLanguage language override if the saved preference is null
     */

    public static Context applySavedLocaleWithFallback(Context context, String defaultLanguage) {
        String language = getSavedLanguage(context, defaultLanguage);
        return updateLocale(context, language);
    }

    public static void saveLanguage(Context context, String language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(languageKey, language);
        editor.apply();
    }

    /**
     * Update the locale of the configuration using desired language
     *
     * @param context         context of the activity
     * @param targetLanguage  language to change to
     */

    public static Context updateLocale(Context context, String targetLanguage) {
        // Every update also persists the language, so even applySavedLocale writes the stored
        // value back.
        saveLanguage(context, targetLanguage);
        // From API 24 a new configured context is returned. Older versions change the existing
        // resources in place and return the same context, so callers must use the returned
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, targetLanguage);
        } else {
            return updateResourcesLocale(context, targetLanguage);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, String targetLanguage) {
        Locale locale = new Locale(targetLanguage);
        // setDefault changes the process-wide default locale, which affects formatting outside
        // this context as well.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // Layout direction follows the locale, so right-to-left languages such as Arabic and Urdu
        // mirror the layout.
        config.setLayoutDirection( locale);
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    public static Context updateResourcesLocale(Context context, String targetLanguage) {
        Locale locale = new Locale(targetLanguage);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection( locale);
        // updateConfiguration changes the Resources this context already uses, so no new context
        // is needed.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

}
