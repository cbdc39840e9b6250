package app.converter;

import android.database.Cursor;

import com.altanix.mynote.models.SyncEntity;

import h.b.k.v;
import h.u.i_2;
import h.u.k_2;
import h.w.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores sync records keyed by a note's createdTimeInMillis, as the delete statement shows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDaoImpl implements SyncDao {
    public final i_2 __db;

    public final h.u.c __insertionAdapterOfSyncEntity;

    public final h.u.b __deletionAdapterOfSyncEntity;

    public SyncDaoImpl(i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncEntity = new h.u.c<SyncEntity>(__db) {
            @Override
            public String c() {
                // With OR REPLACE, a conflicting row is replaced. Bind index 1 is
                // createdTimeInMillis and index 2 is status.
                return "INSERT OR REPLACE INTO `SyncEntity`(`createdTimeInMillis`,`status`) VALUES (?,?)";
            }

            @Override
            public void a(f stmt, SyncEntity value) {
                stmt.a(1, value.getCreatedTimeInMillis());
                // A null status takes the one-argument branch.
                if (value.getStatus() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getStatus());
                }
            }
        };
        this.__deletionAdapterOfSyncEntity = new h.u.b<SyncEntity>(__db) {
            @Override
            public String c() {
                // Only createdTimeInMillis is matched, so the status of the passed record is
                // ignored.
                return "DELETE FROM `SyncEntity` WHERE `createdTimeInMillis` = ?";
            }

            @Override
            public void a(f stmt, SyncEntity value) {
                stmt.a(1, value.getCreatedTimeInMillis());
            }
        };
    }

    @Override
    public long insertSync(final SyncEntity sync) {
        // The call after the insert is skipped when the insert throws. The call in finally runs on
        // both paths.
        __db.b();
        __db.c();
        try {
            final long _result = __insertionAdapterOfSyncEntity.b(sync);
            __db.m();
            return _result;
        } finally {
            __db.e();
        }
    }

    @Override
    public List<SyncEntity> getAllSync() {
        // There is no ORDER BY, so row order is whatever SQLite returns.
        final String _sql = "SELECT * FROM SyncEntity";
        final k_2 _statement = k_2.a(_sql, 0);
        __db.b();
        final Cursor _cursor = h.u.r.a_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfCreatedTimeInMillis = v.a(_cursor, "createdTimeInMillis");
            final int _cursorIndexOfStatus = v.a(_cursor, "status");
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
            // The cursor is closed before the statement is released, on both the normal and the
            // exception path.
            _cursor.close();
            _statement.b();
        }
    }
}
