/*
 * Handles a reminder alarm broadcast for a note. It ignores the broadcast while the application
 * reports a time change. If the device is not interactive, it briefly wakes the screen and CPU.
 * Then, on a background thread, it loads the note by id, posts a notification on the main thread,
 * records a NotificationEntity, and deactivates or re-activates the reminder according to the
 * note's frequency. WakeLockHolder.wakeLock keeps the screen lock between broadcasts, and the next
 * broadcast releases it.
 */
package com.altanix.mynote.alarmmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.activeevents.AppSettings
import app.alarm.Frequency
import app.alarm.ReminderManager
import app.time.WakeLockHolder
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.database.AppDatabase
import com.altanix.mynote.models.MyNoteEntity
import com.altanix.mynote.models.NotificationEntity
import com.google.gson.Gson
import common.util.Notifier
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Both are taken from application singletons when the receiver is created, not from the
     * context passed to onReceive; the !! throws if the database instance is null.
     */
    private val database: AppDatabase = AppDatabase.companion.getInstance(MainApplication.companion.getInstance())!!
    private val reminderManager: ReminderManager? = ReminderManager.companion.getInstance(MainApplication.companion.getInstance())

    override fun onReceive(context: Context, intent: Intent) {

        // Check Time Changed
        if (MainApplication.isTimeChanged) {
            Notifier.log("AlarmReceiver, do nothing on time change.")
            return
        }
        // close/release Old wake lock
        if (null != WakeLockHolder.wakeLock) {
            // The earlier screen lock is released and cleared before a new one may be stored, so
            // the holder refers to at most one lock.
            WakeLockHolder.wakeLock!!.release()
            WakeLockHolder.wakeLock = null
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive is only available from API 20, so older devices fall back to isScreenOn; a
        // wake-up is needed when either reports false.
        val needWake: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            !powerManager.isInteractive
        } else {
            !powerManager.isScreenOn
        }
        if (needWake) {
            // wake up the android device.
            val wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE, "MyLock:tag")
            WakeLockHolder.wakeLock = wakeLock
            // Both locks time out after 1000 ms; the CPU lock is not stored anywhere, so only its
            // timeout ends it.
            WakeLockHolder.wakeLock?.acquire(1000L) // wake screen

            // FOR CPU
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock:tag").acquire(1000L)
        }

        // Database access runs off the main thread.
        AsyncTask.execute {
            Notifier.log("AlarmReceiver Start.")
            try {
                // A missing extra yields 0; if no note matches, the lambda returns before the
                // "End" log.
                val noteId = intent.getLongExtra("EXTRA_MYNOTE_ID", 0L)
                Notifier.log("AlarmReceiver Input Data :$noteId")

                val myNoteEntity = database.noteDao().getNote(noteId) ?: return@execute

                myNoteEntity.let {
                    // Inactive notes produce no notification, record or rescheduling.
                    if (it.isActive) {
                        val notification = NotificationEntity()
                        notification.remainderId = it.createdTimeInMillis
                        // The JSON snapshot is taken before the ONETIME branch clears isActive, so
                        // the stored record still shows the note as active.
                        notification.remainderJson = Gson().toJson(it)
                        when (it.eventType) {
                            Frequency.ONETIME -> {
                                // inactive the reminder
                                it.isActive = false
                                postReminder(context, it)
                                database.noteDao().insertNotification(notification)
                                reminderManager?.deactivate(it)
                            }
                            Frequency.DAILY -> {
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example,
                                // with weekDays [2, 4], a Monday (2) notifies and a Sunday (1)
                                // does not; the reminder is re-activated either way.
                                val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                if (it.weekDays.contains(dayOfWeek)) {
                                    postReminder(context, it)
                                    database.noteDao().insertNotification(notification)
                                }
                                reminderManager?.activate(it)
                            }
                            else -> {
                                // All other frequencies always notify, record and re-activate.
                                postReminder(context, it)
                                database.noteDao().insertNotification(notification)
                                reminderManager?.activate(it)
                            }
                        }
                    }

                }

            } catch (e: Exception) {
                // Any failure is only logged; the reminder is not re-activated after an error.
                Notifier.logError("Error AlarmReceiver :" + e.localizedMessage)
            }
            Notifier.log("AlarmReceiver End.")
        }
    }

    /**
     * The call returns right away, so the database insert may run before the notification is
     * shown.
     */
    fun postReminder(context: Context, entity: MyNoteEntity) {
        val handler = Handler(Looper.getMainLooper())
        val runnable: Runnable = ReminderRunnable(context, entity)
        handler.post(runnable)
    }

    class ReminderRunnable(private val context: Context, private val entity: MyNoteEntity) : Runnable {
        override fun run() {
            //check if reminder is enabled
            if (AppSettings.companion.isEnabled()) {
                try {
                    val title = context.getString(R.string.app_name)
                    val message = entity.description.toString()
                    val alarmSound: Uri = Uri.parse(AppSettings.companion.getRingtone())
                    Notifier.showNotification(context, R.drawable.ic_speaker_notes, title, message, alarmSound)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
