package app.time;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;

import h.x.w;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class RelativeTime {

    public static final RelativeTime INSTANCE = new RelativeTime();

    public static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public static final long HOUR_MILLIS   = TimeUnit.HOURS.toMillis(1L);
    public static final long DAY_MILLIS    = TimeUnit.DAYS.toMillis(1L);

    /**
     * Turns a past timestamp into a rough age label. For example, a diff of 95 minutes falls in
     * the hours branch and prints "1".
     */
    public final CharSequence format(long t) {
        long time = t;
        //if timestamp given in seconds, convert to millis
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = Calendar.getInstance().getTime().getTime();
        // Zero, negative or later-than-now times all get the in_future text.
        if (time > now || time <= 0) {
            return w.a(MainApplication.Companion.getInstance(), R.string.in_future, null, 2);
        }

        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return w.a(MainApplication.Companion.getInstance(), R.string.moments_ago, null, 2);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return w.a(MainApplication.Companion.getInstance(), R.string.minutes_ago, null, 2);
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division rounds down here, so 2 min 59 s gives "2". This branch yields 2 to
            // 49.
            return (diff / MINUTE_MILLIS) + " " + w.a(MainApplication.Companion.getInstance(), R.string.minute_ago, null, 2);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return w.a(MainApplication.Companion.getInstance(), R.string.an_hour_ago, null, 2);
        } else if (diff < 24 * HOUR_MILLIS) {
            return (diff / HOUR_MILLIS) + " " + w.a(MainApplication.Companion.getInstance(), R.string.hours_ago, null, 2);
        } else if (diff < 48 * HOUR_MILLIS) {
            return w.a(MainApplication.Companion.getInstance(), R.string.yeasterday, null, 2);
        } else {
            // From 48 hours the day count rounds down, so it starts at 2.
            return (diff / DAY_MILLIS) + " " + w.a(MainApplication.Companion.getInstance(), R.string.days_ago, null, 2);
        }
    }
}
