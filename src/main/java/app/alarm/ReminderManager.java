package app.alarm;

import app.activeevents.RefreshCallback;
import app.analytics.Analytics;
import app.converter.NoteDao;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;

import h.x.AppUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide singleton that arms, cancels and reschedules reminder alarms and stores each change
 * back to the note table.
 */
public final  class ReminderManager implements ReminderContract {

	public static     ReminderManager                           instance;
	public static final Companion       companion   = new Companion();
	public        AppDatabase database;
	public final AlarmScheduler scheduler;

	/**
	 * Cancels the alarm right away. The inactive flag and the save run later on a background
	 * thread, outside this lock.
	 */
	public void deactivate(
		final @NotNull MyNoteEntity myNoteEntity) {
		synchronized (this) {
			AlarmScheduler alarmScheduler = this.scheduler;
			if (alarmScheduler != null) {
				alarmScheduler.cancelAlarm(myNoteEntity);
			}

			AsyncTask.execute(new Runnable() {
				public final void run() {
					myNoteEntity.setActive(false);
					NoteDao dao = database.noteDao();
					dao.insertNote(myNoteEntity);
				}
			});
		}
	}

	public boolean isValid(@NotNull MyNoteEntity myNoteEntity) {
		return false;
	}

	/**
	 * Only the task is queued under the lock. The time advance, the alarm and the save all run
	 * later on a background thread. advanceEventTime takes the lock again there.
	 */
	public void activate(
		final @NotNull MyNoteEntity myNoteEntity) {
		synchronized (this) {
			AsyncTask.execute(new Runnable() {
				public final void run() {
					isValid(myNoteEntity);
					advanceEventTime(myNoteEntity);
					myNoteEntity.setActive(true);
					AlarmScheduler alarmScheduler = scheduler;
					if (alarmScheduler != null) {
						// the context is the default one, the application
						alarmScheduler.setAlarm(MainApplication.companion.getInstance(), myNoteEntity);
					}
					NoteDao dao = database.noteDao();
					dao.insertNote(myNoteEntity);
				}
			});
		}
	}

	public void removeAlarm(
		final @NotNull MyNoteEntity myNoteEntity) {

		synchronized (this) {
			AlarmScheduler alarmScheduler = this.scheduler;
			if (alarmScheduler != null) {
				alarmScheduler.cancelAlarm(myNoteEntity);
			}
		}
	}

	/**
	 * Moves the event one period past today at the event's time of day. Example, DAILY: the event
	 * was 09:30 three days ago, so today is 09:30 today and diff is +3 days. The event plus 1 day
	 * plus 3 days gives 09:30 tomorrow. A future event is not moved.
	 */
	public void advanceEventTime(
		final @NotNull MyNoteEntity myNoteEntity) {
		synchronized (this) {
			Calendar eventCal = Calendar.getInstance();
			eventCal.clear();
			eventCal.setTimeInMillis(myNoteEntity.getEventTimeInMillis());
			// A future event is already the next one and stays as it is.
			if (eventCal.after(Calendar.getInstance())) {
				return;
			}
			// today at the event's time of day; the difference is kept when moving the event forward
			Calendar today = Calendar.getInstance();
			// HOUR is the 12-hour clock; AM_PM is copied so HOUR resolves to the right half of the day.
			today.set(Calendar.MILLISECOND, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.HOUR, eventCal.get(Calendar.HOUR));
			today.set(Calendar.MINUTE, eventCal.get(Calendar.MINUTE));
			today.set(Calendar.AM_PM, eventCal.get(Calendar.AM_PM));
			long diff = today.getTimeInMillis() - eventCal.getTimeInMillis();

			AppUtils.logDebug("Time diff in Minutes :" + TimeUnit.MILLISECONDS.toMinutes(diff));
			Frequency eventType = myNoteEntity.getEventType();

			// A null event type throws NullPointerException here.
			switch (eventType) {
				case HALF_YEARLY:
					eventCal.add(Calendar.MONTH, 6);
					break;
				case WEEKLY:
					eventCal.add(Calendar.WEEK_OF_YEAR, 1);
					break;
				case QUARTERLY:
					eventCal.add(Calendar.MONTH, 3);
					break;
				case MONTHLY:
					eventCal.add(Calendar.MONTH, 1);
					break;
				// A one-time event moves forward by a day, the same as DAILY.
				case ONETIME:
				case DAILY:
					eventCal.add(Calendar.DAY_OF_YEAR, 1);
					break;
				case YEARLY:
					eventCal.add(Calendar.YEAR, 1);
					break;
				default:
					break;
			}

			long nextEventTime = eventCal.getTimeInMillis() + diff;
			myNoteEntity.setEventTimeInMillis(nextEventTime);

			Analytics.Companion.logNoteEvent("updateWithNextEventTime", myNoteEntity);
		}
	}

	/**
	 * Throws if no database is available, so database is never null after construction.
	 */
	private ReminderManager(Context context) {
		AppDatabase db = AppDatabase.companion.getInstance(context);
		if (db == null) {
			throw new NullPointerException();
		}
		database = db;
		scheduler = AlarmScheduler.Companion.getInstance();
	}

	/**
	 * The query returns only active, untrashed reminders, earliest first. Each one is cancelled
	 * before activate so it is re-armed once.
	 */
	public synchronized void rescheduleActiveReminders(final Callback callback) {
		AsyncTask.execute(new Runnable() {
			public final void run() {
				try {
					final NoteDao dao = database.noteDao();
					final SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0 AND noteType='TYPE_REMAINDER' AND isActive=1 ORDER BY eventTimeInMillis ASC ");

					for( MyNoteEntity myNoteEntity: dao.queryNotes(query) ){
						AppUtils.logDebug("on boot alarm :" + myNoteEntity);
						if ((myNoteEntity).isActive()) {
							isValid(myNoteEntity);
							AlarmScheduler activeScheduler = scheduler;
							if (activeScheduler != null) {
								activeScheduler.cancelAlarm(myNoteEntity);
							}

							// activate queues another background task. The callback below is
							// posted after these are queued, not after they finish.
							activate(myNoteEntity);
						} else {
							AlarmScheduler inactiveScheduler = scheduler;
							if (inactiveScheduler != null) {
								inactiveScheduler.cancelAlarm(myNoteEntity);
							}
						}

					}

					// re-enable the caller's view on the main thread
					(new Handler(Looper.getMainLooper())).post(new Runnable() {
						public final void run() {
							if (callback != null) {
								((RefreshCallback) callback).refreshRunnable.item.setEnabled(true);
							}

						}
					});
				} catch (Exception exception) {
					exception.printStackTrace();
					(new Handler(Looper.getMainLooper())).post(new Runnable() {
						public final void run() {
							if (callback != null) {
								((RefreshCallback) callback).refreshRunnable.item.setEnabled(true);
							}

						}
					});
				}

			}
		});
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Synchronized on the companion, so only one instance is ever created. The context from
		 * the first call is kept, and later contexts are ignored.
		 */
		public final @NotNull ReminderManager getInstance(@NotNull Context context) {
			synchronized (this) {
				if (instance == null) {
					instance = new ReminderManager(context);
				}

				return instance;

			}
		}
	}
}
