/*
 * Builds the navigation drawer list. The constructor fills the item list from every DrawerItem,
 * and onActivityCreated binds that list to a RecyclerView through DrawerAdapter. It then starts
 * four database count queries, each observed by a DrawerCountObserver with its own index from 0 to
 * 3. View lookups go through findCachedView, and its map is emptied when the view is destroyed, so
 * lookups after the view is recreated search the new hierarchy.
 */
package app.activeevents;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.fragments.BaseFragment;
import app.remainder.adapter.DrawerAdapter;
import app.ui.decor.ItemSpacingDecoration;
import app.ui.ids.ViewIds;

import unnamed.DrawerCountObserver;

import com.altanix.mynote.R;
import com.altanix.mynote.models.DrawerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class DrawerFragment extends BaseFragment {

    /**
     * Declaration order becomes list order, since the constructor adds values() as they are. Each
     * entry's DrawerModel takes an icon and a string resource, with null as its third argument.
     */
    public enum DrawerItem {

        HEADER(new DrawerModel(R.drawable.ic_account_circle_48dp, R.string.login, null)),
        HOME(new DrawerModel(R.drawable.ic_home_32dp, R.string.home, null)),
        ALERTS(new DrawerModel(R.drawable.ic_notifications_32dp, R.string.notifications, null)),
        ACTIVE_EVENTS(new DrawerModel(R.drawable.ic_notifications_active, R.string.upcoming_events, null)),
        TRASH(new DrawerModel(R.drawable.ic_delete, R.string.trash, null)),
        SETTINGS(new DrawerModel(R.drawable.ic_settings_32dp, R.string.settings, null)),
        FEEDBACK(new DrawerModel(R.drawable.ic_rating, R.string.feedback, null)),
        SHARE(new DrawerModel(R.drawable.ic_share_32dp, R.string.share_app, null));

        public final DrawerModel model;

        DrawerItem(DrawerModel model) {
            this.model = model;
        }
    }


    public final ArrayList<DrawerItem> drawerItems = new ArrayList<>();
    public final DrawerAdapter drawerAdapter = new DrawerAdapter();

    public DrawerFragment() {
        // Adds all eight entries, with HEADER first and SHARE last.
        drawerItems.addAll(Arrays.asList(DrawerItem.values()));
    }

    /**
     * Clears the cached view lookups.
     */
    @Override
    public void clearViewCache() {
        // The map is emptied rather than set to null, so findCachedView keeps reusing the same
        // instance.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drawer;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the root view: findCachedView returns null while the fragment has no view, and this
        // cast result is used at once.
        RecyclerView drawerList = (RecyclerView) findCachedView(ViewIds.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        FragmentActivity activity = getActivity();
        // getActivity() returns null when the fragment is not attached. The decoration factory
        // below needs the activity, so the method throws here instead.
        if (activity == null) {
            throw new NullPointerException();
        }
        ((RecyclerView) findCachedView(ViewIds.drawer_list)).addItemDecoration(ItemSpacingDecoration.Companion
                .createSmallDecoration(activity, true));

        drawerList = (RecyclerView) findCachedView(ViewIds.drawer_list);
        drawerList.setAdapter(drawerAdapter);
        drawerAdapter.setItems(drawerItems);
        // Each query gets its own observer index: 0 counts active, untrashed reminders, 1 trashed
        // notes, 2 open notifications and 3 all untrashed notes. Every observation is tied to this
        // fragment's lifecycle.
        database.noteDao()
                .countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM MyNoteEntity WHERE isActive=1 AND isThrashed=0 AND noteType='TYPE_REMAINDER'"))
                .observe(this, new DrawerCountObserver(0,DrawerFragment.this));
        database.noteDao()
                .countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM MyNoteEntity WHERE isThrashed=1"))
                .observe(this, new DrawerCountObserver(1,DrawerFragment.this));
        database.noteDao()
                .countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM NotificationEntity WHERE isOpen=1"))
                .observe(this, new DrawerCountObserver(2,DrawerFragment.this));
        database.noteDao()
                .countNotes(new SimpleSQLiteQuery("SELECT COUNT(*) FROM MyNoteEntity WHERE isThrashed=0"))
                .observe(this, new DrawerCountObserver(3,DrawerFragment.this));
    }

    public View findCachedView(int id) {
        // The map is created on the first lookup, so clearViewCache can safely run before any
        // lookup has happened.
        if (viewCache == null)
            viewCache = new HashMap<Integer, View>();
        View view = (View) viewCache.get(id);
        // A miss also covers an id that was cached as null, so the search is repeated on every
        // call until the view holds that id.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Nothing is cached while the fragment has no view, so a later call can still find
                // the view.
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy must not be handed out once the view is recreated.
        clearViewCache();
    }
    public HashMap viewCache;
}
