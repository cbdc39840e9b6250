/*
 * Handles clicks for three controls of an AppCalendarView, with type choosing the action. Type 0
 * calls shiftMonthOf with 1, and type 1 calls it with -1. Type 2 loads the calendar's month and
 * year into the picker's spinner and year field, then shows pickerDialog. Any other type throws
 * NullPointerException through throw null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.altanix.weekwidget.calendar.AppCalendarView;

import java.util.Calendar;

public final class CalendarClickListener implements View.OnClickListener {
    // Selects which calendar action this instance runs.
    public final int type;
    public final AppCalendarView calendarView;

    public CalendarClickListener(int type, AppCalendarView calendarView) {
        this.type = type;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                throw null;
            }
            case 2: {
                // Each picker part is checked for null, so a missing one is skipped and the rest
                // still run.
                if (calendarView.monthSpinner != null) {
                    // Calendar.MONTH is zero-based, so January selects position 0.
                    calendarView.monthSpinner.setSelection(calendarView.calendar.get(Calendar.MONTH));
                }
                if (calendarView.yearField != null) {
                    // The year is set as editable text so the user can change it in the field.
                    calendarView.yearField.setText(String.valueOf(calendarView.calendar.get(Calendar.YEAR)), TextView.BufferType.EDITABLE);
                }
                if (calendarView.pickerDialog != null) {
                    calendarView.pickerDialog.show();
                }
                return;
            }
            case 1: {
                AppCalendarView.shiftMonthOf(this.calendarView, -1);
                return;
            }
            case 0: {
                AppCalendarView.shiftMonthOf(this.calendarView, 1);
                return;
            }
        }
    }
}
