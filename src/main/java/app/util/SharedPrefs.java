/*
 * Reads and writes values in the private "TempSave" preferences file, using a given Context or
 * App.getContext() when none is passed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alfafaa.connect.utils.App;

public abstract class SharedPrefs {

    /**
     * Every key is stored under key.toString(), so an enum key such as PrefKey is saved under its
     * constant name.
     */
    public static String getString(Context context,Object key,String defValue){
        return getPreferences(context).getString(key.toString(),defValue);
    }
    public static String getString(Object key,String defValue){
        return getPreferences(App.getContext()).getString(key.toString(),defValue);
    }

    public static boolean getBoolean(Context context,Object key,boolean value){
        return getPreferences(context).getBoolean(key.toString(),value);
    }
    public static void putString(Context context,Object key,String value){
        // apply() writes to disk in the background, but reads in the same process see the new
        // value at once.
        getPreferences(context).edit().putString(key.toString(),value).apply();
    }
    public static void putBoolean(Context context,Object key, boolean value){
        getPreferences(context).edit().putBoolean(key.toString(),value).apply();
    }
    public static void putString(Object key,String value){
        getPreferences(App.getContext()).edit().putString(key.toString(),value).apply();
    }


    public static SharedPreferences getPreferences(Context context){
        if (context == null){
            context = App.getContext();
        }
        // Each getter and setter goes through this method, so all of them share the one "TempSave"
        // file.
        return context.getSharedPreferences("TempSave", Context.MODE_PRIVATE);
    }
}
