/*
 * Gathers six drawable resource ids from the package's R class under the same field names, read
 * when this class initializes. They form selected and unselected shape pairs plus two day
 * rectangles.
 */
package app.calendar.ui;

/** Drawable ids of the calendar views (aapt's app.calendar.ui.R). */
public final class DrawableIds {
    public static final int selected_drawable_circle = R.drawable.selected_drawable_circle;
    public static final int unselected_drawable_circle = R.drawable.unselected_drawable_circle;
    public static final int selected_drawable_square = R.drawable.selected_drawable_square;
    public static final int unselected_drawable_squre = R.drawable.unselected_drawable_squre;
    public static final int shape_rectangle_day = R.drawable.shape_rectangle_day;
    public static final int shape_rectangle_day_selected = R.drawable.shape_rectangle_day_selected;
}
