/*
 * Holds the Application in a static field and offers helpers for strings, text and short toasts
 * where no Context is at hand. MainActivity's onCreate calls setInstance before setting its
 * layout; before that getInstance and getContext return null and the other helpers throw
 * NullPointerException.
 */
package com.alfafaa.connect.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Static access to the application, which the start (MainActivity) hands in before anything reads
 * it.
 */
public final class App {
    private static Application instance;

    public static void setInstance(Application application) {
        instance = application;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getString(int id) {
        return instance.getString(id);
    }

    /**
     * Same as getString; getTextById differs by returning a CharSequence that keeps styling spans.
     */
    public static String getStringById(int id) {
        return getString(id);
    }

    public static CharSequence getTextById(int id) {
        return instance.getText(id);
    }

    public static void showToast(CharSequence text) {
        // Uses the application context, so the toast does not depend on any activity.
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }
}
