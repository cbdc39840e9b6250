/*
 * Periodic WorkManager job that logs an analytics event stamped with its start time, processes
 * pending note syncs and then reschedules active reminders. Both managers are fetched from their
 * singletons when the worker is built; the reminder manager is built with the application
 * instance. It reads no enabled setting and runs no full sync. A null manager skips its step. An
 * exception from either step is printed and reported as failure.
 */
package com.altanix.mynote.sync.work;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.alarm.ReminderManager;
import app.analytics.Analytics;
import app.sync.NoteSyncManager;

import com.altanix.mynote.core.MainApplication;

import h.x.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchDogWorker extends Worker {
    public final NoteSyncManager syncManager;
    public final ReminderManager reminderManager;

    public WatchDogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        syncManager = NoteSyncManager.Companion.getInstance();
        reminderManager = ReminderManager.companion.getInstance(MainApplication.companion.getInstance());
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppUtils.logDebug("Periodic work start");
        Bundle bundle = new Bundle();
        // The start time is the current epoch milliseconds formatted by AppUtils, logged before
        // any work so a run that throws still leaves an event.
        bundle.putString("StartAt", AppUtils.formatDateTime(System.currentTimeMillis()));
        Analytics.Companion.logEvent("WatchDogWorker", bundle);
        try {
            // Syncs run before reminders; if processing throws, reminders are not rescheduled in
            // this run.
            if (syncManager != null) {
                syncManager.processPendingSyncs();
            }
            if (reminderManager != null) {
                reminderManager.rescheduleActiveReminders(null);
            }
            AppUtils.logDebug("Periodic work end");
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logDebug("Periodic work end");
            return new ListenableWorker.Result.Failure();
        }
    }

    public static final class Companion {
        /**
         * Returns the simple class name; for a named top-level class this is never null, so the
         * check below cannot trip.
         */
        public final String getWorkerName() {
            String simpleName = WatchDogWorker.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "WatchDogWorker::class.java.simpleName");
            return simpleName;
        }
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}
