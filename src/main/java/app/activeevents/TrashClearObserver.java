package app.activeevents;

/**
 * One shared instance. It only logs and ignores the value it receives.
 */
public final class TrashClearObserver<T> implements h.o.s {
    public static final TrashClearObserver INSTANCE = new TrashClearObserver<>();

    public TrashClearObserver() {
    }

    @Override
    public void a(Object o) {
        h.x.w.g("Clear trash");
    }
}
