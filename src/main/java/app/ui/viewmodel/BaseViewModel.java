package app.ui.viewmodel;

import android.app.Application;

import com.altanix.mynote.database.AppDatabase;

import h.o.r;
import h.x.w;

public abstract class BaseViewModel<T> extends h.o.a_2 {

    public AppDatabase database;

    public final r<LiveDataWrapper<T>> liveData;
    public final j.d.o.b disposables;

    public BaseViewModel(Application application) {
        super(application);

        if (application == null)
            throw new NullPointerException();

        // Both the application and its database instance must be non-null, or the constructor
        // throws.
        AppDatabase appDatabase = AppDatabase.Companion.getInstance(application);
        if (appDatabase == null)
            throw new NullPointerException();

        this.database = appDatabase;
        this.liveData = new r<LiveDataWrapper<T>>();
        this.disposables = new j.d.o.b();
    }

    public final void notifyError(Throwable err) {
        w.g("Error notified :" + err);

        // The message is built before the null check, so a null error still reaches that call
        // before throwing.
        if (err == null)
            throw new NullPointerException();

        // Mask 1 clears the data argument, so this wrapper carries only the error.
        this.liveData.b(new LiveDataWrapper<T>(null, err, 1));
    }

    public final void notifyData(T data) {
        w.g("Data Notified :" + data);

        // Mask 2 clears the error argument, so only data is carried; null data is allowed.
        this.liveData.b(new LiveDataWrapper<T>(data, null, 2));
    }

    @Override
    public void b() {
        w.h("Call onCleared of BaseViewModel");
        disposables.a();
        disposables.b();
    }

    public final AppDatabase getDatabase() {
        return database;
    }

    public final r<LiveDataWrapper<T>> getLiveData() {
        return liveData;
    }

    public final j.d.o.b getDisposables() {
        return disposables;
    }
}
