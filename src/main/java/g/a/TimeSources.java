package g.a;

public final class TimeSources {

    /**
     * Set from NanoTimeSource.INSTANCE when b1 is first loaded; not final, so it can be reassigned.
     */
    public static kotlinx.coroutines.scheduling.TimeSource a = kotlinx.coroutines.scheduling.NanoTimeSource.INSTANCE;
}
