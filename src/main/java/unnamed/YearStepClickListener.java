package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.altanix.weekwidget.calendar.AppCalendarView;

import kotlin.text.StringsKt;

public final class YearStepClickListener implements View.OnClickListener {
    // Selects whether the year field is stepped up (1) or down (0).
    public final int type;
    public final Object calendarView;

    public YearStepClickListener(int anInt, Object o) {
        this.type = anInt;
        this.calendarView = o;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                throw null;
            }
            case 1: {
                if (((AppCalendarView) this.calendarView).yearField != null) {
                    final Editable text = ((AppCalendarView) this.calendarView).yearField.getText();
                    // An empty or non-numeric year is left as it is.
                    final Integer year = StringsKt.toIntOrNull(String.valueOf(text));
                    if (year != null && ((AppCalendarView) this.calendarView).yearField != null) {
                        ((AppCalendarView) this.calendarView).yearField.setText(String.valueOf(year + 1), TextView.BufferType.EDITABLE);
                    }
                }
                return;
            }
            case 0: {
                if (((AppCalendarView) this.calendarView).yearField != null) {
                    final Editable text2 = ((AppCalendarView) this.calendarView).yearField.getText();
                    final Integer year2 = StringsKt.toIntOrNull(String.valueOf(text2));
                    if (year2 != null && ((AppCalendarView) this.calendarView).yearField != null) {
                        ((AppCalendarView) this.calendarView).yearField.setText(String.valueOf(year2 - 1), TextView.BufferType.EDITABLE);
                    }
                }
                return;
            }
        }
    }
}
