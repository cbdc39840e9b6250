/*
 * Turns the notes checked in a dialog's list into an export file. onClick logs the checked
 * positions and asks the owning fragment to pick the matching notes out of notes. NoteBackup then
 * writes those notes, and the fragment is given the resulting path on the activity's UI thread.
 */
package app.activeevents

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.backup.NoteBackup
import app.text.helper.StringHelper
import com.altanix.mynote.models.MyNoteEntity
import h.x.MessageUtil

/**
 * Positive-button handler for choosing notes to export. It exports the checked notes and offers
 * the file by email.
 */
class ExportConfirmListener(private val exportSubscriber: ExportSubscriber<*>, private val notes: List<MyNoteEntity>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog must be an androidx AlertDialog, since any other DialogInterface makes this
        // cast throw.
        MessageUtil.logInfo(
            StringHelper.newBuilder(
                "Checked Ids :"
            )
                .append((dialog as AlertDialog).listView.checkedItemPositions)
                .toString()
        )

        val list = exportSubscriber.fragment.getCheckedNotes(
            dialog,
            notes
        )

        // If nothing is checked, no export file is written and no email is offered.
        if (list.isEmpty()) return

        val backupPath = NoteBackup.instance.exportNotes(
            list
        )
        // With no activity attached the block never runs, so no email is offered.
        exportSubscriber.fragment.activity?.runOnUiThread {
            // A null path from exportNotes skips the email. The chooser is started on the UI
            // thread.
            backupPath?.let {
                exportSubscriber.fragment.sendBackupEmail(
                    it
                )
            }

        }
    }

}
