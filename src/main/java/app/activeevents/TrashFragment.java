/*
 * Shows the notes moved to the trash and lets the user empty it. onActivityCreated gets a
 * SearchViewModel from this fragment's store, sets up a vertical list with a spacing decorator and
 * observes a query for trashed notes. TrashObserver either fills trashAdapter from that query or
 * calls showEmptyState. The clear menu action passes through a posted check and a confirmation
 * dialog before it calls deleteTrashedNotes on the view model.
 */
package app.activeevents;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.ui.ids.ViewIds;
import app.converter.NoteDao;
import app.fragments.NoteEditorFragment;
import app.fragments.UiHandler;
import app.remainder.adapter.RemainderListAdapter;
import app.ui.decor.ItemSpacingDecoration;
import app.ui.viewmodel.BaseViewModel;
import app.ui.viewmodel.SearchViewModel;

import com.altanix.mynote.R;
import com.altanix.mynote.ui.widget.UnEditLoaderView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TrashFragment extends NoteEditorFragment {
    /**
     * Created in onActivityCreated from the large-decoration factory. A read while it is still
     * null throws an uninitialized-property error.
     */
    public ItemSpacingDecoration spaceDecorator;
    public HashMap viewCache;
    /**
     * Taken from this fragment's ViewModelStore; the clear action calls deleteTrashedNotes on it.
     */
    public SearchViewModel viewModel;
    /**
     * Lists the trashed notes; trashMode is switched on before the adapter is attached to the
     * list.
     */
    public final RemainderListAdapter trashAdapter = new RemainderListAdapter();

    @Override
    public String getTitle() {
        String string = getString(R.string.trash);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.trash)");
        return string;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trash;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Obtains the view model, sets up the list and observes the trashed notes.
    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        this.trashAdapter.trashMode = true;
        FragmentActivity activity = getActivity();
        // A detached fragment has no application to build the factory from, so setup stops with
        // IllegalStateException.
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        ViewModelProvider.Factory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = SearchViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SearchViewModel> modelClass = SearchViewModel.class;
        // Uses the same default key form as ViewModelProvider.get(Class), so repeated setups on
        // this store return one shared instance rather than a new one.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        this.viewModel = new ViewModelProvider(viewModelStore, viewModelFactory).get(key, modelClass);
        ItemSpacingDecoration.Factory decorationFactory = ItemSpacingDecoration.Companion;
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
        this.spaceDecorator = decorationFactory.createLargeDecoration(hostActivity, false);
        ((UnEditLoaderView) findCachedView(ViewIds.unedit_loader)).showViewType(UnEditLoaderView.ViewType.LOADER, "");
        RecyclerView trashList = (RecyclerView) findCachedView(ViewIds.remainders_listview);
        Intrinsics.checkExpressionValueIsNotNull(trashList, "remainders_listview");
        // False keeps items in list order.
        trashList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        RecyclerView adapterList = (RecyclerView) findCachedView(ViewIds.remainders_listview);
        Intrinsics.checkExpressionValueIsNotNull(adapterList, "remainders_listview");
        adapterList.setAdapter(this.trashAdapter);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.remainders_listview);
        ItemSpacingDecoration itemSpacingDecoration = this.spaceDecorator;
        if (itemSpacingDecoration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpaceDecorator");
            throw null;
        }
        // Removing before adding keeps this decorator instance from being attached twice.
        recyclerView.removeItemDecoration(itemSpacingDecoration);
        RecyclerView decoratedList = (RecyclerView) findCachedView(ViewIds.remainders_listview);
        ItemSpacingDecoration addedDecoration = this.spaceDecorator;
        if (addedDecoration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSpaceDecorator");
            throw null;
        }
        decoratedList.addItemDecoration(addedDecoration);
        NoteDao noteDao = database.noteDao();
        // Only rows with isThrashed=1 are selected, newest eventTimeInMillis first; the
        // non-reversed layout shows them in that order.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=1 ORDER BY eventTimeInMillis DESC ");
        // Observed with this fragment as lifecycle owner, so TrashObserver gets each new result
        // while the fragment is active and is removed when the fragment is destroyed.
        noteDao.observeNotes(query).observe(this, new TrashObserver(this));
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            LiveData liveData = baseViewModel.getLiveData();
            if (liveData != null) {
                // Skipped when the view model or its live data is null; this observer only logs.
                liveData.observe(this, TrashClearObserver.INSTANCE);
            }
        }
    }

    /**
     * Switches the unedit_loader view to its ERROR type with the empty_trash text. TrashObserver
     * calls it for an empty result.
     */
    public static final void showEmptyState(TrashFragment fragment) {
        UnEditLoaderView unEditLoaderView = (UnEditLoaderView) fragment.findCachedView(ViewIds.unedit_loader);
        UnEditLoaderView.ViewType state = UnEditLoaderView.ViewType.ERROR;
        String string = fragment.getString(R.string.empty_trash);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.empty_trash)");
        unEditLoaderView.showViewType(state, string);
    }

    // View destroyed: drops the cached views.
    @Override
    public void onDestroyView() {
        // super.onDestroyView runs first, then clearViewCache, which only empties the view cache here.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item fails the not-null check with an exception.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        final MenuItem menuItem = item;
        // All work is posted to the main thread through UiHandler and runs later, so this method
        // returns before any dialog appears.
        Runnable clearAction = new Runnable() {
            @Override
            public void run() {
                if (menuItem.getItemId() == R.id.action_clear) {
                    UnEditLoaderView unEditLoaderView = (UnEditLoaderView) TrashFragment.this.findCachedView(ViewIds.unedit_loader);
                    Intrinsics.checkExpressionValueIsNotNull(unEditLoaderView, "unedit_loader");
                    // The confirmation is offered only while unedit_loader reports isShown()
                    // false, which View.isShown gives when the view or any of its ancestors is not
                    // visible.
                    if (!unEditLoaderView.isShown()) {
                        FragmentActivity activity = TrashFragment.this.getActivity();
                        if (activity != null) {
                            String message = TrashFragment.this.getString(R.string.info_trash_delete);
                            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.info_trash_delete)");
                            String title = TrashFragment.this.getString(R.string.alert);
                            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.alert)");
                            // The listener receives which button was pressed, and the deletion
                            // step is posted to the main thread again.
                            h.x.AppUtils.showConfirmDialog(activity, message, title, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int which) {
                                    Runnable deleteAction = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only the positive button deletes; any other button
                                            // does nothing here.
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                SearchViewModel searchViewModel = TrashFragment.this.viewModel;
                                                if (searchViewModel != null) {
                                                    searchViewModel.deleteTrashedNotes();
                                                }
                                            }
                                        }
                                    };
                                    UiHandler.instance.postOnMainThread(deleteAction);
                                }
                            });
                        }
                    }
                }
            }
        };
        UiHandler.instance.postOnMainThread(clearAction);
        // Returning false lets other handlers also see the menu item.
        return false;
    }

    @Override
    public int getMenuResId() {
        return R.menu.notifications_menu;
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
