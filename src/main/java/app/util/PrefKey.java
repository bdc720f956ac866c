/*
 * Names preference keys and reads or writes their string values through SharedPrefs, which stores
 * each one under the constant's name.
 */
package app.util;

public enum PrefKey{CONTENT_TRNS_NAME,CONTENT_TRNS_ISO,APP_LANGUAGE,APP_LANGUAGE_ISO;
        public static PrefKey[] getAll() {
        return new PrefKey[]{CONTENT_TRNS_NAME, CONTENT_TRNS_ISO, APP_LANGUAGE,APP_LANGUAGE_ISO};
    }
        public String getValue(String defaultValue) {
                return SharedPrefs.getString(this, defaultValue);
        }
        public void setValue(String name) {
                SharedPrefs.putString(this, name);
        }
        }
