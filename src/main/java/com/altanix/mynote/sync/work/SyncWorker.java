/*
 * Runs one pass of note synchronisation as a WorkManager job. doWork first checks the enabled flag
 * on the AppSettings companion. When that flag is off, it returns success without touching the
 * sync manager. Otherwise it processes pending syncs and then runs a full sync on the shared
 * NoteSyncManager instance, in that order. An exception from either call is printed and turned
 * into a failure result.
 */
package com.altanix.mynote.sync.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.NoteSyncManager;
import app.activeevents.AppSettings;

import h.x.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncWorker extends Worker {
    /** Unique name of the one-time sync work, which the login screen follows. */
    public static final String WORK_NAME = "SyncWorkerOneTime";
    /**
     * Taken from the manager's singleton accessor when the worker is built; the null checks in
     * doWork let the job end as success with nothing done if this is null.
     */
    public final NoteSyncManager syncManager;

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        syncManager = NoteSyncManager.Companion.getInstance();
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppUtils.logDebug("Periodic work start");
        // A disabled setting still counts as a successful run, so WorkManager has nothing to
        // retry.
        if(!AppSettings.companion.isEnabled()) {
            return ListenableWorker.Result.success();
        }
        try {
            if (syncManager != null) {
                // Pending syncs go first; if this throws, sync() is skipped for this run.
                syncManager.processPendingSyncs();
            }
            if (syncManager != null) {
                syncManager.sync();
            }
            AppUtils.logDebug("Periodic work end");
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logDebug("Periodic work end");
            // Failure, unlike retry, tells WorkManager not to run this attempt again.
            return new ListenableWorker.Result.Failure();
        }
    }

    public static final class Companion {
        public final String getTAG() {
            String simpleName = SyncWorker.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "SyncWorker::class.java.simpleName");
            return simpleName;
        }
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
