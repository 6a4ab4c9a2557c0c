/*
 * Writes each message at debug level under the one tag AdsLog.
 */
package util;

import android.util.Log;

public class LogUtil {
    public static void LogDByDebug(String msg) {
        Log.d("AdsLog", msg);
    }
}
