/*
 * Loads the translation settings from the CONTENT_TRNS_ISO preference into static fields each time
 * an instance is built. getInstance builds one lazily, and reset(true) builds a new one so that
 * the preference is read again.
 */
package app.util;

public class LanguageManager {

    public static boolean translationEnabled;
    public static String language = "en";

    public static LanguageManager instance;

    public LanguageManager(){
        // Translation is enabled only when the preference holds a non-empty value. If the key is
        // absent, language falls back to "en".
        translationEnabled = !PrefKey.CONTENT_TRNS_ISO.getValue("").equals("");
        language = PrefKey.CONTENT_TRNS_ISO.getValue(Language.DEFAULT.getCode());
        instance = this;
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }
    public void reset(boolean shouldReset){
        if (shouldReset){
            instance = new LanguageManager();
        }
    }
}
