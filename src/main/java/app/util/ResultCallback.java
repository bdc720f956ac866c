/*
 * Callback with a success hook and an error hook, each receiving an untyped response object.
 */
package app.util;

public interface ResultCallback {
        void onSuccess(Object resp);
        void onError(Object resp);
        }
