/*
 * Drives AppCalendarView inside CalendarExampleActivity under Robolectric. It checks header
 * stepping with next and prev, the month-and-year dialog that opens on a header tap, and a day tap
 * reported to the activity's selected_date text. Expected headers use the same "MMMM - yyyy"
 * pattern and the default locale, so they follow the test machine's locale. pick opens the dialog,
 * steps the year, sets the month spinner and confirms.
 */
package com.altanix.weekwidget.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.calendar.ui.ResourceIds;
import com.altanix.mynote.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppCalendarViewTest {
    private CalendarExampleActivity activity;
    private AppCalendarView view;

    private void start() {
        activity = Robolectric.buildActivity(CalendarExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.calendar_view);
    }

    private String title() {
        return ((TextView) view.findViewById(ResourceIds.title_text)).getText().toString();
    }

    private static String title(Calendar c) {
        return new SimpleDateFormat("MMMM - yyyy").format(c.getTime());
    }

    private String selected() {
        return ((TextView) activity.findViewById(R.id.selected_date)).getText().toString();
    }

    /**
     * month is a Calendar month constant, used directly as the spinner position; each click of add
     * moves the year field up by one, as the +2 check in the first test shows.
     */
    private void pick(int month, int yearSteps) {
        view.findViewById(ResourceIds.title_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < yearSteps; i++) dialog.findViewById(ResourceIds.add).performClick();
        // monthSpinner is a field of the view, reached directly rather than by id.
        view.monthSpinner.setSelection(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsStepsPicksAndReportsTappedDay() {
        start();
        Calendar shown = Calendar.getInstance();
        // Before any tap, selected_date shows today in the default date format.
        assertEquals(DateFormat.getDateInstance().format(shown.getTime()), selected());
        assertEquals(title(shown), title());

        view.findViewById(ResourceIds.next).performClick();
        shown.add(Calendar.MONTH, 1);
        assertEquals(title(shown), title());
        view.findViewById(ResourceIds.prev).performClick();
        view.findViewById(ResourceIds.prev).performClick();
        // One step forward and two back leave the header one month before the start.
        shown.add(Calendar.MONTH, -2);
        assertEquals(title(shown), title());

        pick(Calendar.FEBRUARY, 2);
        // Day 10 is set so that the later tap on the grid's 10 can be checked against this date.
        shown.set(shown.get(Calendar.YEAR) + 2, Calendar.FEBRUARY, 10);
        assertEquals(title(shown), title());

        GridView grid = view.findViewById(ResourceIds.grid);
        int position = 0;
        while (!Integer.valueOf(10).equals(grid.getItemAtPosition(position))) position++;
        // getChildAt counts from the first visible cell, hence the offset.
        grid.getChildAt(position - grid.getFirstVisiblePosition()).performClick();
        assertEquals(DateFormat.getDateInstance().format(shown.getTime()), selected());
    }

    @Test
    public void titleYearAroundNewYearAndShortMonthPick() {
        start();
        // Stepping forward across the year end and back again must show the starting month with
        // its own year, not the next one.
        view.calendar.set(2024, Calendar.DECEMBER, 30);
        view.findViewById(ResourceIds.next).performClick();
        view.findViewById(ResourceIds.prev).performClick();
        assertEquals("December - 2024", title());

        view.calendar.set(2025, Calendar.JANUARY, 31);
        // Starting from day 31, a pick of February must show February; a lenient Calendar set to
        // February 31 would roll over into March.
        pick(Calendar.FEBRUARY, 0);
        assertEquals("February - 2025", title());

        // an emptied year field: the steps leave it empty, and the pick keeps the shown year
        view.findViewById(ResourceIds.title_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        view.yearField.setText("");
        dialog.findViewById(ResourceIds.add).performClick();
        dialog.findViewById(ResourceIds.prev).performClick();
        assertEquals("", view.yearField.getText().toString());
        view.monthSpinner.setSelection(Calendar.MARCH);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("March - 2025", title());
    }
}
