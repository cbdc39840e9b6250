package app.sync;

/**
 * The type NoteSyncManager implements; callers reach the manager itself.
 */
public interface NoteSyncer {
}
