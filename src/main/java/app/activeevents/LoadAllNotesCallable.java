/*
 * Clears the share directory and then returns every note in the database for backup.
 */
package app.activeevents;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.backup.NoteBackup;
import app.converter.NoteDao;

import java.util.concurrent.Callable;

public final class LoadAllNotesCallable<V> implements Callable {
    public final BackupFragment fragment;

    @Override
    public Object call() {
        // The directory is cleared before the query, so leftover shared files are gone before the
        // new notes are read.
        NoteBackup.instance.clearShareDir();
        NoteDao noteDao = this.fragment.database.noteDao();
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity");
        return noteDao.queryNotes(query);
    }

    public LoadAllNotesCallable(BackupFragment fragment) {
        this.fragment = fragment;
    }

}
