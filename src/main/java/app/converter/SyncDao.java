/*
 * Adds, lists and removes SyncEntity records, each call returning its result directly rather than
 * through an observer.
 */
package app.converter;

import com.altanix.mynote.models.SyncEntity;

import java.util.List;

/**
 * The sync-record DAO that SyncDaoImpl implements and AppDatabase.syncDao() returns.
 */
public interface SyncDao {
    long insertSync(SyncEntity sync);

    List<SyncEntity> getAllSync();

    int deleteSync(SyncEntity sync);
}
