/*
 * Static wrappers around logging, toasts, default shared preferences, an assertion, a confirm
 * dialog, date formatting, a contrast colour choice and MD5 keys. Logging and toasts go through
 * MessageUtil, while the rest call platform or library classes directly. The class keeps no state
 * of its own.
 */
package h.x;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.altanix.mynote.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own helpers: logging, toasts, messages, preferences, checks, dialogs, dates, colours and
 * document keys.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Logs a debug line. */
    public static void logDebug(String message) {
        // Debug lines go to the same info-level log as log.
        MessageUtil.logInfo(message);
    }

    /** Logs a line. */
    public static void log(String message) {
        MessageUtil.logInfo(message);
    }

    /** Shows a short toast. */
    public static void showToast(Context context, String message) {
        MessageUtil.showToast(context, message);
    }

    /** Shows an error message. */
    public static void showError(Context context, String message) {
        // An error here is a long toast, not a dialog.
        MessageUtil.showLongToast(context, message);
    }

    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Reads a string preference, or null. */
    public static String getPreference(Context context, String key) {
        // A missing key gives null, while a value of another type stored under the key makes
        // getString throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /** Stores a string preference. */
    public static void setPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Asks for confirmation; the listener hears the positive (-1) and negative (-2) buttons. */
    public static void showConfirmDialog(Context context, String message, String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }

    /** Formats a time in milliseconds as date and time text. */
    public static String formatDateTime(long timeInMillis) {
        // SimpleDateFormat keeps mutable state, so one is built per call rather than shared. hh
        // and a give a 12-hour clock with an AM/PM marker in the default locale.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /** A text colour that stays readable on the given background colour. */
    public static int readableTextColor(int backgroundColor) {
        // Alpha is forced to opaque before measuring; e.g. white has luminance 1.0 and gets black
        // text, black has 0 and gets white.
        return ColorUtils.calculateLuminance(backgroundColor | 0xff000000) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** The document key for a value: its MD5 digest in hex. */
    public static String documentKey(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes());
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits;
            // e.g. a digest starting with byte 0x0a would otherwise lose its first 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
