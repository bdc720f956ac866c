/*
 * Small static helpers: runs a task after a delay through a Handler, reads the app's version name,
 * and converts objects to and from JSON with Gson.
 */
package app.util;

import android.content.Context;
import android.os.Handler;

public abstract class GeneralUtils {

    public static void runDelayed(int timeInSec,Task2 task){
        final int delay = timeInSec * 1000;
        // new Handler() binds to the calling thread's Looper, so the task runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }, delay);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static Object fromJson(String json, Class<?> classOfT) {
        // A new Gson is made on each call, and the result is an Object that callers must cast.
        return new com.google.gson.Gson().fromJson(json,classOfT);
    }

    public static String toJson(Object src) {
        return new com.google.gson.Gson().toJson(src);
    }


    public interface Task2{
        void run();
    }


}
