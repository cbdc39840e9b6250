/*
 * Builds a row of day views, one for each WeekStartDay constant, sized and shaped from styled
 * attributes with field defaults as fallback. The views are kept in an insertion-ordered set, so a
 * position in the set matches the constant's declaration order. setSelectedDays marks days by that
 * position, and getSelectedDays reads back the selected days. updateAllSelection keeps the first
 * view selected exactly when all seven other days are selected. Shape and sizes are fixed into the
 * views when they are built.
 */
package com.altanix.weekwidget.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.calendar.ui.R;
import app.calendar.ui.model.WeekDayView;
import app.calendar.ui.model.WeekStartDay;
import app.text.helper.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class MyWeekView extends LinearLayoutCompat {

    public enum ShapeType  {CIRCLE, SQUARE }

    /**
     * These defaults apply only when no styled attribute overrides them, and the sizes are raw
     * pixel counts.
     */
    public MyWeekView.ShapeType drawShape = MyWeekView.ShapeType.CIRCLE;
    public boolean showAll = true;
    public int weekWidth = 50;
    public int weekHeight = 50;
    public int weekMargin = 5;
    public int weekTextSize = 8;

    /**
     * Insertion order follows WeekStartDay.values(), so position n in this set holds the nth
     * constant; setSelectedDays and updateAllSelection rely on this indexing.
     */
    public final LinkedHashSet<WeekDayView> weekViews = new LinkedHashSet<>();

    public MyWeekView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public final void setDrawShape( ShapeType  v) {
        drawShape = v;
    }

    /**
     * Each integer is a position in weekViews, not a day value, and a position past the end makes
     * elementAt throw. Days are only ever set selected here, never cleared, before the first
     * view's state is recomputed.
     */
    public final void setSelectedDays( List<Integer> list) {
            Iterator<Integer> iterator = list.iterator();



            while(iterator.hasNext()) {

                int index = iterator.next();
               kotlin.collections.CollectionsKt.elementAt(weekViews, index).setSelect(true);
            }

            this.updateAllSelection();
    }

    public MyWeekView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }
    public MyWeekView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public final void initAttributes(AttributeSet attrs, int defStyle) {
        try {
            // Each lookup falls back to the current field value, so an attribute that is absent
            // keeps the default above.
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.MyWeekView, defStyle, 0);
            this.weekWidth = typedArray.getDimensionPixelOffset(R.styleable.MyWeekView_week_width, this.weekWidth);
            this.weekHeight = typedArray.getDimensionPixelOffset(R.styleable.MyWeekView_week_height, this.weekHeight);
            this.weekMargin = typedArray.getDimensionPixelOffset(R.styleable.MyWeekView_week_margin, this.weekMargin);
            this.weekTextSize = typedArray.getDimensionPixelOffset(R.styleable.MyWeekView_week_text_size, this.weekTextSize);
            // The stored int indexes ShapeType, so 0 gives CIRCLE and 1 gives SQUARE. Any other
            // value throws and lands in the catch below, which keeps the fields read up to that
            // point.
            final ShapeType shape = ShapeType.values()[typedArray.getInt(R.styleable.MyWeekView_week_draw_shape, 0)];
            this.drawShape = shape;
            typedArray.recycle();
        } catch (Exception e) {
            StringBuilder errorText = StringHelper.newBuilder("");
            String msg = e.getLocalizedMessage();
           errorText.append(msg).toString();
        }
        // The day views are built even when reading the attributes failed, one for each
        // WeekStartDay constant in declaration order.
        WeekStartDay[] weekDays = WeekStartDay.values();
        for (final WeekStartDay day : weekDays) {

            final Context context = this.getContext();

            // Shape is passed at construction; setDrawShape later only reassigns the field, not
            // views already built.
            final WeekDayView weekDay = new WeekDayView(context, this.drawShape);
            weekDay.setHeight(this.weekHeight);
            weekDay.setWidth(this.weekWidth);
            weekDay.setTextSize(this.weekTextSize);
            final ViewGroup.MarginLayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = this.weekMargin;
            // Every day gets the same margin on all four sides, so neighbouring days sit two
            // margins apart; with the default of 5 that gap is 10 pixels.
            layoutParams.setMargins(margin, margin, margin, margin);
            weekDay.setLayoutParams(layoutParams);
            weekDay.setWeekDay(day);
            // The listener only gives each day view a way to reach this enclosing MyWeekView.
            weekDay.setSelectListener(new WeekDayView.OnSelectListener() {
                @Override
                public MyWeekView getWeekView() {
                    return MyWeekView.this;
                }
            });
            this.weekViews.add(weekDay);
            this.addView(weekDay);
        }
    }

    public final MyWeekView.ShapeType getDrawShape() {
        return this.drawShape;
    }


    public final List<WeekStartDay> getSelectedDays() {

        ArrayList<WeekStartDay> selectedDays = new ArrayList<>();

        for (WeekDayView v : this.weekViews) {

            // The ALL entry is left out, so the list holds only real days, in weekViews order.
            if ((v).getSelect() && !(v.getWeekDay().equals(WeekStartDay.ALL))) {
                selectedDays.add(v.getWeekDay());
            }
        }

        return selectedDays;
    }

    // The first view is the "all" day; it is selected only when all seven days are selected.
    public final void updateAllSelection() {
        // When showAll is false this method does nothing, and the first view keeps its current
        // selection.
        if (this.showAll) {
            WeekDayView v;
            boolean notAllSelected = false;
            LinkedHashSet<WeekDayView> collection = this.weekViews;



            int count = 0;
            Iterator<WeekDayView> iterator = collection.iterator();



            while (iterator.hasNext()) {
                v = iterator.next();

                if ((v).getSelect() && !(v.getWeekDay().equals(WeekStartDay.ALL))) {
                    ++count;
                }
            }

             WeekDayView allView = kotlin.collections.CollectionsKt.elementAt(this.weekViews, 0);
             // Counts the selected views other than ALL. A count of seven sets the first view
             // selected, while six or fewer sets it unselected, because notAllSelected stays
             // false.
             allView.setSelect(count == 7 ? true : notAllSelected);

        }
    }

    public final void setShowAll(boolean v) {
        showAll = v;
    }
}
