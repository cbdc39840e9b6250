/*
 * Thin static helpers that write info or error lines to Logcat under one tag and show short or
 * long toasts.
 */
package h.x;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** The app's logging and toast helpers. */
public final class MessageUtil {
    private static final String TAG = "MyNote";

    private MessageUtil() {
    }

    public static void logInfo(String message) {
        // String.valueOf turns a null message into the text null.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void showToast(Context context, String message) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
