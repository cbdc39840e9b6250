/*
 * Edits a timed event note held by the inherited note property. onActivityCreated fills the
 * description, repeat spinner, date and time labels and week-day picker from the note, and
 * attaches listeners. A note that already has a creation time opens read-only behind the unedit
 * overlay. The chosen date and time exist only as label text: formatDate and formatTime write it
 * and parseEventTime reads it back, so their patterns must stay in step. saveReminder copies the
 * views into the note and saves it, and setEditable keeps isEditable, which onPause reads, in step
 * with the enabled views.
 */
package app.activeevents

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import app.ui.ids.ViewIds.rem_alarm_type
import app.ui.ids.ViewIds.rem_date_txt
import app.ui.ids.ViewIds.rem_description
import app.ui.ids.ViewIds.rem_time_txt
import app.ui.ids.ViewIds.rem_week_group
import app.ui.ids.ViewIds.remainder_bottom_bar
import app.ui.ids.ViewIds.unedit_loader
import app.alarm.Frequency
import app.alarm.ReminderManager
import app.fragments.NoteEditorFragment
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.models.MyNoteEntity
import com.altanix.mynote.ui.widget.LinedEditText
import com.altanix.mynote.ui.widget.UnEditLoaderView
import com.altanix.weekwidget.week.MyWeekView
import com.google.android.material.bottomnavigation.BottomNavigationView
import common.ui.showError
import common.ui.showMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EventFragment : NoteEditorFragment()
{
    override fun getTitle(): String {
        return getString(R.string.event);
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_event
    }

    /** The note being edited, for the screen's listeners. */
    val eventModel: MyNoteEntity
        get() = note

    override fun getDefaultColorKey(): String {
        return "KEY_COLOR_EVENT";
    }

   override  fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

       // The loader overlay covers the screen while the fields are filled; the last step replaces
       // it with the unedit overlay or hides it.
       var unedit = requireView().findViewById<UnEditLoaderView>(unedit_loader);
       unedit.showViewType(UnEditLoaderView.ViewType.LOADER, "");



       // Spinner positions are stored as note.remainderType, so the label order from Frequency
       // must match the stored values; position 1 is treated as the weekly repeat.
       val spinner = requireView().findViewById<AppCompatSpinner>(rem_alarm_type);
       spinner.adapter = ArrayAdapter(
           activity,
           android.R.layout.simple_spinner_dropdown_item,
           Frequency.Instance.getLabels(activity!!));


       val descText = requireView().findViewById<LinedEditText>(rem_description);
       descText.addTextChangedListener(TitleTextWatcher(this));



       requireView().findViewById<LinedEditText>(rem_description).setText(note.description);
       requireView().findViewById<AppCompatSpinner>(rem_alarm_type).setSelection(note.remainderType);

       val dateTxt = requireView().findViewById<AppCompatTextView>(rem_date_txt);
        val cal = Calendar.getInstance();
       // A zero event time means none has been saved, so the label shows today's date.
       if(note.eventTimeInMillis != 0L){
           cal.clear();
           cal.timeInMillis = note.eventTimeInMillis;
       }
       // Calendar.MONTH is zero-based and formatDate puts it straight back into Calendar.MONTH, so
       // no offset is applied.
       val date = formatDate(
           cal[Calendar.DAY_OF_MONTH],
           cal[Calendar.MONTH],
           cal[Calendar.YEAR]);
       setUpperText(dateTxt, date);

       val timeTxt = requireView().findViewById<AppCompatTextView>(rem_time_txt);
       val timeCal = Calendar.getInstance();
       // A new event's time defaults to one hour ahead: at 14:20 the label shows 03:20 PM, with
       // the am/pm marker from the default locale.
       if (note.eventTimeInMillis != 0L) {
           timeCal.clear();
           timeCal.timeInMillis = (note.eventTimeInMillis);
       } else {
           timeCal.add(Calendar.HOUR_OF_DAY, 1);
       }
       val time = formatTime(
           timeCal[Calendar.HOUR_OF_DAY],
           timeCal[Calendar.MINUTE]);
       setUpperText(timeTxt, time);

       // Remainder type 1 repeats on the selected week days
       if (note.remainderType == 1) {
           requireView().findViewById<MyWeekView>(rem_week_group).setSelectedDays(note.weekDays);
       }

       spinner.onItemSelectedListener = (WeekSpinnerListener(this));

       val bottomBar =
           requireView().findViewById<BottomNavigationView>(remainder_bottom_bar);
       bottomBar.setOnNavigationItemSelectedListener(BottomMenuListener(this));

       dateTxt.setOnClickListener(DateClickListener(this));
       timeTxt.setOnClickListener(TimeClickListener(this));

       // A nonzero creation time marks a note saved before, which opens locked; a new note opens
       // editable with no overlay.
       if(note.createdTimeInMillis != 0L){
           unedit.showViewType(UnEditLoaderView.ViewType.UNEDIT, "");
           setEditable(false);
       }else{
           setEditable(true);
           unedit.hideAllViews();
       }

    }

    /**
     * isEditable mirrors the last setEditable call, so only an editable screen tries to save when
     * it is left (its activity finishing, not covered by the colour picker or voice input);
     * saveReminder writes nothing unless validateFields passes.
     */
    override fun onPause() {
        if(isEditable && activity?.isFinishing == true)
            saveReminder()

        super.onPause();

    }

     /**
      * Does nothing unless validateFields passes. An empty title field makes the description the
      * title, and week days are stored as the ordinals of the picker's selected days. The creation
      * time is stamped only on the first save, so edits keep it. The note is marked active before
      * saving. After saveNote emits, ReminderManager gets advanceEventTime and then activate with
      * the same note, and the activity finishes with RESULT_OK.
      */
     fun saveReminder() {
       var valid = validateFields();
       if (valid) {
           val title = titleEditText?.text.toString();
           if (TextUtils.isEmpty(title)) {
               note.title = getDescriptionText();
           } else {
               note.title = title;
           }
           note.description = (requireView().findViewById<LinedEditText>(rem_description).text.toString());
           val spinner = requireView().findViewById<AppCompatSpinner>(rem_alarm_type);
           note.remainderType = spinner.selectedItemPosition;
           val days = ArrayList<Int>();

           for (day in requireView().findViewById<MyWeekView>(rem_week_group).selectedDays)
               days.add(day.ordinal);

           note.weekDays = days;
           // Re-read from the labels, so the stored time has minute precision and zero seconds.
           note.eventTimeInMillis = this.parseEventTime();
           note.noteType =("TYPE_REMAINDER");
           if (note.createdTimeInMillis == 0L) {
               note.createdTimeInMillis = System.currentTimeMillis();
           }
           note.isActive=(true);
           saveNote().subscribe { _ ->
               ReminderManager.companion.getInstance(MainApplication.companion.getInstance()).advanceEventTime(note);
               ReminderManager.companion.getInstance(MainApplication.companion.getInstance()).activate(note);
               activity?.setResult(Activity.RESULT_OK);
               activity?.finish();
           };

       }
    }

     /**
      * Also sets isEditable, which decides whether onPause auto-saves. Disabled buttons get icon
      * alpha 122 of 255, roughly half opacity.
      */
     fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable;
        val unedit = requireView().findViewById<UnEditLoaderView>(unedit_loader);
        // Enables or disables every child of the fragment's root view; the colour picker and title
        // field are switched separately below.
        unedit.setChildrenEnabled(view as ViewGroup,isEditable);

        this.colorPickerView?.setEnabled(isEditable);
        titleEditText?.setEnabled(isEditable);

        val bottomBar =
            requireView().findViewById<BottomNavigationView>(remainder_bottom_bar);
        val voiceItem = bottomBar.menu.findItem(R.id.action_voice);
        if (voiceItem != null) {
            val voiceIcon = voiceItem.icon;
           voiceIcon.alpha=(if (isEditable) 255 else 122);
            voiceItem.isEnabled = (isEditable);
        }

        val saveItem = bottomBar.menu.findItem(R.id.action_save);
        if (saveItem != null) {
           val saveIcon =saveItem.icon;
           saveIcon.alpha=(if (isEditable) 255 else 122);
            saveItem.setEnabled(isEditable);
        }
    }

    override fun onVoiceResult(result: String) {
        requireView().findViewById<LinedEditText>(rem_description).append(result);
    }

    // Checks the description, that the event lies in the future and that weekly events have a day
    fun validateFields(): Boolean {
        // Checks stop at the first failure, so only one message is shown: first a missing
        // description, then a time not in the future, then a weekly repeat with no day chosen.
        var valid = true;
        if (TextUtils.isEmpty(getDescriptionText())) {
            valid = false;
            activity?.showError(getString( R.string.err_event_desc));
        } else {
            val cal = Calendar .getInstance();
            cal.clear();
            cal.timeInMillis =( this.parseEventTime());

            // now is cut to the whole minute to match parseEventTime's minute precision, so an
            // event in the current minute counts as past. At 10:15:40, an event at 10:15 AM equals
            // now and is rejected, while 10:16 AM passes.
            val now = Calendar.getInstance();
            now.set(Calendar.MILLISECOND, 0);
            now.set(Calendar.SECOND, 0);

            if (now.equals(cal) || now.after(cal)) {
                valid = false;
                activity?.showMessage(getString(R.string.err_past_time));
            } else {
               val spinner = requireView().findViewById<AppCompatSpinner>(rem_alarm_type);
                // Position 1 is the weekly repeat, which needs at least one selected day.
                if (spinner.selectedItemPosition == 1 &&
                    requireView().findViewById<MyWeekView>(rem_week_group).selectedDays.isEmpty() ) {
                    valid = false;
                   activity?.showMessage(getString(R.string.err_select_week_day));
                }
            }
        }
        return valid;
    }

    


    fun getDescriptionText(): String {
       return requireView().findViewById<LinedEditText>(rem_description).text.toString();
    }

    /**
     * Joins the two labels with a space and parses them with the two formatting patterns combined.
     * setAllCaps only changes how the labels are drawn, so the parsed text is the formatter's own
     * output. SimpleDateFormat.parse throws ParseException if the text does not match.
     */
    fun parseEventTime(): Long {
        val dateTimeStr = StringBuilder().append(requireView().findViewById<AppCompatTextView>(rem_date_txt).getText()).append(' ').append(
            requireView().findViewById<AppCompatTextView>(rem_time_txt).getText()).toString();
        val sdf = SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.getDefault());
        val date = sdf.parse(dateTimeStr);
        return date.getTime();
    }

      /**
       * Builds on today's calendar and shows only hour, minute and am/pm in 12-hour form: hour 15
       * and minute 5 give 03:05 PM.
       */
      fun formatTime(hour: Int, min: Int): String {
        val cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault());
       return sdf.format(cal.getTime());
    }

      /**
       * month is zero-based as in Calendar.MONTH; under Calendar's default lenient mode, a day
       * past the month's end rolls into the next month.
       */
      fun formatDate(day: Int, month: Int, year: Int):String {
       val cal = Calendar.getInstance();
        cal.set(Calendar.YEAR,year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
       return sdf.format(cal.getTime());
    }

    fun setUpperText(view: TextView, text: String) {
        view.setAllCaps(true);
        view.text=(text);
    }

}
