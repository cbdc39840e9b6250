/*
 * Stores and reads sync records, each keyed by a note's creation time and carrying a status text,
 * through Room. Inserts replace any record with the same key and deletes match on that key alone.
 * Writes run in their own transactions, and the single read returns every record at once without
 * observation.
 */
package app.converter;

import android.database.Cursor;

import com.altanix.mynote.models.SyncEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation whose adapters are built once in the constructor and reused for every
 * insert and delete.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDaoImpl implements SyncDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfSyncEntity;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSyncEntity;

    public SyncDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds createdTimeInMillis and status; with OR REPLACE, a second insert for the same
        // createdTimeInMillis overwrites the earlier status instead of failing.
        this.__insertionAdapterOfSyncEntity = new EntityInsertionAdapter<SyncEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SyncEntity`(`createdTimeInMillis`,`status`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SyncEntity value) {
                stmt.bindLong(1, value.getCreatedTimeInMillis());
                if (value.getStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStatus());
                }
            }
        };
        // Deletes by createdTimeInMillis only, so the status of the passed record plays no part in
        // which row is removed.
        this.__deletionAdapterOfSyncEntity = new EntityDeletionOrUpdateAdapter<SyncEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SyncEntity` WHERE `createdTimeInMillis` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SyncEntity value) {
                stmt.bindLong(1, value.getCreatedTimeInMillis());
            }
        };
    }

    // Writes one sync record in a transaction and returns the row id SQLite reports; the
    // transaction commits only if the insert returns without throwing.
    @Override
    public long insertSync(final SyncEntity sync) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfSyncEntity.insertAndReturnId(sync);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the matching record and returns the number of rows deleted, 0 when no record has
    // that creation time.
    @Override
    public int deleteSync(final SyncEntity sync) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = __deletionAdapterOfSyncEntity.handle(sync);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Reads all sync records once on the calling thread in table order; an empty table gives an
    // empty list, not null.
    @Override
    public List<SyncEntity> getAllSync() {
        final String _sql = "SELECT * FROM SyncEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreatedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeInMillis");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final List<SyncEntity> _result = new ArrayList<SyncEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SyncEntity _item;
                final long _tmpCreatedTimeInMillis;
                _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item = new SyncEntity(_tmpCreatedTimeInMillis,_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released after the cursor closes, because this one-shot read
            // does not reuse it.
            _statement.release();
        }
    }
}
