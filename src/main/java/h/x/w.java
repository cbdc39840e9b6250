package h.x;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import app.fragments.TitledFragment;
import app.search.SlideAnimation;

import com.altanix.mynote.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own helpers: logging, toasts, messages, preferences, strings, dialogs, dates, colours,
 * document keys and fragment transactions. Methods taking a mask are Kotlin's default-argument form:
 * bit i set means argument i (after the first) takes its default.
 */
public final class w {
    private w() {
    }

    /** Logs a debug line. */
    public static void g(String message) {
        MessageUtil.logInfo(message);
    }

    /** Logs a line. */
    public static void h(String message) {
        MessageUtil.logInfo(message);
    }

    /** Shows a short toast. */
    public static void c(Context context, String message) {
        MessageUtil.showToast(context, message);
    }

    /** Shows an error message. */
    public static void b(Context context, String message) {
        MessageUtil.showLongToast(context, message);
    }

    /** Shows a message; the third argument (unused) and the mask come from a default-argument call. */
    public static void a(Context context, String message, Object unused, int mask) {
        MessageUtil.showLongToast(context, message);
    }

    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Reads a string preference, or null. */
    public static String a(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /** Stores a string preference. */
    public static void a(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Looks up a string, formatted with the arguments unless they take their default (bit 1). */
    public static String a(Context context, int resId, Object[] formatArgs, int mask) {
        if ((mask & 2) != 0 || formatArgs == null) {
            return context.getString(resId);
        }
        return context.getString(resId, formatArgs);
    }

    /** Asks for confirmation; the listener hears the positive (-1) and negative (-2) buttons. */
    public static void a(Context context, String message, String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }

    /** Formats a time in milliseconds as date and time text. */
    public static String a(long timeInMillis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /** A text colour that stays readable on the given background colour. */
    public static int a(int backgroundColor) {
        return ColorUtils.calculateLuminance(backgroundColor | 0xff000000) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** The document key for a value: its MD5 digest in hex. */
    public static String k(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a fragment (defaults: slide left, R.id.container, no back stack). */
    public static void a(SlideAnimation activity, TitledFragment fragment, SlideAnimation.SlideDirection direction,
                         int containerId, boolean addToBackStack, int mask, Object marker) {
        activity.addFragment(fragment, (mask & 2) != 0 ? SlideAnimation.SlideDirection.SLIDE_LEFT : direction,
                (mask & 4) != 0 ? R.id.container : containerId, (mask & 8) == 0 && addToBackStack);
    }

    /** Replaces a fragment (defaults: slide left, R.id.container, no back stack). */
    public static void b(SlideAnimation activity, TitledFragment fragment, SlideAnimation.SlideDirection direction,
                         int containerId, boolean addToBackStack, int mask, Object marker) {
        activity.replaceFragment(fragment, (mask & 2) != 0 ? SlideAnimation.SlideDirection.SLIDE_LEFT : direction,
                (mask & 4) != 0 ? R.id.container : containerId, (mask & 8) == 0 && addToBackStack);
    }
}
