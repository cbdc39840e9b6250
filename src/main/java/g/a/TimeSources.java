/*
 * Holds one static, replaceable time source.
 */
package g.a;

public final class TimeSources {

    /**
     * Set from NanoTimeSource.INSTANCE when TimeSources is first loaded; not final, so it can be reassigned.
     */
    public static kotlinx.coroutines.scheduling.TimeSource timeSource = kotlinx.coroutines.scheduling.NanoTimeSource.INSTANCE;
}
