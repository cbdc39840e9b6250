/*
 * Declares the note and notification queries. Methods returning LiveData or Flowable deliver
 * results to observers, and the others return their result directly. queryNotes, countNotes and
 * observeNotes run a SimpleSQLiteQuery built by the caller, and getNote looks a note up by its
 * creation time. EventSwipeCallback writes a changed note back through insertNote.
 */
package app.converter;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.NotificationEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The notes DAO that NoteDaoImpl implements and AppDatabase.noteDao() returns; AppMarker is its old name.
 */
public interface NoteDao extends AppMarker {
    int deleteNote(MyNoteEntity myNote);

    long insertNotification(NotificationEntity notification);

    LiveData<List<NotificationEntity>> getAllNotifications();

    MyNoteEntity getNote(long createdTimeInMillis);

    Flowable<List<MyNoteEntity>> searchNotes(String searchTerm);

    List<MyNoteEntity> queryNotes(SimpleSQLiteQuery query);

    long insertNote(MyNoteEntity myNote);

    LiveData<Integer> countNotes(SimpleSQLiteQuery query);

    LiveData<List<MyNoteEntity>> observeNotes(SimpleSQLiteQuery query);
}
