/*
 * Writes a message to Android's error log under one fixed tag.
 */
package app.util;

import android.util.Log;

public class ErrorLog {
    public static void logError(String message) {
        Log.e("--WHAT--", message);
    }
}
