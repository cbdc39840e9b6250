/*
 * Clears the application's time-changed flag when run; DateTimeChangedReceiver posts the shared
 * instance one second after raising that flag.
 */
package com.altanix.mynote.alarmmanager;

import com.altanix.mynote.core.MainApplication;

public final class FlagResetter implements Runnable {
    public static final FlagResetter instance;

    @Override
    public final void run() {
       MainApplication.companion.setTimeChanged(false);
    }

    static {
       instance = new FlagResetter();
    }
}
