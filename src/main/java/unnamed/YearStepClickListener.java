/*
 * Click handler for AppCalendarView's year buttons. Depending on type, it reads the year field,
 * parses it, and writes back the year plus or minus one. One class serves both buttons, and
 * anything that is not a whole number is left untouched.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.altanix.weekwidget.calendar.AppCalendarView;

import kotlin.text.StringsKt;

public final class YearStepClickListener implements View.OnClickListener {
    // Selects whether the year field is stepped up (1) or down (0).
    public final int type;
    /**
     * Its yearField may be null, so each case checks it before reading and again before writing.
     */
    public final AppCalendarView calendarView;

    public YearStepClickListener(int type, AppCalendarView calendarView) {
        this.type = type;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                throw null;
            }
            case 1: {
                if (this.calendarView.yearField != null) {
                    final Editable text = this.calendarView.yearField.getText();
                    // An empty or non-numeric year is left as it is.
                    final Integer year = StringsKt.toIntOrNull(String.valueOf(text));
                    if (year != null && this.calendarView.yearField != null) {
                        // E.g. 99 becomes 100; EDITABLE keeps the field editable after setText.
                        this.calendarView.yearField.setText(String.valueOf(year + 1), TextView.BufferType.EDITABLE);
                    }
                }
                return;
            }
            case 0: {
                if (this.calendarView.yearField != null) {
                    final Editable text = this.calendarView.yearField.getText();
                    // A value outside the Int range also parses to null and is left as it is.
                    final Integer year = StringsKt.toIntOrNull(String.valueOf(text));
                    if (year != null && this.calendarView.yearField != null) {
                        this.calendarView.yearField.setText(String.valueOf(year - 1), TextView.BufferType.EDITABLE);
                    }
                }
                return;
            }
        }
    }
}
