package unnamed;

import android.view.View;
import android.widget.TextView;

import com.altanix.weekwidget.calendar.AppCalendarView;

public final class CalendarClickListener implements View.OnClickListener {
    // Selects which calendar action this instance runs.
    public final int type;
    public final Object calendarView;

    public CalendarClickListener(int anInt, Object o) {
        this.type = anInt;
        this.calendarView = o;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 moves the view forward one month, type 1 moves it back one, and type 2 opens the
        // picker. Any other type throws NullPointerException.
        switch (this.type) {
            default: {
                throw null;
            }
            case 2: {
                AppCalendarView appCalendarView = (AppCalendarView) this.calendarView;
                // The spinner and the year field are filled from the calendar before the dialog
                // shows. Views that are null are skipped.
                if (appCalendarView.monthSpinner != null) {
                    appCalendarView.monthSpinner.setSelection(appCalendarView.calendar.get(2));
                }
                if (appCalendarView.yearField != null) {
                    appCalendarView.yearField.setText(String.valueOf(appCalendarView.calendar.get(1)), TextView.BufferType.EDITABLE);
                }
                if (appCalendarView.pickerDialog != null) {
                    appCalendarView.pickerDialog.show();
                }
                return;
            }
            case 1: {
                AppCalendarView.shiftMonthOf((AppCalendarView) this.calendarView, -1);
                return;
            }
            case 0: {
                AppCalendarView.shiftMonthOf((AppCalendarView) this.calendarView, 1);
                return;
            }
        }
    }
}
