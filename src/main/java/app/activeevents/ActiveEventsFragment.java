/*
 * Shows the active reminder notes that have an alarm set, and opens one when it is tapped. The
 * constructor creates the list adapter and the reminder manager. onActivityCreated then wires the
 * list: spacing, adapter, vertical layout, a swipe helper and a lifecycle-bound database query.
 * Each query result goes to EventsObserver, which either fills the adapter or shows the error view
 * through the static helpers here. Views are found through a per-fragment cache that is emptied in
 * onDestroyView. Any menu selection posts a RefreshRunnable to the main thread.
 */
package app.activeevents;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.ui.ids.ViewIds;
import app.alarm.ReminderManager;
import app.converter.NoteDao;
import app.fragments.NoteEditorFragment;
import app.fragments.RecyclerItemListener;
import app.fragments.UiHandler;
import app.remainder.adapter.RemainderListAdapter;
import app.ui.decor.ItemSpacingDecoration;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.RemainderActivity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;

import java.util.HashMap;

public final class ActiveEventsFragment extends NoteEditorFragment
        implements RecyclerItemListener {
    // Views already looked up in the fragment's layout, keyed by id.
    public HashMap viewCache;

    /**
     * Set once in the constructor from the application-wide instance; RefreshRunnable reads it to
     * reschedule reminders.
     */
    public final ReminderManager reminderManager;

    /**
     * Created in the constructor, so it exists before the view does and is the same object
     * EventsObserver fills through getAdapter.
     */
    public RemainderListAdapter adapter;

    @Override
    public int getMenuResId() {
        return R.menu.active_events_menu;
    }

    /**
     * Static so EventsObserver can switch the loader view to its error state with the
     * no-active-events message when the filtered list is empty.
     */
    public static final void showEmptyError(ActiveEventsFragment fragment) {
        ((UnEditLoaderView) fragment.findChildViewById(ViewIds.unedit_loader)).showViewType(UnEditLoaderView.ViewType.ERROR, fragment.getString(R.string.err_no_active_events));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView listView = (RecyclerView) this.findChildViewById(ViewIds.remainders_listview);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // The fragment must be attached here, because the spacing decoration is built from the
            // activity as its context.
            throw new NullPointerException();
        }
        listView.addItemDecoration(ItemSpacingDecoration.Companion.createLargeDecoration(activity, false));
        RecyclerView recyclerView = (RecyclerView) this.findChildViewById(ViewIds.remainders_listview);
        recyclerView.setAdapter(this.adapter);
        recyclerView = (RecyclerView) this.findChildViewById(ViewIds.remainders_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        // The swipe callback gets this fragment so it can act on the list rows.
        EventSwipeCallback callback = new EventSwipeCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView((RecyclerView) this.findChildViewById(ViewIds.remainders_listview));
        NoteDao noteDao = this.database.noteDao();
        // Only untrashed, active reminder-type notes, soonest event first. The observer is tied to
        // this view's lifecycle, so updates stop when the view goes and a new view adds one afresh.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0 AND noteType='TYPE_REMAINDER' AND isActive=1 ORDER BY eventTimeInMillis ASC ");
        // EventsObserver keeps a reference to this fragment and calls back into it on each new
        // result list.
        noteDao.observeNotes(query).observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    /**
     * Returns null while there is no root view, that is before the layout is created or after it
     * is destroyed. Found views are stored under their id, so repeated calls skip findViewById. A
     * null lookup is stored as well, but because get then yields null the search simply runs again
     * on the next call.
     */
    public View findChildViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onItemLongClick(View view, Object model, int position) {
        // Long clicks are not handled on this screen.
    }

    @Override
    public void onItemSelected(View view, Object model, int position) {
        // Selection is not handled on this screen.
    }

    @Override
    public void onItemClick(View view, Object model, int position) {
        // The adapter's models are MyNoteEntity rows from the reminder query, so the cast holds
        // for every item in this list.
        MyNoteEntity entity = (MyNoteEntity) model;
        RemainderActivity.RemainderLauncher launcher = RemainderActivity.RemainderLauncher;
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // Launching needs an attached activity as its context.
            throw new NullPointerException();
        }
        launcher.launch(activity, entity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is posted; RefreshRunnable itself checks for the refresh action.
        // Returning false leaves the item unconsumed for other handlers.
        UiHandler.instance.postOnMainThread(new RefreshRunnable(this, item));
        return false;
    }

    public static final RemainderListAdapter getAdapter(ActiveEventsFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they are dropped to keep a recreated
        // view from getting stale references.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public String getTitle() {
        return this.getString(R.string.active_events);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_events;
    }

    /**
     * Runs before any view exists, so the adapter is ready when onActivityCreated attaches it.
     */
    public ActiveEventsFragment() {
        this.reminderManager = ReminderManager.companion.getInstance(MainApplication.companion.getInstance());
        this.adapter = new RemainderListAdapter();
    }
}
