package app.alarm;

public interface ReminderContract {

	/**
	 * Has no methods. rescheduleOnBoot accepts only RefreshCallback implementations.
	 */
	interface Callback {

		}
}
