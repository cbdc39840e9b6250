/*
 * Runnable that stops the held Ringtone each time it runs; a null ringtone makes run throw.
 */
package app.ui.callback;

import android.media.Ringtone;

public final class StopRingtoneRunnable implements Runnable {

    public final Ringtone ringtone;

    public StopRingtoneRunnable(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    @Override
    public final void run() {
        ringtone.stop();
    }
}
