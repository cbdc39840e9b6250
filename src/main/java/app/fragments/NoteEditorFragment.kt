/*
 * Base editor for a single note held in `note`. onActivityCreated finds the title field and color
 * picker in the activity's toolbar and fills them from the note. For a note not yet saved, the
 * color comes from a preference instead of the note. Picking a color opens ColorPickerActivity.
 * Its result goes through setSelectedColor, which tints the picker, stores the color in the note
 * and saves it as the new default. saveNote stamps the modified time, inserts the note off the
 * main thread, queues a create sync and emits the new id on the main thread.
 */
package app.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.converter.NoteDao
import app.sync.NoteSyncManager
import app.ui.ids.ViewIds
import com.altanix.mynote.R
import com.altanix.mynote.models.MyNoteEntity
import com.altanix.mynote.models.SyncEntity
import com.altanix.mynote.ui.ColorPickerActivity
import androidx.core.widget.ImageViewCompat
import h.x.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

abstract class NoteEditorFragment : BaseFragment() {

    /**
     * The entity being edited. The title listener and setSelectedColor write into it, and saveNote
     * persists it.
     */
    @JvmField
    var note: MyNoteEntity =
        MyNoteEntity()
    @JvmField
    var titleEditText: EditText? = null
    /**
     * Looked up in onActivityCreated and stays null before then.
     */
    var colorPickerView: AppCompatImageView? = null
    @JvmField
    var isEditable: Boolean = true

    fun getTitleEditText(): EditText? = titleEditText

    /**
     * The modified time is set as soon as saveNote is called. The insert and sync only run once
     * the returned Observable is subscribed. A sync is queued only when a NoteSyncManager instance
     * exists.
     */
    fun saveNote(): Observable<Long> {
        note.modifiedTimeInMillis = System.currentTimeMillis()
        return Observable.fromCallable<Long>(Callable<Long> {
            val noteDao: NoteDao = database.noteDao()
            val noteId = noteDao.insertNote(note);
            var syncManager =
                NoteSyncManager.getInstance();
            if (syncManager != null)
                syncManager.enqueueSync(note, SyncEntity.STATUS_CREATE)
            noteId
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Both views live in the activity's toolbar, not in this fragment's layout. If either is
        // missing the field stays null and the `?.` calls become no-ops.
        titleEditText = activity?.findViewById<Toolbar>(ViewIds.toolbar)?.findViewById(R.id.note_title_etext);
        colorPickerView =
            activity?.findViewById<Toolbar>(ViewIds.toolbar)?.findViewById(R.id.color_pick_iview)
        titleEditText?.setOnFocusChangeListener(object :
            View.OnFocusChangeListener {
            // The title is copied only on focus change. Text that trims to empty, such as "   ",
            // is ignored so the note keeps its previous title.
            override fun onFocusChange(view: View?, focus: Boolean) {

                if (TextUtils.isEmpty(
                        titleEditText?.text.toString().trim()
                    )
                ) {
                    return;
                }
                note.title = titleEditText?.text.toString().trim()
            }
        })
        titleEditText?.append(note.title)

        // A positive createdTimeInMillis marks a note that has been saved, and it keeps its own
        // color. Otherwise the preference string written by setSelectedColor is parsed back with
        // toInt.
        val color = when {
            note.createdTimeInMillis > 0 ->
                note.noteColor
            else -> {
                val savedColor = activity?.let { AppUtils.getPreference(it, getDefaultColorKey()!!) }
                if (savedColor != null && !TextUtils.isEmpty(savedColor))
                    savedColor.toInt() else note.noteColor
            }
        }
        // This also writes the chosen color back to the preference.
        setSelectedColor(color);

        colorPickerView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UiHandler.instance.postOnMainThread(object : Runnable {
                    override fun run() {
                        val intent = Intent(activity, ColorPickerActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // Request code 100 is matched in onActivityResult.
                        startActivityForResult(intent, 100)
                    }
                })
            }
        })

    }

    // Editors keep no view cache, so there is nothing to clear.
    override fun clearViewCache() {
    }

    /**
     * Subclasses override this to choose the preference key under which their default color is
     * stored.
     */
    open fun getDefaultColorKey(): String? {
        return "";
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // super.onDestroyView already ran clearViewCache once, so it runs twice here and must
        // tolerate repeat calls.
        clearViewCache()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super handles the voice request (1000). Here only 100 is handled, and a missing extra
        // yields -1, which is applied as the color.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            var color: Int? = null;
            if (data != null) {
                color = data.getIntExtra(ColorPickerActivity.getExtraKey(), -1);
            }
            setSelectedColor(color!!)
        }
    }

    /**
     * colorKey is evaluated at each call, so an override of getDefaultColorKey takes effect. If
     * the tint step throws (for example, colorPickerView is null and the cast fails), the note
     * color and preference are not updated and the exception is only printed.
     */
    fun setSelectedColor(color: Int, colorKey: String? = getDefaultColorKey()) {
        try {
            ImageViewCompat.setImageTintList(colorPickerView as ImageView, ColorStateList.valueOf(color))
            note.noteColor = color
            activity?.let {
                AppUtils.setPreference(
                    it,
                    colorKey!!,
                    color.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
