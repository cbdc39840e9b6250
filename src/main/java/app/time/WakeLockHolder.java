/*
 * Holds one static wake lock field that any class can read or set.
 */
package app.time;

import android.os.PowerManager;

public final class WakeLockHolder {

    public static PowerManager.WakeLock wakeLock;
    public static final WakeLockHolder INSTANCE = new WakeLockHolder();

}
