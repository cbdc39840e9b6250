/*
 * Posts runnables to the main looper through one static Handler, so at most one callback waits at
 * a time. The one-argument overload delays by 250 ms, and cancelPending empties the queue, which
 * BaseFragmentActivity.onDestroy calls.
 */
package app.fragments;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * A singleton utility for running stuff on the main thread.
 */
public final class UiHandler {
    public static final UiHandler instance = new UiHandler();

    public static final Handler handler = new Handler(Looper.getMainLooper());


    public final synchronized void postOnMainThread(Runnable runnable, long delayTime) {
        // Only the latest posted runnable is kept
        cancelPending();
        handler.postDelayed(runnable, delayTime);
    }

    public final synchronized void cancelPending() {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
    }

    public static void postOnMainThread$default(UiHandler ui, Runnable runnable, long delay, int mask) {
        // Bit 2 marks the delay as not supplied: with mask 2 the delay becomes 250 ms, with mask 0
        // the given delay is kept.
        if ((mask & 2) != 0) {
            delay = TimeUnit.MILLISECONDS.toMillis(250L);
        }
        ui.postOnMainThread(runnable, delay);
    }

    public final void postOnMainThread(Runnable runnable) {
        postOnMainThread$default(this, runnable, 0L, 2);
    }
}
