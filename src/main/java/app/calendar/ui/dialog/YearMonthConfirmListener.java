/*
 * Applies a year typed into a text field and a month picked from a spinner to an AppCalendarView's
 * calendar when a dialog button is clicked. It then redraws the view's title and tells the day
 * adapter to reload. The year is written first, then day 1, then the month. Any exception is
 * printed and swallowed, so an earlier step may already have changed the calendar when a later one
 * fails.
 */
package app.calendar.ui.dialog;

import android.content.DialogInterface;
import android.text.Editable;

import com.altanix.weekwidget.calendar.AppCalendarView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class YearMonthConfirmListener implements DialogInterface.OnClickListener {
    public final AppCalendarView calendarView;

    public YearMonthConfirmListener(AppCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // A missing year field gives null here, which leaves the year as it is.
            Editable yearText = this.calendarView.yearField != null
                    ? this.calendarView.yearField.getText()
                    : null;
            if (yearText != null) {
                // Empty or non-numeric text keeps the shown year; the month is still applied.
                Integer year = StringsKt.toIntOrNull(yearText.toString());
                if (year != null) {
                    calendarView.calendar.set(Calendar.YEAR, year);
                }
            }
            // Spinner position 0 is passed to Calendar.MONTH as 0, which is January. So position 2
            // selects March.
            Integer monthIndex = calendarView.monthSpinner != null
                    ? calendarView.monthSpinner.getSelectedItemPosition()
                    : null;

            if (monthIndex != null) {
                // Day 1 first, so a day past the picked month's length cannot roll into the next.
                calendarView.calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendarView.calendar.set(Calendar.MONTH, monthIndex);

                if (calendarView.titleView != null) {
                    calendarView.titleView.setText(calendarView.dateFormat.format(calendarView.calendar.getTime()));
                }
                calendarView.dayAdapter.notifyDataSetChanged();
            } else {
                // A missing spinner reaches this point. The NullPointerException thrown here is
                // caught by the catch below, after any year change has already been made, and the
                // title and adapter are left untouched.
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
