package app.sync.schedule;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.sync.work.SyncWorker;
import com.altanix.mynote.sync.work.WatchDogWorker;

import java.util.concurrent.TimeUnit;

/**
 * Holds one scheduler per process, reached through Companion.getInstance(); both scheduling
 * methods lock on that instance, so calls on it run one at a time.
 */
public final class SyncScheduler {

    public static SyncScheduler instance;
    public static final Companion Companion = new Companion();

    /**
     * Each call enqueues a new request under SyncWorker.WORK_NAME (which the login screen follows),
     * replacing one still queued.
     */
    public final synchronized void scheduleOneTimeSync() {

        /**
         * Queues a one-time sync that runs once the network is connected
         */
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .addTag(SyncWorker.Companion.getTAG())
                .setConstraints(
                        new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                ).build();

        WorkManager.getInstance(MainApplication.companion.getInstance()).enqueueUniqueWork(SyncWorker.WORK_NAME, ExistingWorkPolicy.REPLACE, request);

    }


    /**
     * Schedule WatchDogWorker
     */
    public final synchronized void schedulePeriodicWatchDog() {
        /**
         * Watchdog runs every 24 hours, first after 30 minutes,
         * on a connected network with the battery not low
         */
        // The 24-hour period is far above WorkManager's 15-minute minimum for periodic work.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                WatchDogWorker.class, 24, TimeUnit.HOURS)
                .setInitialDelay(30L, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build())
                .build();
        // KEEP means a watchdog already queued under this tag is left as it is, so calling this
        // again neither resets the 30-minute delay nor restarts the period.
        WorkManager.getInstance(MainApplication.companion.getInstance())
                .enqueueUniquePeriodicWork(WatchDogWorker.Companion.getWorkerName(),
                        ExistingPeriodicWorkPolicy.KEEP,
                        request);
    }

    public static final class Companion {

        /**
         * Locks on Companion, so two threads making the first call still create only one instance.
         */
        public final synchronized SyncScheduler getInstance() {
            if (SyncScheduler.instance == null) {
                SyncScheduler.instance = new SyncScheduler();
            }
            return SyncScheduler.instance;
        }

    }
}
