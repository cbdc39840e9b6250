/*
 * Demo screen that inflates a layout holding an AppCalendarView and registers itself as the view's
 * listener. Every date the view reports, including the one it reports when ready, is written into
 * a text view.
 */
package com.altanix.weekwidget.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.altanix.mynote.R
import java.text.DateFormat
import java.util.Calendar

/** Example: places AppCalendarView from a layout and shows the date it reports. */
class CalendarExampleActivity : AppCompatActivity(), AppCalendarView.DateSelectListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_example)
        // Registered after setContentView, because the view only exists once the layout is
        // inflated.
        findViewById<AppCalendarView>(R.id.calendar_view).listener = this
    }

    override fun onDateSelected(selectedDate: Calendar) {
        findViewById<TextView>(R.id.selected_date).text = DateFormat.getDateInstance().format(selectedDate.time)
    }

    override fun onCalendarReady(currentDate: Calendar) = onDateSelected(currentDate)
}
