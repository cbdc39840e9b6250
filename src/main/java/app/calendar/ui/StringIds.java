/*
 * Copies the ok and cancel string ids from R.
 */
package app.calendar.ui;

/** String ids of the calendar views (aapt's app.calendar.ui.R). */
public final class StringIds {
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
}
