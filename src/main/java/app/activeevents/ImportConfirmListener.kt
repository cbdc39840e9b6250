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
class ImportConfirmListener(private val ref: ExportSubscriber<*>, private val notes: List<MyNoteEntity>) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        MessageUtil.logInfo(
            StringHelper.newBuilder(
                "Checked Ids :"
            )
                .append((di as AlertDialog).listView.checkedItemPositions)
                .toString()
        )

        val list = ref.fragment.getCheckedNotes(
            di as AlertDialog,
            notes
        )

        // If nothing is checked, no export file is written and no email is offered.
        if (list.isEmpty()) return

        val backupPath = NoteBackup.instance.exportNotes(
            list
        )
        ref.fragment.activity?.runOnUiThread {
            // A null path from exportNotes skips the email. The chooser is started on the UI
            // thread.
            backupPath?.let {
                ref.fragment.sendBackupEmail(
                    it
                )
            }

        }
    }

}
