/*
 * Turns a timestamp into a short phrase such as "moments ago" or "3 hours ago", using string
 * resources from the application instance. Timestamps given in seconds or in milliseconds are both
 * accepted.
 */
package app.time;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class RelativeTime {

    public static final RelativeTime INSTANCE = new RelativeTime();

    public static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public static final long HOUR_MILLIS   = TimeUnit.HOURS.toMillis(1L);
    public static final long DAY_MILLIS    = TimeUnit.DAYS.toMillis(1L);

    public final CharSequence format(long t) {
        long time = t;
        //if timestamp given in seconds, convert to millis
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = Calendar.getInstance().getTime().getTime();
        // Zero, negative and future times all produce the "in future" string.
        if (time > now || time <= 0) {
            return MainApplication.companion.getInstance().getString(R.string.in_future);
        }

        long diff = now - time;
        // The bands are checked in order and counts are truncated: 75 minutes gives an_hour_ago,
        // 190 minutes gives "3", 30 hours gives yeasterday, and 100 hours gives "4".
        if (diff < MINUTE_MILLIS) {
            return MainApplication.companion.getInstance().getString(R.string.moments_ago);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return MainApplication.companion.getInstance().getString(R.string.minutes_ago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS) + " " + MainApplication.companion.getInstance().getString(R.string.minute_ago);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return MainApplication.companion.getInstance().getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return (diff / HOUR_MILLIS) + " " + MainApplication.companion.getInstance().getString(R.string.hours_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return MainApplication.companion.getInstance().getString(R.string.yeasterday);
        } else {
            return (diff / DAY_MILLIS) + " " + MainApplication.companion.getInstance().getString(R.string.days_ago);
        }
    }
}
