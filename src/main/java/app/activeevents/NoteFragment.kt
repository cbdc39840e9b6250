/*
 * Edits a plain text note held by the inherited note property. onActivityCreated loads the
 * description and mirrors it into the title field while the note has no stored title. It also
 * routes the bottom bar's save, edit and voice actions and opens a note with a creation time
 * read-only. Changes reach the note only in saveAndClose, which finishes the activity once
 * saveNote completes. setEditable keeps isEditable, which gates onPause's auto-save, in step with
 * the enabled views.
 */
package app.activeevents

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.ids.ViewIds
import app.fragments.NoteEditorFragment
import app.fragments.UiHandler
import com.altanix.mynote.R
import com.altanix.mynote.ui.BottomNavigationBehavior
import com.altanix.mynote.ui.widget.LinedEditText
import com.altanix.mynote.ui.widget.UnEditLoaderView
import com.google.android.material.bottomnavigation.BottomNavigationView

class NoteFragment : NoteEditorFragment()
{
    /**
     * Auto-saves when the screen is left (its activity finishing), only while editable; another
     * screen covering it (colour picker, voice input) saves nothing. saveAndClose does nothing for a
     * blank description.
     */
    override fun onPause() {
       if(isEditable && activity?.isFinishing == true)
           saveAndClose();

        super.onPause();
    }

    override fun getTitle(): String {
        return getString(R.string.note);
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_note
    }

    override fun getDefaultColorKey(): String {
        return "KEY_COLOR_NOTE";
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        val loaderView = requireView().findViewById<UnEditLoaderView>(ViewIds.unedit_loader);
        loaderView.showViewType(UnEditLoaderView.ViewType.LOADER, "");

        val descText = requireView().findViewById<LinedEditText>(ViewIds.rem_description);
        descText.append(note.description);

        // Mirrors the description into the title field while the note has no title
        descText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Tests the stored title, not the title field, so while note.title is empty every
                // description edit replaces whatever the title field holds with the full
                // description.
                if (TextUtils.isEmpty(note.title)) {
                    titleEditText?.getText()?.clear();
                    titleEditText?.append(getDescriptionText());
                }
            }
        })

        requireView().findViewById<BottomNavigationView>(ViewIds.todo_bottom_bar).setOnNavigationItemSelectedListener(object: BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {

                // The action runs in a posted task, after the listener has already returned true;
                // unknown item ids do nothing.
                UiHandler.instance.postOnMainThread(Runnable {

                    when (item.itemId) {
                        R.id.action_save -> saveAndClose()
                        R.id.action_edit ->{
                            // Edit is how a saved, read-only note becomes editable: controls are
                            // enabled and the unedit overlay is hidden.
                            setEditable(true);
                            requireView().findViewById<UnEditLoaderView>(ViewIds.unedit_loader).hideAllViews();}

                        R.id.action_voice ->  startVoiceInput()
                        else -> return@Runnable;
                    }

                });

               return true;
            }
        });

        // The cast below needs the bar to sit directly in a CoordinatorLayout, or it throws
        // ClassCastException.
        val bottomNavigationView = requireView().findViewById<BottomNavigationView>(ViewIds.todo_bottom_bar);
        (bottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(BottomNavigationBehavior());

        // A nonzero creation time marks a note saved before, which opens locked behind the unedit
        // overlay.
        if(note.createdTimeInMillis != 0L){
            setEditable(false);
            loaderView.showViewType(UnEditLoaderView.ViewType.UNEDIT, "");
        }else{
            setEditable(true);
            loaderView.hideAllViews();
        }
    }


    override fun onVoiceResult(result: String) {
        requireView().findViewById<LinedEditText>(ViewIds.rem_description)?.append(result);
    }

    fun saveAndClose() {
        val descriptionEditText = requireView().findViewById<LinedEditText>(ViewIds.rem_description)
        // isNullOrBlank also rejects whitespace-only text, so such a note is not saved and the
        // save action leaves the screen open.
        val isBlank = descriptionEditText.text.isNullOrBlank();
        if (!isBlank) {
            // An empty title field makes the description the title.
            val title = titleEditText?.text.toString();
            if (TextUtils.isEmpty(title)) {
                note.title = getDescriptionText();
            } else {
                note.title = title;
            }
            note.description=(requireView().findViewById<LinedEditText>(ViewIds.rem_description)!!.text.toString());
            note.noteType = "TYPE_MYNOTE";
            // Creation time is stamped only on the first save, so later edits keep it and the note
            // reopens read-only.
            if (note.createdTimeInMillis == 0L) {
                note.createdTimeInMillis = System.currentTimeMillis();
            }
            // The activity finishes with RESULT_OK only after saveNote emits.
            saveNote().subscribe { _ ->
                activity?.setResult(Activity.RESULT_OK);
                activity?.finish();
            }
        }
    }

    /**
     * Also sets isEditable, which decides whether onPause auto-saves. Disabled buttons get icon
     * alpha 122 of 255.
     */
    fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable;
        val loaderView = requireView().findViewById<UnEditLoaderView>(ViewIds.unedit_loader);
        // Enables or disables each child of the fragment's root view; the colour picker and title
        // field are switched separately.
        loaderView.setChildrenEnabled(view as ViewGroup,isEditable);

        this.colorPickerView?.setEnabled(isEditable);
        titleEditText?.setEnabled(isEditable);

        val bottomBar =
            requireView().findViewById<BottomNavigationView>(ViewIds.todo_bottom_bar);
        val voiceItem = bottomBar.menu.findItem(R.id.action_voice);
        if (voiceItem != null) {
           voiceItem.icon.alpha=(if (isEditable) 255 else 122);
            voiceItem.isEnabled = (isEditable);
        }

        val saveItem = bottomBar.menu.findItem(R.id.action_save);
        if (saveItem != null) {
           saveItem.icon.alpha=(if (isEditable) 255 else 122);
            saveItem.setEnabled(isEditable);
        }
    }


    fun getDescriptionText(): String {
        return requireView().findViewById<LinedEditText>(ViewIds.rem_description).text.toString();
    }
}
