/*
 * Data-access layer for notes and notifications on Room. It turns MyNoteEntity and
 * NotificationEntity objects into SQLite statements and cursor rows back into those objects. The
 * constructor builds per-entity insert and delete adapters once, and they are reused by every
 * write. Writes run inside a transaction that commits only after the adapter call returns. Reads
 * either run once on the calling thread or are wrapped in LiveData or an RxJava Flowable that
 * re-run the query whenever Room reports a change to the listed tables. List-valued columns pass
 * through one shared ListConverters instance, as JSON strings, in both directions.
 */
package app.converter;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.NotificationEntity;
import com.altanix.mynote.models.TodoModel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation; every query and write goes through the RoomDatabase passed to the
 * constructor, so all instances built on one database share its connection and invalidation
 * tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
    // Database handle used for transactions, cursor queries and the invalidation tracker behind
    // the observable reads.
    public final RoomDatabase __db;

    // Inserts a note, or overwrites the existing row when a conflicting key such as the same
    // createdTimeInMillis is already present; insertNote uses this adapter.
    public final EntityInsertionAdapter __insertionAdapterOfMyNoteEntity;

    // Same column binding as the REPLACE adapter, but with INSERT OR ABORT, so a key conflict
    // makes the statement fail instead of overwriting the stored note.
    public final EntityInsertionAdapter __insertionAdapterOfMyNoteEntity_1;

    // Deletes a note by matching createdTimeInMillis alone, so only that field of the passed
    // entity matters.
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyNoteEntity;

    public final EntityInsertionAdapter __insertionAdapterOfNotificationEntity;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationEntity;

    public final ListConverters __listConverters = new ListConverters();

    public final SharedSQLiteStatement __preparedStmtOfDeleteNotifications;

    public NoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds all thirteen columns in the order listed in the INSERT text; the bind indexes are
        // 1-based and must stay in step with that column list.
        this.__insertionAdapterOfMyNoteEntity = new EntityInsertionAdapter<MyNoteEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MyNoteEntity`(`createdTimeInMillis`,`title`,`isThrashed`,`category`,`description`,`modifiedTimeInMillis`,`eventTimeInMillis`,`remainderType`,`weekDays`,`noteType`,`isActive`,`noteColor`,`todos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyNoteEntity value) {
                // Nullable text fields are checked one by one because bindString does not accept
                // null; a null title becomes SQL NULL instead.
                stmt.bindLong(1, value.getCreatedTimeInMillis());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                // isThrashed is already an int on the entity, so it is stored as is; getNote later
                // filters on isThrashed=0.
                stmt.bindLong(3, value.isThrashed());
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategory());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                stmt.bindLong(6, value.getModifiedTimeInMillis());
                stmt.bindLong(7, value.getEventTimeInMillis());
                stmt.bindLong(8, value.getRemainderType());
                // The weekday list is stored as a JSON string produced by the converter, and a
                // null result is bound as SQL NULL.
                final String _tmp = __listConverters.integersToJson(value.getWeekDays());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getNoteType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNoteType());
                }
                // SQLite has no boolean type, so isActive is stored as 1 or 0; the readers map any
                // non-zero value back to true.
                final int _tmp_1 = value.isActive() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindLong(12, value.getNoteColor());
                final String _tmp_2 = __listConverters.todosToJson(value.getTodos());
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_2);
                }
            }
        };
        // Binding here mirrors the REPLACE adapter field for field; a change to the column list
        // must be made in both adapters.
        this.__insertionAdapterOfMyNoteEntity_1 = new EntityInsertionAdapter<MyNoteEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MyNoteEntity`(`createdTimeInMillis`,`title`,`isThrashed`,`category`,`description`,`modifiedTimeInMillis`,`eventTimeInMillis`,`remainderType`,`weekDays`,`noteType`,`isActive`,`noteColor`,`todos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyNoteEntity value) {
                stmt.bindLong(1, value.getCreatedTimeInMillis());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                stmt.bindLong(3, value.isThrashed());
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategory());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                stmt.bindLong(6, value.getModifiedTimeInMillis());
                stmt.bindLong(7, value.getEventTimeInMillis());
                stmt.bindLong(8, value.getRemainderType());
                final String _tmp = __listConverters.integersToJson(value.getWeekDays());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getNoteType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNoteType());
                }
                final int _tmp_1 = value.isActive() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindLong(12, value.getNoteColor());
                final String _tmp_2 = __listConverters.todosToJson(value.getTodos());
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_2);
                }
            }
        };
        // The deletion adapter's handle returns how many rows its statement removed, so deleteNote
        // can report 0 when no note has that creation time.
        this.__deletionAdapterOfMyNoteEntity = new EntityDeletionOrUpdateAdapter<MyNoteEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MyNoteEntity` WHERE `createdTimeInMillis` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyNoteEntity value) {
                stmt.bindLong(1, value.getCreatedTimeInMillis());
            }
        };
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so 0 means that no id has been given and the
                // row is inserted without that literal key; a non-zero id that matches an existing
                // row overwrites it because of OR REPLACE.
                return "INSERT OR REPLACE INTO `NotificationEntity`(`id`,`remainderId`,`remainderJson`,`isOpen`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
                // The id is bound raw; the nullif in the SQL handles the zero case, so the entity
                // does not need to hold a nullable id.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRemainderId());
                if (value.getRemainderJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRemainderJson());
                }
                final int _tmp = value.isOpen() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NotificationEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Statement for clearing trashed notes; it is built but not kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MyNoteEntity WHERE isThrashed=1";
                return _query;
            }
        };
        // Reusable statement that removes every notification row; SharedSQLiteStatement lets one
        // compiled statement be acquired and released across calls.
        this.__preparedStmtOfDeleteNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM NOTIFICATIONENTITY";
                return _query;
            }
        };
    }

    // Deletes the note whose createdTimeInMillis matches and returns the number of rows removed,
    // for example 1 for a stored note and 0 for an unknown one.
    @Override
    public int deleteNote(final MyNoteEntity myNote) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // The count is accumulated from the adapter's handle call, which runs the bound DELETE
            // once for this entity.
            _total +=__deletionAdapterOfMyNoteEntity.handle(myNote);
            // Marking success before returning is what makes endTransaction commit; if handle
            // throws, this line is skipped and the delete is rolled back.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            // Always ends the transaction, even on an exception, so the database is never left
            // inside an open transaction.
            __db.endTransaction();
        }
    }

    @Override
    public long insertNotification(final NotificationEntity notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(notification);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Observable list of all notifications, newest id first; the LiveData re-runs the query
    // whenever the NOTIFICATIONENTITY table is invalidated.
    @Override
    public LiveData<List<NotificationEntity>> getAllNotifications() {
        final String _sql = "SELECT * FROM NOTIFICATIONENTITY ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is acquired once outside the callable because the callable runs again on
        // each invalidation; it is released only in finalize, when the callable itself is
        // discarded.
        return __db.getInvalidationTracker().createLiveData(new String[] {"NOTIFICATIONENTITY"}, false, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRemainderId = CursorUtil.getColumnIndexOrThrow(_cursor, "remainderId");
                    final int _cursorIndexOfRemainderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "remainderJson");
                    final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
                    // The list is sized from the cursor's row count so that it does not need to
                    // grow while rows are copied.
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NotificationEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpRemainderId;
                        _tmpRemainderId = _cursor.getLong(_cursorIndexOfRemainderId);
                        final String _tmpRemainderJson;
                        _tmpRemainderJson = _cursor.getString(_cursorIndexOfRemainderJson);
                        final boolean _tmpIsOpen;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
                        // isOpen is read as an int and any non-zero value becomes true, matching
                        // the 1/0 written by the insertion adapter.
                        _tmpIsOpen = _tmp != 0;
                        _item = new NotificationEntity(_tmpId,_tmpRemainderId,_tmpRemainderJson,_tmpIsOpen);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the acquired query when the callable is finalised, returning it to Room's
            // pool only after no further re-runs can happen.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Looks up one note by its creation time, excluding notes whose isThrashed is not 0, and
    // returns null when no such row exists.
    @Override
    public MyNoteEntity getNote(final long createdTimeInMillis) {
        final String _sql = "SELECT * FROM MyNoteEntity WHERE isThrashed=0 AND  createdTimeInMillis=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Parameter indexes are 1-based; the single placeholder in the WHERE clause takes
        // createdTimeInMillis.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, createdTimeInMillis);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreatedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillis");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsThrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "isThrashed");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfModifiedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillis");
            final int _cursorIndexOfEventTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeInMillis");
            final int _cursorIndexOfRemainderType = CursorUtil.getColumnIndexOrThrow(_cursor, "remainderType");
            final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
            final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfNoteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
            final int _cursorIndexOfTodos = CursorUtil.getColumnIndexOrThrow(_cursor, "todos");
            final MyNoteEntity _result;
            // Only the first row is read; createdTimeInMillis is the delete key, so at most one
            // match is expected.
            if(_cursor.moveToFirst()) {
                final long _tmpCreatedTimeInMillis;
                _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final int _tmpIsThrashed;
                _tmpIsThrashed = _cursor.getInt(_cursorIndexOfIsThrashed);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final long _tmpModifiedTimeInMillis;
                _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
                final long _tmpEventTimeInMillis;
                _tmpEventTimeInMillis = _cursor.getLong(_cursorIndexOfEventTimeInMillis);
                final int _tmpRemainderType;
                _tmpRemainderType = _cursor.getInt(_cursorIndexOfRemainderType);
                final List<Integer> _tmpWeekDays;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfWeekDays);
                _tmpWeekDays = __listConverters.fromJsonToIntegers(_tmp);
                final String _tmpNoteType;
                _tmpNoteType = _cursor.getString(_cursorIndexOfNoteType);
                final boolean _tmpIsActive;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_1 != 0;
                final int _tmpNoteColor;
                _tmpNoteColor = _cursor.getInt(_cursorIndexOfNoteColor);
                final List<TodoModel> _tmpTodos;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTodos);
                _tmpTodos = __listConverters.fromJsonToTodos(_tmp_2);
                _result = new MyNoteEntity(_tmpCreatedTimeInMillis,_tmpTitle,_tmpIsThrashed,_tmpCategory,_tmpDescription,_tmpModifiedTimeInMillis,_tmpEventTimeInMillis,_tmpRemainderType,_tmpWeekDays,_tmpNoteType,_tmpIsActive,_tmpNoteColor,_tmpTodos);
            } else {
                // A trashed note, or a missing one, gives null rather than an exception, so
                // callers must handle null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled statement is released here because this query runs once, unlike the
            // observable reads that keep theirs until finalize.
            _statement.release();
        }
    }

    // Maps the current row to a note; columns missing from the cursor get default values.
    public final MyNoteEntity mapCursorToNote(Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor does not have, which lets this mapper
        // accept raw queries that select only some columns; each field then takes a default of 0,
        // false or null.
        final int _cursorIndexOfCreatedTimeInMillis = cursor.getColumnIndex("createdTimeInMillis");
        final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        final int _cursorIndexOfIsThrashed = cursor.getColumnIndex("isThrashed");
        final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
        final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
        final int _cursorIndexOfModifiedTimeInMillis = cursor.getColumnIndex("modifiedTimeInMillis");
        final int _cursorIndexOfEventTimeInMillis = cursor.getColumnIndex("eventTimeInMillis");
        final int _cursorIndexOfRemainderType = cursor.getColumnIndex("remainderType");
        final int _cursorIndexOfWeekDays = cursor.getColumnIndex("weekDays");
        final int _cursorIndexOfNoteType = cursor.getColumnIndex("noteType");
        final int _cursorIndexOfIsActive = cursor.getColumnIndex("isActive");
        final int _cursorIndexOfNoteColor = cursor.getColumnIndex("noteColor");
        final int _cursorIndexOfTodos = cursor.getColumnIndex("todos");
        final long _tmpCreatedTimeInMillis;
        if (_cursorIndexOfCreatedTimeInMillis == -1) {
            _tmpCreatedTimeInMillis = 0;
        } else {
            _tmpCreatedTimeInMillis = cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        }
        final String _tmpTitle;
        if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
        } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpIsThrashed;
        if (_cursorIndexOfIsThrashed == -1) {
            _tmpIsThrashed = 0;
        } else {
            _tmpIsThrashed = cursor.getInt(_cursorIndexOfIsThrashed);
        }
        final String _tmpCategory;
        if (_cursorIndexOfCategory == -1) {
            _tmpCategory = null;
        } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpDescription;
        if (_cursorIndexOfDescription == -1) {
            _tmpDescription = null;
        } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpModifiedTimeInMillis;
        if (_cursorIndexOfModifiedTimeInMillis == -1) {
            _tmpModifiedTimeInMillis = 0;
        } else {
            _tmpModifiedTimeInMillis = cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        }
        final long _tmpEventTimeInMillis;
        if (_cursorIndexOfEventTimeInMillis == -1) {
            _tmpEventTimeInMillis = 0;
        } else {
            _tmpEventTimeInMillis = cursor.getLong(_cursorIndexOfEventTimeInMillis);
        }
        final int _tmpRemainderType;
        if (_cursorIndexOfRemainderType == -1) {
            _tmpRemainderType = 0;
        } else {
            _tmpRemainderType = cursor.getInt(_cursorIndexOfRemainderType);
        }
        final List<Integer> _tmpWeekDays;
        if (_cursorIndexOfWeekDays == -1) {
            _tmpWeekDays = null;
        } else {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfWeekDays);
            _tmpWeekDays = __listConverters.fromJsonToIntegers(_tmp);
        }
        final String _tmpNoteType;
        if (_cursorIndexOfNoteType == -1) {
            _tmpNoteType = null;
        } else {
            _tmpNoteType = cursor.getString(_cursorIndexOfNoteType);
        }
        final boolean _tmpIsActive;
        final int _tmp_1;
        if (_cursorIndexOfIsActive == -1) {
            _tmpIsActive = false;
        } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
        }
        final int _tmpNoteColor;
        if (_cursorIndexOfNoteColor == -1) {
            _tmpNoteColor = 0;
        } else {
            _tmpNoteColor = cursor.getInt(_cursorIndexOfNoteColor);
        }
        final List<TodoModel> _tmpTodos;
        if (_cursorIndexOfTodos == -1) {
            _tmpTodos = null;
        } else {
            final String _tmp_2;
            _tmp_2 = cursor.getString(_cursorIndexOfTodos);
            _tmpTodos = __listConverters.fromJsonToTodos(_tmp_2);
        }
        return new MyNoteEntity(_tmpCreatedTimeInMillis,_tmpTitle,_tmpIsThrashed,_tmpCategory,_tmpDescription,_tmpModifiedTimeInMillis,_tmpEventTimeInMillis,_tmpRemainderType,_tmpWeekDays,_tmpNoteType,_tmpIsActive,_tmpNoteColor,_tmpTodos);
    }

    // Emits the notes whose title or description contains the search term, and emits again each
    // time MyNoteEntity changes; trashed notes are not excluded here.
    @Override
    public Flowable<List<MyNoteEntity>> searchNotes(final String searchTerm) {
        // The term is wrapped in % on both sides inside SQL, so "milk" becomes the pattern %milk%
        // and matches a title such as "Buy milk"; SQLite's LIKE ignores case for ASCII letters by
        // default.
        final String _sql = "SELECT * FROM MyNoteEntity WHERE title LIKE '%' || ? || '%' or description LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same term is bound to both placeholders; a null term binds NULL, and a LIKE against
        // NULL matches no row, giving an empty list.
        if (searchTerm == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchTerm);
        }
        _argIndex = 2;
        if (searchTerm == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchTerm);
        }
        // RxRoom re-runs the callable whenever the MyNoteEntity table is invalidated, so
        // subscribers receive a fresh list after each write to that table.
        return RxRoom.createFlowable(__db, false, new String[]{"MyNoteEntity"}, new Callable<List<MyNoteEntity>>() {
            @Override
            public List<MyNoteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfCreatedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillis");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfIsThrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "isThrashed");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfModifiedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTimeInMillis");
                    final int _cursorIndexOfEventTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeInMillis");
                    final int _cursorIndexOfRemainderType = CursorUtil.getColumnIndexOrThrow(_cursor, "remainderType");
                    final int _cursorIndexOfWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekDays");
                    final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfNoteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColor");
                    final int _cursorIndexOfTodos = CursorUtil.getColumnIndexOrThrow(_cursor, "todos");
                    final List<MyNoteEntity> _result = new ArrayList<MyNoteEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MyNoteEntity _item;
                        final long _tmpCreatedTimeInMillis;
                        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final int _tmpIsThrashed;
                        _tmpIsThrashed = _cursor.getInt(_cursorIndexOfIsThrashed);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final long _tmpModifiedTimeInMillis;
                        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
                        final long _tmpEventTimeInMillis;
                        _tmpEventTimeInMillis = _cursor.getLong(_cursorIndexOfEventTimeInMillis);
                        final int _tmpRemainderType;
                        _tmpRemainderType = _cursor.getInt(_cursorIndexOfRemainderType);
                        final List<Integer> _tmpWeekDays;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfWeekDays);
                        _tmpWeekDays = __listConverters.fromJsonToIntegers(_tmp);
                        final String _tmpNoteType;
                        _tmpNoteType = _cursor.getString(_cursorIndexOfNoteType);
                        final boolean _tmpIsActive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_1 != 0;
                        final int _tmpNoteColor;
                        _tmpNoteColor = _cursor.getInt(_cursorIndexOfNoteColor);
                        final List<TodoModel> _tmpTodos;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTodos);
                        _tmpTodos = __listConverters.fromJsonToTodos(_tmp_2);
                        _item = new MyNoteEntity(_tmpCreatedTimeInMillis,_tmpTitle,_tmpIsThrashed,_tmpCategory,_tmpDescription,_tmpModifiedTimeInMillis,_tmpEventTimeInMillis,_tmpRemainderType,_tmpWeekDays,_tmpNoteType,_tmpIsActive,_tmpNoteColor,_tmpTodos);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Runs a caller-built query once on the calling thread and maps each row with mapCursorToNote,
    // so the query may select any subset of note columns.
    @Override
    public List<MyNoteEntity> queryNotes(final SimpleSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            final List<MyNoteEntity> _result = new ArrayList<MyNoteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyNoteEntity _item;
                // mapCursorToNote looks up column indexes again for each row, since it is written
                // to work with any cursor shape.
                _item = mapCursorToNote(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Inserts or replaces a note in a transaction through the REPLACE adapter and returns the row
    // id SQLite reports for the written row.
    @Override
    public long insertNote(final MyNoteEntity myNote) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfMyNoteEntity.insertAndReturnId(myNote);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps a caller-supplied query that is expected to return a single number in the first column
    // of the first row, such as a count, as LiveData.
    @Override
    public LiveData<Integer> countNotes(final SimpleSQLiteQuery query) {
        // Both tables are observed, so a change to notifications also triggers a re-run of the
        // count query even if it reads only notes.
        return __db.getInvalidationTracker().createLiveData(new String[] {"MyNoteEntity",
                "NotificationEntity"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, query, false);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // An empty result and an SQL NULL in column 0 both give null, so observers
                        // must handle a null Integer rather than expecting 0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Observable form of queryNotes: the raw query is re-run and mapped through mapCursorToNote
    // each time the MyNoteEntity table is invalidated.
    @Override
    public LiveData<List<MyNoteEntity>> observeNotes(final SimpleSQLiteQuery query) {
        return __db.getInvalidationTracker().createLiveData(new String[] {"MyNoteEntity"}, false, new Callable<List<MyNoteEntity>>() {
            @Override
            public List<MyNoteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, query, false);
                try {
                    final List<MyNoteEntity> _result = new ArrayList<MyNoteEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MyNoteEntity _item;
                        _item = mapCursorToNote(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
