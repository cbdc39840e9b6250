package app.alarm;

public interface ReminderContract {

	/**
	 * Has no methods. rescheduleActiveReminders accepts only RefreshCallback implementations.
	 */
	interface Callback {

		}
}
