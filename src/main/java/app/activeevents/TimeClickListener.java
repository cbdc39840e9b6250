/*
 * Lets the user pick an event time. A click posts a task through UiHandler, and that task opens a
 * TimePickerDialog at the hour and minute of the fragment's parsed event time. The fragment then
 * formats the chosen time and writes it into the time field.
 */
package app.activeevents;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import app.fragments.UiHandler;
import app.ui.ids.ViewIds;

import java.util.Calendar;

public final class TimeClickListener implements View.OnClickListener {

@Override
public final void onClick(View view) {

    UiHandler.instance.postOnMainThread(new Runnable() {

        @Override
        public void run() {
            // The picker starts at the time shown in the field.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();

            calendar.setTimeInMillis(editor.parseEventTime());

            // The last argument, false, selects the 12-hour clock. onTimeSet still reports
            // hourOfDay from 0 to 23, so 3 PM arrives as 15.
            new TimePickerDialog(editor.getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                            // Only the time field changes; the date field is left as it is.
                            editor.setUpperText(editor.requireView().findViewById(ViewIds.rem_time_txt),
                                    editor.formatTime(hourOfDay, minute));
                        }
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), false)
                    .show();
        }
    });
}
    public final EventFragment editor;

public TimeClickListener(EventFragment editor) {
    this.editor = editor;
}
}
