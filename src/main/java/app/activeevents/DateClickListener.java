/*
 * Lets the user pick an event date. A click posts a task through UiHandler, and that task opens a
 * DatePickerDialog seeded from the fragment's parsed event time. The chosen date is formatted by
 * the fragment and written into the date field.
 */
package app.activeevents;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.fragments.UiHandler;
import app.ui.ids.ViewIds;

import java.util.Calendar;

public final class DateClickListener implements View.OnClickListener {

@Override
public final void onClick(View v) {
    UiHandler.instance.postOnMainThread(new Runnable() {

        @Override
        public void run() {
            // The dialog opens on the date shown in the field.
            Calendar calendar = Calendar.getInstance();
            // setTimeInMillis below sets every field anyway, so the starting date comes only from
            // parseEventTime.
            calendar.clear();
            DatePickerDialog datePickerDialog;

            calendar.setTimeInMillis(editor.parseEventTime());

            datePickerDialog = new DatePickerDialog(editor.getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                            // month arrives zero-based as DatePicker reports it (0 for January)
                            // and is passed to formatDate unchanged. Only the date text is
                            // updated; the time field is left alone.
                            editor.setUpperText(editor.requireView().findViewById(ViewIds.rem_date_txt),
                                    editor.formatDate(dayOfMonth, month, year));
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        }
    });
}

    public final EventFragment editor;

public DateClickListener(EventFragment editor) {
    this.editor = editor;
}
}
