package app.compat;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;

/**
 * Records a suppressed exception through Throwable.addSuppressed where it exists, and otherwise
 * through the inherited addSuppressed.
 */
public abstract class ThrowableCompat extends PlatformImplementations {

    /**
     * Returns {@code true} if the code is running either on an Android device with SDK_INT >= the given level, or
     * in an environment where the SDK version is unknown (not Android).
     */
    private boolean isSdkAtLeast(int level) {
        var sdk = SdkVersion.sdkInt;
        // An unknown SDK (plain JVM) counts as new enough, so addSuppressed is used off Android.
        return sdk == null || sdk >= level;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed is only available from API level 19 on Android
        boolean disappearStackTrace = !isSdkAtLeast(19);
        // Below API level 19 addSuppressed cannot be called, so the inherited one is used instead.
        if (disappearStackTrace) {
            super.addSuppressed(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }

    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();

        /**
         * {@code Build.VERSION.SDK_INT} looked up reflectively, so nothing is compiled-in. May be {@code null} when
         * running on a JVM.
         */
        public final static Integer sdkInt;

        static {
            Integer value = null;
            try {
                // The nested class must be named with '$' for Class.forName to find it.
                Class<?> build = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = build.getField("SDK_INT");
                Object sdkInt = sdkIntField.get(null);
                value = sdkInt instanceof Integer ? (Integer) sdkInt : null;
            } catch (Throwable ignored) {
                // Not running on Android -> leave at null
            }

            // Zero or negative values are treated like a missing value and stored as null.
            sdkInt = value != null && value > 0 ? value : null;
        }
    }

}
