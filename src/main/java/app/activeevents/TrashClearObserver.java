/*
 * Shared observer for the trash view model's live data that only logs a line on each change.
 */
package app.activeevents;

public final class TrashClearObserver<T> implements androidx.lifecycle.Observer {
    public static final TrashClearObserver INSTANCE = new TrashClearObserver<>();

    public TrashClearObserver() {
    }

    @Override
    public void onChanged(Object o) {
        h.x.AppUtils.logDebug("Clear trash");
    }
}
