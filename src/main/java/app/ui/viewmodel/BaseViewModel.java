/*
 * Base AndroidViewModel that opens the app database and publishes results through one
 * MutableLiveData of LiveDataWrapper. Subclasses add their Rx subscriptions to the shared
 * CompositeDisposable and report outcomes through notifyData or notifyError. onCleared cancels
 * those subscriptions. Because notify methods call setValue, they must run on the main thread.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.altanix.mynote.database.AppDatabase;

import h.x.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel<T> extends AndroidViewModel {

    public AppDatabase database;

    public final MutableLiveData<LiveDataWrapper<T>> liveData;
    public final CompositeDisposable disposables;

    public BaseViewModel(Application application) {
        super(application);

        if (application == null)
            throw new NullPointerException();

        // A null database instance throws, so a constructed view model always holds a database.
        AppDatabase appDatabase = AppDatabase.companion.getInstance(application);
        if (appDatabase == null)
            throw new NullPointerException();

        this.database = appDatabase;
        this.liveData = new MutableLiveData<LiveDataWrapper<T>>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * The error is logged before the null check, so a null err is logged and then throws.
     */
    public final void notifyError(Throwable err) {
        AppUtils.logDebug("Error notified :" + err);

        if (err == null)
            throw new NullPointerException();

        // Mask 1 nulls the data slot and keeps the error.
        this.liveData.setValue(new LiveDataWrapper<T>(null, err, 1));
    }

    public final void notifyData(T data) {
        AppUtils.logDebug("Data Notified :" + data);

        // Mask 2 nulls the error slot, so a null data value still produces a wrapper with no
        // error.
        this.liveData.setValue(new LiveDataWrapper<T>(data, null, 2));
    }

    @Override
    public void onCleared() {
        AppUtils.log("Call onCleared of BaseViewModel");
        disposables.clear();
        // After dispose the composite stays disposed, so anything added later is disposed at once.
        disposables.dispose();
    }

    public final AppDatabase getDatabase() {
        return database;
    }

    public final MutableLiveData<LiveDataWrapper<T>> getLiveData() {
        return liveData;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }
}
