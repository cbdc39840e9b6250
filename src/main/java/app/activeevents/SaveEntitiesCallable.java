/*
 * Queues the insert of the imported notes on AsyncTask's serial executor and returns Unit at once,
 * before any note is saved.
 */
package app.activeevents;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveEntitiesCallable<V> implements Callable {
    public final BackupFragment fragment;
    public final List entities;

    @Override
    public Object call() {
        AsyncTask.execute(new SaveEntitiesRunnable(this));
        return Unit.INSTANCE;
    }

    public SaveEntitiesCallable(BackupFragment fragment, List entities) {
        this.fragment = fragment;
        this.entities = entities;
    }

}
