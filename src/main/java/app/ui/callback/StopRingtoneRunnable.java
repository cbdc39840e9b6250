package app.ui.callback;

import android.media.Ringtone;

/**
 * Runnable that stops the ringtone it was built with.
 */
public final class StopRingtoneRunnable implements Runnable {

    public final Ringtone _ringtone;

    public StopRingtoneRunnable(Ringtone ringtone) {
        _ringtone = ringtone;
    }

    @Override
    public final void run() {
        // A null ringtone throws NullPointerException here.
        _ringtone.stop();
    }
}
