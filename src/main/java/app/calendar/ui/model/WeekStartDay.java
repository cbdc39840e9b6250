/*
 * Week start choices: ALL, then the seven weekdays in Sunday-first order.
 */
package app.calendar.ui.model;

public enum WeekStartDay {
    ALL,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;
}
