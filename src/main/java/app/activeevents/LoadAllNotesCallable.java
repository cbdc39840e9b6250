package app.activeevents;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.backup.NoteBackup;
import app.converter.NoteDao;
import app.converter.NoteDaoImpl;

import java.util.concurrent.Callable;

public final class LoadAllNotesCallable<V> implements Callable {
    public final BackupFragment repository;

    @Override
    public Object call() {
        NoteBackup.Companion.getINSTANCE().clearShareDir();
        NoteDao noteDao = this.repository.database.noteDao();
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity");
        return ((NoteDaoImpl) noteDao).queryNotes(query);
    }

    public LoadAllNotesCallable(BackupFragment repository) {
        this.repository = repository;
    }

}
