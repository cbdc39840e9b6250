/*
 * Gathers three layout resource ids from the package's R class, each under its field name in R.
 */
package app.calendar.ui;

/** Layout ids of the calendar views (aapt's app.calendar.ui.R). */
public final class LayoutIds {
    public static final int custom_calander_layout = R.layout.custom_calander_layout;
    public static final int dialog_month_year_picker = R.layout.dialog_month_year_picker;
    public static final int viewholder_date_indicator = R.layout.viewholder_date_indicator;
}
