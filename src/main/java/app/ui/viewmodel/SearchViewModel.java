/*
 * Runs note searches and trash clean-up off the main thread. search trims the query, runs it in
 * the note DAO on the io scheduler and delivers results or errors to the inherited LiveData on the
 * main thread. deleteTrashedNotes removes trashed notes and queues a sync delete entry for each
 * one. Both methods first clear the shared disposables, so starting either one cancels any search
 * or delete still in flight.
 */
package app.ui.viewmodel;

import android.app.Application;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

import androidx.sqlite.db.SimpleSQLiteQuery;

import h.x.AppUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SearchViewModel extends BaseViewModel<List<? extends MyNoteEntity>> {

    public SearchViewModel() {
        // The no-argument constructor takes the Application from
        // MainApplication.companion.getInstance().
        this(MainApplication.companion.getInstance());
    }

    public SearchViewModel(Application application) {
        super(application);
        if (application == null)
            throw new NullPointerException();

    }

    public final void search(String query) {
        if(query == null)
            throw new NullPointerException();

        // Clearing here drops the previous search, so only the latest query's results reach the
        // LiveData.
        getDisposables().clear();
        // Example: "  milk " is searched as "milk". Observing on the main thread lets notifyData
        // and notifyError call setValue.
        getDisposables().add(
                getDatabase().noteDao()
                        .searchNotes(StringsKt.trim((CharSequence) query).toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<List<? extends MyNoteEntity>>() {
                                    @Override
                                    public void accept(List<? extends MyNoteEntity> myNotes) {
                                        AppUtils.log("Search results :" + myNotes);
                                        notifyData(myNotes);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable throwable) {
                                        notifyError(throwable);
                                    }
                                }
                        )
        );
    }

    public final void deleteTrashedNotes() {
        // Clearing also cancels a running search, whose results would otherwise arrive after the
        // delete starts.
        getDisposables().clear();
        // Deletes every trashed note and records a delete entry for syncing.
        Callable<Unit> deleteTrashed = new Callable<Unit>() {
            @Override
            public Unit call() {

                List<MyNoteEntity>  notes;
                // Selects rows with isThrashed=1, newest eventTimeInMillis first.
                notes = getDatabase().noteDao().queryNotes(
                        new SimpleSQLiteQuery(
                                "SELECT * FROM MyNoteEntity WHERE isThrashed=1 ORDER BY eventTimeInMillis DESC ")
                );

                for (MyNoteEntity myNote : notes) {
                    // Each note's sync delete entry is keyed by its created time and inserted
                    // before the note row is removed.
                    getDatabase().syncDao().insertSync(
                            new SyncEntity(
                                    myNote.getCreatedTimeInMillis(),
                                    SyncEntity.Companion.getSTATUS_DELETE()
                            )
                    );

                    getDatabase().noteDao().deleteNote(myNote);
                }
                return Unit.INSTANCE;
            }
        };
        ObjectHelper.requireNonNull(deleteTrashed, "callable is null");
        // Completion publishes nothing to the LiveData, so observers see no update after the
        // delete.
        getDisposables().add(
                Completable.fromCallable(deleteTrashed)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        );
    }
}
