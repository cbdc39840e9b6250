package app.ui.viewmodel;

import android.app.Application;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;

import h.x.w;

import java.util.List;
import java.util.concurrent.Callable;

import k.i_2;
import k.r.f;

public final class SearchViewModel extends BaseViewModel<List<? extends MyNoteEntity>> {

    /**
     * Takes the application from MainApplication's companion instance.
     */
    public SearchViewModel() {
        this(MainApplication.Companion.getInstance());
    }

    public SearchViewModel(Application application) {
        super(application);
        if (application == null)
            throw new NullPointerException();

    }

    /**
     * A null query throws; each result list goes to notifyData and any failure to notifyError.
     */
    public final void search(String search) {
        if(search == null)
            throw new NullPointerException();

        getDisposables().a();
        getDisposables().c(
                getDatabase().noteDao()
                        .searchNotes(f.b(search).toString())
                        .b(j.d.t.b.a())
                        .a(j.d.n.a.a_2.a())
                        .a(
                                new j.d.q.b<List<? extends MyNoteEntity>>() {
                                    @Override
                                    public void a(List<? extends MyNoteEntity> myNotes) {
                                        w.h("Search results :" + myNotes);
                                        notifyData(myNotes);
                                    }
                                },
                                new j.d.q.b<Throwable>() {
                                    @Override
                                    public final void a(Throwable throwable) {
                                        notifyError(throwable);
                                    }
                                }
                        )
        );
    }

    /**
     * Deletes every note with isThrashed=1 and pushes nothing to liveData when done.
     */
    public final void loadTrashedNotes() {
        getDisposables().a();
        // Deletes every trashed note and records a delete entry for syncing.
        Callable<i_2> deleteTrashed = new Callable<i_2>() {
            @Override
            public i_2 call() {

                List<MyNoteEntity>  notes;
                notes = getDatabase().noteDao().queryNotes(
                        new h.w.a.a_2(
                                "SELECT * FROM MyNoteEntity WHERE isThrashed=1 ORDER BY eventTimeInMillis DESC ")
                );

                for (MyNoteEntity myNote : notes) {
                    // Each note gets a delete-status sync entry keyed by its creation time before
                    // its row is removed.
                    getDatabase().notificationDao().insertSync(
                            new SyncEntity(
                                    myNote.getCreatedTimeInMillis(),
                                    SyncEntity.Companion.getSTATUS_DELETE()
                            )
                    );

                    getDatabase().noteDao().deleteNote(myNote);
                }
                return i_2.a;
            }
        };
        j.d.r.b.b.a(deleteTrashed, "callable is null");
        getDisposables().c(
                a.f.a.a.d.q.f.a(new j.d.r.e.d.a_2(deleteTrashed))
                        .b(j.d.t.b.a())
                        .a(j.d.n.a.a_2.a())
                        .a()
        );
    }
}
