package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.altanix.mynote.alarmmanager.AlarmReceiver
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.models.MyNoteEntity
import h.x.AppUtils

/**
 *
 *  AlarmScheduler
 *
 *
 *  Custom class design to handle schedular of alarm
 */

class AlarmScheduler private constructor() {

    /**
     * cancels alarm
     */
    public fun cancelAlarm(entity: MyNoteEntity) {
        AppUtils.logDebug("Cancel alarm for : " + entity)
        // The PendingIntent is rebuilt with the same component and request code as in setAlarm, so
        // cancel removes that note's alarm; cancelling the PendingIntent too lets isAlarmSet see it.
        val intent = getAlarmIntent(MainApplication.companion.getInstance(), entity)
        getAlarmManager(MainApplication.companion.getInstance()).cancel(intent)
        intent.cancel()
    }

    /**
     * check whether alarm is set or not
     * @param context
     * @param myNoteEntity
     * @return true if set else false
     */
    @JvmOverloads public fun isAlarmSet(
        context: Context = MainApplication.companion.getInstance(),
        myNoteEntity: MyNoteEntity
    ): Boolean {
        var intent =
            Intent(context, AlarmReceiver::class.java)
        intent.putExtra("EXTRA_MYNOTE_ID", myNoteEntity.createdTimeInMillis);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this reports whether
        // one matching getAlarmIntent's component and request code exists. Extras are not part of
        // PendingIntent matching.
        return PendingIntent.getBroadcast(
            context,
            myNoteEntity.createdTimeInMillis.toInt(),
            intent,
            PendingIntent.FLAG_NO_CREATE
        ) != null
    }

    /**
     * set the alarm based on time specified in an [MyNoteEntity]
     */
    public fun setAlarm(
        context: Context = MainApplication.companion.getInstance(),
        myNoteEntity: MyNoteEntity
    ) {
        synchronized(this) {
            AppUtils.logDebug("set alarm :" + myNoteEntity)
            val alarmManager: AlarmManager = getAlarmManager(context)
            val alarmTime: Long =
                myNoteEntity.eventTimeInMillis
            val intent = (getAlarmIntent(MainApplication.companion.getInstance(), myNoteEntity))
            // setExactAndAllowWhileIdle exists from API 23 and can fire during Doze. Older devices
            // fall back to setExact. RTC_WAKEUP reads eventTimeInMillis as wall-clock time and
            // wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime,
                    intent
                )
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, intent)
            }
        }
    }

    @Synchronized
    public fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    companion object {
        private lateinit var instance: AlarmScheduler
        @Synchronized
        public fun getInstance(): AlarmScheduler {
            // The companion lock makes creation happen once, even when several threads call this
            // first.
            if (!Companion::instance.isInitialized) {
                instance = AlarmScheduler()
            }
            return instance
        }
    }

    fun getAlarmIntent(context: Context, myNote: MyNoteEntity): PendingIntent {
        val intent = Intent(
            context,
            AlarmReceiver::class.java
        )
        intent.putExtra("EXTRA_MYNOTE_ID", myNote.createdTimeInMillis);
        // The request code is the low 32 bits of createdTimeInMillis. For example, 4294967396
        // becomes 100. FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extra
        // with this note's id.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            myNote.createdTimeInMillis.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

}
