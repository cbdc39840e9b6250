/*
 * Shows one month as a grid of day cells, with a title, previous and next controls, and a
 * month-year picker dialog, all created once in init. The shared calendar field holds the shown
 * month. shiftMonth moves it, then calls the adapter's overridden notifyDataSetChanged, which
 * rebuilds the day numbers and event days from that field before the GridView redraws. A cell
 * click passes the listener a copy of calendar with its day set, and onCalendarReady fires once
 * through a posted message.
 */
package com.altanix.weekwidget.calendar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.ui.DrawableIds
import app.calendar.ui.LayoutIds
import app.calendar.ui.ResourceIds
import app.calendar.ui.StringIds
import app.calendar.ui.dialog.YearMonthConfirmListener
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import unnamed.CalendarClickListener
import unnamed.YearStepClickListener

/**
 * Renders a calender in the view
 * Supports year, month scroll and displays event indicator below the dates
 */
class AppCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // private visible layout variables
    private var gridView: GridView? = null
    private var prevButton: AppCompatImageView? = null
    private var nextButton: AppCompatImageView? = null
    @JvmField var titleView: TextView? = null

    // number of cells in grid.
    // 42 = max cell we need for 31 days
    private val gridCellCount = 42

    // some constants
    private val emptyCellValue = -1

    /**
     * This is the shown month: shiftMonth changes it in place, and the adapter reads it on every
     * rebuild and bind.
     */
    @JvmField val calendar = Calendar.getInstance()
    /**
     * It is read once at construction, so the highlighted day stays fixed for the view's lifetime.
     */
    private val today = Calendar.getInstance()

    // adapter for the Content grid
    @JvmField val dayAdapter: DayAdapter = DayAdapter()

    @JvmField val dateFormat = SimpleDateFormat("MMMM - yyyy", Locale.getDefault())

    @JvmField var monthSpinner: AppCompatSpinner? = null
    @JvmField var yearField: AppCompatEditText? = null

    @JvmField var pickerDialog: Dialog? = null

    // List of calendar which has events, will show indicator on these date cells
    private val eventDates = ArrayList<Calendar>()

    /**
     * It can be set after construction, because the ready callback is posted and click handlers
     * read this field only when a cell is clicked.
     */
    var listener: DateSelectListener? = null

    interface DateSelectListener {
        fun onDateSelected(selectedDate: Calendar)
        /**
         * It receives the view's own calendar object, not a copy, so changing it alters what the
         * next refresh shows.
         */
        fun onCalendarReady(currentDate: Calendar)
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.custom_calander_layout, this, false)
        addView(view)

        gridView = findViewById(ResourceIds.grid)
        prevButton = findViewById(ResourceIds.prev)
        nextButton = findViewById(ResourceIds.next)
        titleView = findViewById(ResourceIds.title_text)

        nextButton?.setOnClickListener(CalendarClickListener(0, this))
        prevButton?.setOnClickListener(CalendarClickListener(1, this))

        titleView?.setOnClickListener(CalendarClickListener(2, this))

        gridView?.adapter = dayAdapter

        // This runs after titleView and the adapter are assigned, so the first month's title and
        // cells get filled in. A zero shift leaves the date unchanged.
        shiftMonth(0)

        // createPicker Dialog
        val pickerView = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_month_year_picker, this, false)
        monthSpinner = pickerView.findViewById(ResourceIds.month_spinner)
        yearField = pickerView.findViewById(ResourceIds.year)

        pickerView.findViewById<AppCompatTextView>(ResourceIds.prev)
            .setOnClickListener(YearStepClickListener(0, this))
        pickerView.findViewById<AppCompatTextView>(ResourceIds.add)
            .setOnClickListener(YearStepClickListener(1, this))


        val builder = AlertDialog.Builder(context)
        builder.setView(pickerView)
            .setCancelable(false)
            .setPositiveButton(StringIds.ok, YearMonthConfirmListener(this))
            .setNegativeButton(StringIds.cancel, null)
        pickerDialog = builder.create()

        // Posting delays the callback until the looper runs it, so a caller can set listener right
        // after the constructor returns.
        post {
            listener?.onCalendarReady(calendar)
        }
    }

    companion object {
        /**
         * Gives Java callers static access to the otherwise private shiftMonth.
         */
        @JvmStatic
        fun shiftMonthOf(view: AppCalendarView, monthsAdded: Int) = view.shiftMonth(monthsAdded)
    }

    // shifts month forward and backward
    private fun shiftMonth(monthsAdded: Int) {
        // Calendar.add carries across years; for example, a January shifted by -1 becomes the
        // previous year's December.
        calendar.add(Calendar.MONTH, monthsAdded)
        titleView?.text = dateFormat.format(calendar.time)
        dayAdapter.notifyDataSetChanged()
    }

    /**
     * The class is inner so it can read the outer calendar, eventDates, listener and context.
     */
    inner class DayAdapter : BaseAdapter() {
        /**
         * There is one entry per grid cell, holding a day of month or -1 for a blank cell.
         */
        private val dayNumbers: ArrayList<Int> = ArrayList()
        private val eventDays = HashSet<Int>()

        override fun notifyDataSetChanged() {
            val monthDayNumbers = ArrayList<Int>()

            val monthCalendar = calendar.clone() as Calendar
            // Moving to day 1 lets DAY_OF_WEEK below give the weekday the month starts on.
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)

            //  Gets maximum number of days in month
            val maxNumberDaysOfMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // Calendar numbers Sunday 1 through Saturday 7, so this value is also the 1-based cell
            // of day 1 in a Sunday-first row.
            val firstDayColumn = monthCalendar.get(Calendar.DAY_OF_WEEK)

            var cellNumber = 1
            // Blanks fill the cells before day 1, then all the days go in as one block. For
            // example, a 30-day month starting on Sunday adds no blanks, puts days 1 to 30 in
            // cells 1 to 30, moves cellNumber to 31, then pads 12 blanks to reach 42.
            while (cellNumber <= gridCellCount) {
                if (cellNumber == firstDayColumn) {
                    for (i in 1..maxNumberDaysOfMonth) {
                        monthDayNumbers.add(i)
                    }
                    cellNumber += monthDayNumbers.size
                } else {
                    monthDayNumbers.add(emptyCellValue)
                    cellNumber++
                }
            }

            // Only events in the shown month and year mark their day's cell.
            eventDays.clear()
            // Day numbers go into a set, so several events on one day become a single entry that
            // getView checks for each cell.
            eventDates.filter { it.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && it.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) }.forEach {
                eventDays.add(it.get(Calendar.DAY_OF_MONTH))
            }

            dayNumbers.clear()
            dayNumbers.addAll(monthDayNumbers)
            // The base call tells the GridView to rebind, and it runs only after both collections
            // are replaced.
            super.notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return dayNumbers.size
        }

        override fun getItem(position: Int): Any {
            return dayNumbers[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var cellView = convertView
            if (cellView == null) {
                cellView = LayoutInflater.from(context).inflate(LayoutIds.viewholder_date_indicator, parent, false)
            }

            val dayTextView = cellView?.findViewById<TextView>(ResourceIds.date_text)
            val eventIndicatorView = cellView?.findViewById<View>(ResourceIds.indicator_view)

            val dayNumber = dayNumbers[position]

            dayTextView?.text = dayNumber.toString()
            // Blank cells parse to -1, which matches no day of month, so they are never
            // highlighted.
            val dayValue = dayTextView?.text.toString().toInt()

            // The cell is highlighted when the shown month and year are today's and this cell's
            // number is today's day of month.
            if (today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && dayValue == today.get(Calendar.DAY_OF_MONTH)) {
                dayTextView?.setTextColor(Color.WHITE)
                cellView?.setBackgroundResource(DrawableIds.shape_rectangle_day_selected)
                eventIndicatorView?.setBackgroundColor(Color.WHITE)
            } else {
                dayTextView?.setTextColor(Color.DKGRAY)
                eventIndicatorView?.setBackgroundColor(Color.GREEN)
                cellView?.setBackgroundResource(DrawableIds.shape_rectangle_day)
            }

            // The indicator is reset on every bind because a recycled cell keeps its earlier
            // visibility. The value -1 is never in eventDays.
            eventIndicatorView?.visibility = INVISIBLE
            if (eventDays.contains(dayTextView?.text.toString().toInt())) {
                eventIndicatorView?.visibility = VISIBLE
            }

            cellView?.setOnClickListener {
                // The calendar is cloned so the listener gets its own object and the selection
                // does not change the shown month.
                val selectedDate = calendar.clone() as Calendar
                selectedDate.set(Calendar.DAY_OF_MONTH, dayTextView?.text.toString().toInt())

                listener?.onDateSelected(selectedDate)
            }

            if (dayNumber != emptyCellValue) {
                cellView?.visibility = VISIBLE
            } else {
                // INVISIBLE hides the blank cell but keeps its space in the layout.
                cellView?.visibility = INVISIBLE
            }

            // cellView is never null here, since a null convertView was replaced by a newly
            // inflated one.
            return cellView!!
        }

    }

}
