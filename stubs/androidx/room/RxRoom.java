/*
 * Bridges Room's invalidation tracker to an RxJava Flowable for one query.
 */
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for room-rxjava2's RxRoom, which the registry does not serve at 2.2.5: only the
 * createFlowable that NoteDaoImpl.searchNotes calls. On the database's query executor it emits the
 * query's result on subscription and again whenever one of the named tables changes, until cancelled.
 */
public final class RxRoom {
    private RxRoom() {
    }

    /**
     * inTransaction is ignored here, whereas Room's RxRoom runs the query on the transaction
     * executor when it is true.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        return Flowable.<T>create(emitter -> {
            final Runnable query = () -> {
                try {
                    T result = callable.call();
                    if (result != null && !emitter.isCancelled()) {
                        emitter.onNext(result);
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    database.getQueryExecutor().execute(query);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            query.run();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(database.getQueryExecutor()));
    }
}
