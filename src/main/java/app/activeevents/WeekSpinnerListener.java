package app.activeevents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.calendar.ui.model.WeekStartDay;
import app.fragments.UiHandler;
import app.ui.ids.ViewIds;

import com.altanix.weekwidget.week.MyWeekView;

/**
 * Shows the week-day picker only for spinner position 1 and hides it for every other position.
 */
public final class WeekSpinnerListener implements AdapterView.OnItemSelectedListener {


    /**
     * <p>Callback method to be invoked when an item in this view has been
     * selected. This callback is invoked only when the newly selected
     * position is different from the previously selected position or if
     * there was no selected item.</p>
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the selection happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id       The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The work is posted 250 ms later instead of running inside the selection callback.
        UiHandler.instance.postOnMainThread(new Runnable() {

            @Override
            public void run() {
                // The view is cast to MyWeekView here, so the layout id must refer to that widget.
                ViewGroup weekGroup = (MyWeekView) editor.requireView().findViewById(ViewIds.rem_week_group);
            if (position == 1) {
                // With no saved week days, all seven days start selected, so the picker never
                // opens empty. A saved selection is left as it is.
                if (editor.getEventModel().getWeekDays().isEmpty()) {
                    ((MyWeekView) editor.requireView().findViewById(ViewIds.rem_week_group)).setSelectedDays(kotlin.collections.CollectionsKt
                            .listOf(new Integer[]{WeekStartDay.MONDAY.ordinal(),
                                    WeekStartDay.TUESDAY.ordinal(),
                                    WeekStartDay.WEDNESDAY.ordinal(),
                                    WeekStartDay.THURSDAY.ordinal(),
                                    WeekStartDay.FRIDAY.ordinal(),
                                    WeekStartDay.SATURDAY.ordinal(),
                                    WeekStartDay.SUNDAY.ordinal()}));
                }
                weekGroup.setVisibility(View.VISIBLE);
            } else {
                // Any position other than 1, including 0, hides the picker; the model's week days
                // are not cleared here.
                weekGroup.setVisibility(View.GONE);
            }
            }
        });
    }
    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final EventFragment editor;
    public WeekSpinnerListener(EventFragment editor) {
        this.editor = editor;
    }
}
