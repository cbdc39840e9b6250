/*
 * Lets the user clear the share cache, import notes from a picked zip and start an export, each
 * from a button whose click is posted through UiHandler. Import runs from the picker result
 * through ZipImportCallable on the io scheduler, which copies the chosen content into the backup
 * zip directory and reads notes back from that copy. The notes then appear in a multiple-choice
 * dialog, and the checked ones go to SaveEntitiesCallable. Export loads notes through
 * LoadAllNotesCallable and hands them to ExportSubscriber. Both loading chains share one progress
 * dialog and keep their subscriptions in disposables.
 */
package app.activeevents

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import app.backup.NoteBackup
import app.fragments.BaseFragment
import app.fragments.UiHandler
import app.ui.ids.ViewIds
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.models.MyNoteEntity
import h.x.MessageUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.LinkedList
import java.util.concurrent.Callable

class BackupFragment : BaseFragment() {

    /**
     * The one progress dialog used by showProgress, dismissProgress and both chains; it is null
     * while none is showing.
     */
    private var progressDialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_backup
    }

    // No view cache here, so there is nothing to clear.
    override fun clearViewCache() {
    }

    /**
     * Closing the dialog before the view goes keeps it from staying on screen after the fragment's
     * view is destroyed.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppCompatButton>(ViewIds.clear_cache).setOnClickListener {
            UiHandler.instance.postOnMainThread({
                clearCache()
            })


        }

        requireView().findViewById<AppCompatButton>(ViewIds.import_data).setOnClickListener {
            UiHandler.instance.postOnMainThread({
                openFilePicker()
            })

        }

        requireView().findViewById<AppCompatButton>(ViewIds.export_data).setOnClickListener {
            UiHandler.instance.postOnMainThread({
                onExportClicked()
            })

        }
    }

    /**
     * Any MIME type is offered; onActivityResult then turns away results whose address does not
     * end in ".zip". The request code is not checked on return.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        startActivityForResult(intent, 100)
    }


    /**
     * Does nothing if no file exists at backupPath. The authority must match the FileProvider
     * declared as "<packageName>.provider".
     */
    fun sendBackupEmail(backupPath: String) {
        val share = Intent(Intent.ACTION_SEND)
        if (File(backupPath).exists()) {
            val file: File = File(backupPath).absoluteFile
            val uri: Uri = FileProvider.getUriForFile(
                activity ?: throw NullPointerException(),
                context?.applicationContext!!.packageName + ".provider",
                file
            )

            // This MIME type makes the chooser favour email apps.
            share.type = "message/rfc822"
            share.putExtra(Intent.EXTRA_STREAM, uri)


            // getAccountEmail is called twice; when there is no Google account, the recipient
            // array holds one empty string.
            MessageUtil.logInfo("User Email :" + getAccountEmail())
            share.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getAccountEmail())
            )
            share.putExtra(Intent.EXTRA_SUBJECT, "My Note Backup")
            share.putExtra(Intent.EXTRA_TEXT, "My Backup data created from My Note.")
            // Without this grant, the receiving app could not open the provider URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Backup"))
        }
    }

    /**
     * Returns the notes checked in the import or export dialog (showImportDialog, ExportSubscriber).
     * Entries whose value is false are skipped.
     */
    fun getCheckedNotes(dialog: AlertDialog, notes: List<MyNoteEntity>): ArrayList<MyNoteEntity> {
        // Only positions whose state the list has recorded appear in the array, and unchecked ones
        // show up with false. Example: states {0:true, 2:true, 3:false} with notes [a, b, c] give
        // [b]. Key 0 is the ALL row and is skipped, key 2 maps to index 1, and key 3 is false.
        val selectedNotes = ArrayList<MyNoteEntity>()
        val checkedPositions = dialog.listView.getCheckedItemPositions()
        val size = checkedPositions.size()

        // Position 0 is the "ALL" entry, so note positions are shifted by one.
        for (i in 0.until(size)) {
            var key = checkedPositions.keyAt(i)
            val value = checkedPositions.valueAt(i)
            if (key != 0 && value)
                // The pre-decrement turns a list position into a note index, for example position
                // 2 into index 1.
                selectedNotes.add(notes.get(--key))
        }

        return selectedNotes
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns without any message.
        if (resultCode != Activity.RESULT_OK) return
        val filePath = data?.dataString
        try {
            if (filePath == null) throw NullPointerException()

            var asPath = URI(filePath).path
            // A content address, as the document picker gives, is no file path: it is kept whole.
            asPath = if (filePath.contains("file://")) asPath!!.replace("file://", "") else filePath
            // The test uses the raw address, so a content address that does not end in ".zip" gets
            // the info toast.
            if (filePath.endsWith(".zip")) {
                // Progress is shown as the chain is subscribed and dismissed after either success
                // or error. The note dialog opens only on success, on the main thread.
                disposables.add(
                    Single.fromCallable(ZipImportCallable(asPath, requireContext().contentResolver))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showProgress() }
                        .doFinally { dismissProgress() }
                        .subscribe({ t ->
                            showImportDialog(t)
                        }, { e ->
                            MessageUtil.logError(e.localizedMessage)
                            activity?.let {
                                MessageUtil.showLongToast(
                                    it,
                                    getString(R.string.err_import)
                                )
                            }
                        })
                )

            } else {
                activity?.let {
                    MessageUtil.showToast(
                        it,
                        getString(R.string.info_select_zip_file)
                    )
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            activity?.let { MessageUtil.showToast(it, getString(R.string.err_zip_file)) }
        }
    }

    /**
     * Runs on the io scheduler. It copies the picked file, or the content a content address
     * names, to "<zipDir>//mynotes.zip", then imports notes from that copy.
     */
    private class ZipImportCallable(private val path: String, private val resolver: ContentResolver) : Callable<List<MyNoteEntity>> {

        /**
         * The share directory is cleared and the zip directory prepared before the copy target is
         * set up.
         */
        override fun call(): List<MyNoteEntity> {
            NoteBackup.instance.clearShareDir()
            val backupDir = NoteBackup.zipDir
            NoteBackup.prepareZipDir()
            val backupFile = File(
                "$backupDir//mynotes.zip"
            )
            // backupFile must exist after this block, or the IOException below stops the import.
            if (!backupFile.parentFile.exists()) {
                backupFile.parentFile!!.mkdirs()
                backupFile.createNewFile()
            }
            if (!backupFile.exists()) throw IOException("File not found.")

            val src = File(path)
            // A "content:" address is read through the resolver. Any other path must name an
            // existing file.
            val content = if (path.startsWith("content:")) resolver.openInputStream(Uri.parse(path)) else null
            if (content == null && !src.exists()) {
                throw NoSuchFileException(
                    file = src,
                    reason = "The source file doesn't exist."
                )
            }

            // The previous copy is deleted first, and a failed delete aborts the import.
            if (backupFile.exists() && !backupFile.delete()) {
                throw FileAlreadyExistsException(
                    file = src,
                    other = backupFile,
                    reason = "The destination file already exists."
                )
            }

            // Copies in 8 KiB chunks until read returns -1. Both streams are closed by use, and
            // the resolver stream takes precedence over the file.
            if (!src.isDirectory) {
                backupFile.parentFile?.mkdirs()
                (content ?: src.inputStream()).use { input ->
                    backupFile.outputStream().use { output ->
                        val buf = ByteArray(8 * 1024)
                        var bytes = input.read(buf)
                        while (bytes >= 0) {
                            output.write(buf, 0, bytes)
                            bytes = input.read(buf)
                        }
                        backupFile
                    }
                }
            } else {
                // For a directory source nothing is copied; only a directory is made at the backup
                // path.
                if (!backupFile.mkdirs()) {
                    throw FileSystemException(
                        file = src,
                        other = backupFile,
                        reason = "Failed to create target directory."
                    )
                }

            }




            // Notes are read from the same "<zipDir>//mynotes.zip" path that was written above.
            val backup = NoteBackup.instance
            val zipDir = NoteBackup.zipDir
            NoteBackup.prepareZipDir()
            return backup.importNotes(
                "$zipDir//mynotes.zip"
            )
        }
    }

    private fun showImportDialog(notes: List<MyNoteEntity>) {
        // A note with a null title makes this throw, and no dialog appears.
        val titles = ArrayList<String>()
        notes.forEach {
            titles.add(it.title ?: throw NullPointerException())
        }


        // Putting ALL at position 0 places each note one row after its list index, which is the
        // offset getCheckedNotes removes.
        titles.add(0, "ALL")
        val adapter: ArrayAdapter<out Any> = ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_list_item_multiple_choice,
            titles.toTypedArray()
        )
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(activity ?: throw NullPointerException())
        builder.setTitle(getString(R.string.title_import_notes))
        builder.setAdapter(adapter, null)
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.import_text),
            DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                val d = di as AlertDialog
                val checkedPositions: SparseBooleanArray = d.listView.getCheckedItemPositions()
                // With nothing recorded as checked, the click saves nothing.
                if (checkedPositions.size() == 0)
                    return@OnClickListener
                val checkedNotes = getCheckedNotes(d, notes)
                // There is no subscribeOn here, so SaveEntitiesCallable runs on the thread that
                // subscribes, which is the main thread inside this click handler.
                disposables.add(
                    Single.fromCallable(SaveEntitiesCallable<Any>(this, checkedNotes))
                        .subscribe(
                            ImportSuccessObserver<Any>(this, checkedNotes),
                            ExportErrorObserver<Any>(this)
                        )
                )

            });
        builder.setNegativeButton(getString(R.string.cancel), null);
        val dialog: AlertDialog = builder.create()
        // The list is set up after create and before show, so rows support several checks and row
        // clicks reach the listener below.
        dialog.listView.itemsCanFocus = false;
        dialog.listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE;
        dialog.listView.setOnItemClickListener(
            CheckAllItemClickListener(
                titles,
                dialog
            )
        )
        dialog.show();

    }

    // Clicking the "ALL" entry applies its checked state to every entry.
    private class CheckAllItemClickListener(private val titles: ArrayList<String>, private val dialog: AlertDialog) :
        AdapterView.OnItemClickListener {
        /**
         * Only a click on position 0 acts; other rows toggle through the list's own
         * multiple-choice mode. Example: checking ALL with three notes sets positions 0 to 3 to
         * checked, because i runs over every title, ALL included.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            MessageUtil.logInfo("list of items :" + id + ", " + position)
            var i = 0
            if (position == 0) {
                for (item in titles) {
                    dialog.listView.setItemChecked(i++, dialog.listView.isItemChecked(0))
                }
            }
        }

    }

    /**
     * JvmOverloads gives Java callers a version without arguments that uses the loading string.
     */
    @JvmOverloads
    fun showProgress(message: String = getString(R.string.loading)){
        // Calls made while a dialog is showing do nothing, so overlapping tasks share one dialog,
        // and the first dismissProgress closes it.
        if(progressDialog == null) {
            val builder = AlertDialog.Builder(activity?:throw NullPointerException())
            builder.setView(R.layout.custom_pregress_dialog)
            builder.setCancelable(false)
            progressDialog = builder.create()
            progressDialog?.show()
        }
    }

    fun dismissProgress(){
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * This follows the import chain's pattern through named helpers: load on io, show progress on
     * subscribe, dismiss it in doFinally, then export or report the error on the main thread.
     */
    private fun onExportClicked() {
        disposables.add(
            Single.fromCallable(LoadAllNotesCallable<Any>(this))
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowProgressOnSubscribe<Any>(this))
                .doFinally(DismissProgressAction(this))
                .subscribe(
                    ExportSubscriber<Any>(this),
                    ExportErrorSubscriber<Any>(this)
                )
        )
    }

    /**
     * @return The name of the first Google account, or an empty string if there is none.
     */
    fun getAccountEmail(): String {
        val manager: AccountManager = AccountManager.get(MainApplication.companion.getInstance())
        // The accounts come in the order AccountManager returns them, and the first of them is the
        // one returned.
        val accounts: Array<out Account> = manager.getAccountsByType("com.google")
        val possibleEmails = LinkedList<String>()

        for (account in accounts) {
            possibleEmails.add(account.name)
        }

        if (!possibleEmails.isEmpty()) {
            return possibleEmails[0]
        } else
            return ""
    }

    /**
     * The clear runs on AsyncTask's executor, and showing and dismissing are posted to the UI
     * thread in that order. If the fragment has no activity, both are skipped.
     */
    fun clearCache(){
        AsyncTask.execute(
            Runnable {
                activity?.runOnUiThread {
                    showProgress()
                }
                NoteBackup.instance.clearShareDir()
                activity?.runOnUiThread {
                    dismissProgress()
                }
            }
        )
    }
}
