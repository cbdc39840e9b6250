/*
 * Shows one weekday as a bold, centered, single-letter cell that toggles between selected and
 * unselected on tap. The select setter swaps the background drawable and text color, choosing
 * circle or square drawables from the shape type fixed at construction. On a tap, the optional
 * listener gives access to a week view: tapping the ALL cell copies its new state to every cell in
 * weekViews, while tapping any other cell calls updateAllSelection on that view. The label stays
 * empty until setWeekDay is called.
 */
package app.calendar.ui.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.calendar.ui.DrawableIds
import com.altanix.weekwidget.week.MyWeekView
import com.altanix.weekwidget.week.MyWeekView.ShapeType

class WeekDayView(context: Context, private val drawType: ShapeType) : AppCompatTextView(context),
	View.OnClickListener {

    var select: Boolean = false
        set(value) {
            field = value
            // Every assignment reapplies the background and text color, even when the value does
            // not change.
            setBackgroundResource(getBackgroundSelector())
        }
        get() = field
	/** listener that handle days*/
    var selectListener: OnSelectListener? = null
	/** weekday for this view*/
    var weekDay: WeekStartDay = WeekStartDay.ALL
        private set

    init {
        setTypeface(Typeface.DEFAULT_BOLD)
        setPadding(5, 5, 5, 5)
        gravity = Gravity.CENTER
        // The select initializer runs before this block, so every cell starts with the unselected
        // look.
        setBackgroundResource(getBackgroundSelector())
        setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        select = !select
        selectListener?.apply {
            if (weekDay == WeekStartDay.ALL)
                // Inside apply, select still refers to this cell, so turning ALL on selects every
                // cell in the week view, and turning it off clears them.
                weekView.weekViews.forEach { it.select = select }
            else
                weekView.updateAllSelection()
        }
        // Reassigning runs the setter again, so the look matches whatever select holds after the
        // listener code has run.
        select = select
    }

    /**
     * The label is the first character of the enum name, so ALL is shown as "A".
     */
    fun setWeekDay(day: WeekStartDay) {
        weekDay = day
        // show the first letter of the day name
        text = weekDay.name.toCharArray()[0].toString()
    }

    /**
     * Sets the text color as a side effect (white when selected, black otherwise) and returns the
     * matching drawable id for drawType.
     */
    private fun getBackgroundSelector(): Int {
        return if (ShapeType.CIRCLE == drawType) {
            if (select) {
                setTextColor(Color.WHITE)
                DrawableIds.selected_drawable_circle
            } else {
                setTextColor(Color.BLACK)
                 DrawableIds.unselected_drawable_circle
            }
        } else {
            if (select) {
                setTextColor(Color.WHITE)
                 DrawableIds.selected_drawable_square
            } else {
                setTextColor(Color.BLACK)
                 DrawableIds.unselected_drawable_squre
            }
        }
    }

    interface OnSelectListener {
        val weekView: MyWeekView
    }

}
