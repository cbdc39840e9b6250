/*
 * Home screen that lists the notes not marked trashed, shows them as a two-column grid or a
 * vertical list, offers three sort orders, opens new-item screens from the bottom navigation, and
 * trashes a note on a left swipe through NoteSwipeCallback. loadNotes is the central path: it
 * builds the SQL from sortOrder, applies the layout saved in the PREFS_HOME_VIEW preference, and
 * observes the query. Each result either fills the adapter or shows the empty message. The menu
 * handlers change sortOrder or that preference and then call loadNotes again. Views come from a
 * per-fragment cache that onDestroyView clears. The same view lifetime brackets a local broadcast
 * receiver that hides the bottom navigation and search button and locks the drawer while the
 * adapter is in action mode. NoteSwipeCallback reads the adapter's items and the fragment's
 * database, then marks the swiped note trashed, cancels its alarm and saves it, so the
 * isThrashed=0 query no longer matches it.
 */
package app.activeevents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.altanix.mynote.R;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.BackupActivity;
import com.altanix.mynote.ui.RemainderActivity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.fragments.BaseFragment;
import app.fragments.UiHandler;
import app.remainder.adapter.RemainderListAdapter;
import app.ui.decor.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeFragment
  extends BaseFragment
{
  /**
   * Raw map from view id to the View found under getView(); it is emptied in onDestroyView so
   * views from a destroyed hierarchy are not reused.
   */
  public HashMap viewCache;
  /**
   * Created once per fragment instance and set on the RecyclerView in onActivityCreated;
   * NoteSwipeCallback reads its items to find the swiped note.
   */
  public final RemainderListAdapter adapter;
  public ItemSpacingDecoration spaceDecorator;
  public final BroadcastReceiver actionModeReceiver;
  /**
   * Holds one of the three sort menu ids, which loadNotes maps to an ORDER BY column.
   */
  public int sortOrder;
  /**
   * The LiveData currently observed, kept so the next loadNotes call can detach its observer.
   */
  private LiveData<List<MyNoteEntity>> notesData;

  public HomeFragment()
  {
    this.adapter = new RemainderListAdapter();
    this.actionModeReceiver = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        if (intent == null)
        {
          return;
        }

        String action = intent.getAction();
        if (action == null)
        {
          return;
        }

        // Hides or restores the home controls while the list adapter is in action mode
        switch (action.hashCode())
        {
          case -972327480:
            // Each case re-checks the full action string, so only the two exact action names
            // change anything and any other action falls through to break.
            if (action.equals("RemainderListAdapter.ACTION_MODE_FINISH"))
            {
              BottomNavigationView bottomNavigation = (BottomNavigationView) HomeFragment.this.findCachedView(R.id.bottom_navigation);
              bottomNavigation.setVisibility(View.VISIBLE);

              Activity activity = HomeFragment.this.getActivity();
              if (activity != null)
              {
                FloatingActionButton searchButton = activity.findViewById(R.id.fab_search);
                if (searchButton != null)
                {
                  searchButton.show();
                }
              }

              Activity hostActivity = HomeFragment.this.getActivity();
              if (hostActivity == null)
              {
                return;
              }

              DrawerLayout drawerLayout = hostActivity.findViewById(R.id.drawer_layout);
              if (drawerLayout == null)
              {
                return;
              }

              // LOCK_MODE_UNDEFINED hands drawer locking back to its default, undoing the
              // LOCK_MODE_LOCKED_CLOSED set when action mode starts.
              drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }
            break;
          case 950787181:
            if (action.equals("RemainderListAdapter.ACTION_MODE_START"))
            {
              BottomNavigationView bottomNavigation = (BottomNavigationView) HomeFragment.this.findCachedView(R.id.bottom_navigation);
              // GONE removes the bar from layout as well as from sight while items are being
              // selected.
              bottomNavigation.setVisibility(View.GONE);

              Activity activity = HomeFragment.this.getActivity();
              if (activity != null)
              {
                FloatingActionButton searchButton = activity.findViewById(R.id.fab_search);
                if (searchButton != null)
                {
                  searchButton.hide();
                }
              }

              Activity hostActivity = HomeFragment.this.getActivity();
              if (hostActivity == null)
              {
                return;
              }

              DrawerLayout drawerLayout = hostActivity.findViewById(R.id.drawer_layout);
              if (drawerLayout == null)
              {
                return;
              }

              // Locked closed so the drawer cannot be opened by a user gesture while action mode
              // is active.
              drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            break;
          default:
            break;
        }
      }
    };

    // Default sort is by modified date, so the first load lists the most recently edited notes
    // first.
    this.sortOrder = R.id.action_sort_modified_date;
  }

  /**
   * Static helpers let the anonymous observer in loadNotes reach the cached views; this one clears
   * the loader overlay once notes exist.
   */
  public static final void hideLoader(HomeFragment fragment)
  {
    ((UnEditLoaderView)fragment.findCachedView(R.id.unedit_loader)).hideAllViews();
  }

  /**
   * Switches the loader view to its ERROR state with the err_no_events text; the observer calls
   * this when a result is an empty list.
   */
  public static final void showEmptyError(HomeFragment fragment)
  {
    UnEditLoaderView loaderView = (UnEditLoaderView)fragment.findCachedView(R.id.unedit_loader);
    UnEditLoaderView.ViewType viewType = UnEditLoaderView.ViewType.ERROR;
    String message = fragment.getString(R.string.err_no_events);
    loaderView.showViewType(viewType, message);
  }


  /**
   * Trashed notes are always excluded. Any sortOrder other than the modified or reminder ids sorts
   * by created date. Each call ends the earlier query's observation, then observes the new query,
   * tied to this fragment's lifecycle.
   */
  public final void loadNotes()
  {
    // Example: a sortOrder equal to action_sort_created_date matches neither check below, so this
    // created-date query stays.
    String query = "SELECT * FROM MyNoteEntity WHERE isThrashed=0 ORDER BY createdTimeInMillis DESC";
    if (this.sortOrder == R.id.action_sort_modified_date)
    {
      query = "SELECT * FROM MyNoteEntity WHERE isThrashed=0 ORDER BY modifiedTimeInMillis DESC";
    }

    if (this.sortOrder == R.id.action_sort_remainder_date)
    {
      query = "SELECT * FROM MyNoteEntity WHERE isThrashed=0 ORDER BY eventTimeInMillis DESC";
    }

    String homeView = null;
    FragmentActivity activity = this.getActivity();
    if (activity != null)
    {
      // If the activity is gone, homeView stays null and the list layout is used.
      homeView = h.x.AppUtils.getPreference(activity, "PREFS_HOME_VIEW");
    }

    // The saved home view preference selects grid or list layout
    layoutBlock:
    {
      // A null or empty preference, or any value Boolean.parseBoolean does not read as true, falls
      // through to the single-column list.
      if (!TextUtils.isEmpty(homeView))
      {
        if (Boolean.parseBoolean(homeView))
        {
          RecyclerView listView = (RecyclerView)this.findCachedView(R.id.remainders_listview);
          // Two columns; the adapter's grid flag is set to match the layout manager.
          listView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
          this.adapter.setGridLayout(true);
          break layoutBlock;
        }
      }
      RecyclerView listView = (RecyclerView)this.findCachedView(R.id.remainders_listview);
      listView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
      this.adapter.setGridLayout(false);
    }

    SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query);

    if (this.notesData != null) this.notesData.removeObservers(this);
    // Runs the raw query built above; trashed rows are filtered in SQL, not in the observer.
    this.notesData = database.noteDao().observeNotes(sqlQuery);
    this.notesData.observe(this, new Observer()
    {
      @Override
      public void onChanged(Object result)
      {
        List notes = (List)result;
        h.x.AppUtils.logDebug("On Next :" + notes);

        // A non-empty result hides the loader and hands the list to the adapter; an empty one only
        // switches the loader view to its error state.
        if (!notes.isEmpty())
        {
          HomeFragment.hideLoader(HomeFragment.this);
          HomeFragment.getAdapter(HomeFragment.this).setItems((ArrayList)notes);
          return;
        }

        HomeFragment.showEmptyError(HomeFragment.this);
      }
    });

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    ItemSpacingDecoration.Factory decorationFactory = ItemSpacingDecoration.Companion;
    FragmentActivity activity = this.getActivity();
    this.spaceDecorator = decorationFactory.createLargeDecoration(activity, false);
    UnEditLoaderView loaderView = (UnEditLoaderView)this.findCachedView(R.id.unedit_loader);
    // The loading state shows first and stays until the first query result hides it or replaces it
    // with the empty message.
    loaderView.showViewType(UnEditLoaderView.ViewType.LOADER, "");
    // loadNotes sets the layout manager and starts observing; the adapter and decoration are
    // attached right after on the same RecyclerView.
    this.loadNotes();
    RecyclerView listView = (RecyclerView)this.findCachedView(R.id.remainders_listview);
    listView.setAdapter(this.adapter);
    listView = (RecyclerView)this.findCachedView(R.id.remainders_listview);

    listView.addItemDecoration(this.spaceDecorator);

    // Attaches NoteSwipeCallback, which allows only left swipes and writes the trashed note off
    // the main thread.
    NoteSwipeCallback swipeCallback = new NoteSwipeCallback(this);
    (new ItemTouchHelper(swipeCallback)).attachToRecyclerView((RecyclerView)this.findCachedView(R.id.remainders_listview));

    BottomNavigationView bottomNavigation = (BottomNavigationView)this.findCachedView(R.id.bottom_navigation);
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener()
    {
      @Override
      public final boolean onNavigationItemSelected(final MenuItem selectedItem)
      {
        // The selection work is posted through UiHandler.instance while true is returned at once,
        // which lets the bottom bar show the item as selected.
        UiHandler.instance.postOnMainThread(new Runnable()
        {
          @Override
          public final void run()
          {
            MyNoteEntity note = new MyNoteEntity();
            int itemId = selectedItem.getItemId();
            // action_import_export opens BackupActivity; any other id opens RemainderActivity with
            // a new note.
            if (itemId != R.id.action_import_export)
            {
              switch (itemId)
              {
                case R.id.action_add_alert:
                  note.setNoteType("TYPE_REMAINDER");
                  break;
                case R.id.action_add_note:
                  note.setNoteType("TYPE_MYNOTE");
                  break;
                case R.id.action_add_todo:
                  note.setNoteType("TYPE_TODO");
                  break;
                // An unlisted item id leaves the note type unset by this code before launching.
                default:
                  break;
              }

              RemainderActivity.RemainderLauncher launcher = RemainderActivity.RemainderLauncher;
              FragmentActivity activity = HomeFragment.this.getActivity();
              launcher.launch(activity, note);
              return;
            }

            BackupActivity.Companion backupLauncher = BackupActivity.Companion;
            FragmentActivity activity = HomeFragment.this.getActivity();
            backupLauncher.start(activity);
          }
        });
        return true;
      }
    };
    bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
  }

  // Looks up views by id once and keeps them cached
  public View findCachedView(int viewId)
  {
    if (this.viewCache == null)
    {
      this.viewCache = new HashMap();
    }

    // The key is a boxed Integer. A lookup that found nothing is stored as null, so the next call
    // tries findViewById again rather than trusting the cache.
    View view = (View)this.viewCache.get(viewId);
    if (view == null)
    {
      View rootView = this.getView();
      if (rootView == null)
      {
        // Before the view exists or after it is destroyed there is no root; callers here cast and
        // use the result without a null check, so they must run while the view exists.
        return null;
      }

      view = rootView.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    FragmentActivity activity = this.getActivity();
    String homeView = h.x.AppUtils.getPreference(activity, "PREFS_HOME_VIEW");
    // Only the exact string "true" counts as grid; a missing preference means list.
    boolean isGrid = String.valueOf(true).equals(homeView);
    MenuItem gridItem = menu.findItem(R.id.action_grid);
    if (isGrid)
    {
      if (gridItem == null)
      {
        return;
      }

      // In grid mode the item shows the list icon, the layout a tap switches to, and the grid icon
      // otherwise.
      gridItem.setIcon(R.drawable.ic_view_list_32dp);
    }
    else
    {
      if (gridItem == null)
      {
        return;
      }

      gridItem.setIcon(R.drawable.ic_view_grid_32dp);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Registered here and unregistered in onDestroyView, so the receiver lives as long as the view
    // whose controls it toggles.
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.requireContext());

    IntentFilter filter = new IntentFilter();
    filter.addAction("RemainderListAdapter.ACTION_MODE_START");
    filter.addAction("RemainderListAdapter.ACTION_MODE_FINISH");

    broadcastManager.registerReceiver(this.actionModeReceiver, filter);
    // Inflated without attaching; the fragment framework adds the returned view to the container.
    return inflater.inflate(this.getLayoutId(), container, false);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    // The work is posted through UiHandler.instance; false is returned at once, so the selection
    // is not reported as consumed here.
    UiHandler.instance.postOnMainThread(new Runnable()
    {
      @Override
      public final void run()
      {
        if (item.getItemId() == R.id.action_grid)
        {
          FragmentActivity activity = HomeFragment.this.getActivity();

          String homeView = h.x.AppUtils.getPreference(activity, "PREFS_HOME_VIEW");
          // Example: a stored "true" means grid now, so the icon becomes the grid icon, "false" is
          // saved, and loadNotes switches to the list layout.
          boolean isGrid = String.valueOf(true).equals(homeView);
          int iconRes;
          if (isGrid)
          {
            iconRes = R.drawable.ic_view_grid_32dp;
          }
          else
          {
            iconRes = R.drawable.ic_view_list_32dp;
          }

          item.setIcon(iconRes);
          FragmentActivity hostActivity = HomeFragment.this.getActivity();

          h.x.AppUtils.setPreference(hostActivity, "PREFS_HOME_VIEW", String.valueOf(!isGrid));
          // loadNotes re-reads the preference, so the write above must come first.
          HomeFragment.this.loadNotes();
        }
        else
        {
          HomeFragment fragment;
          if (item.getItemId() == R.id.action_sort_created_date)
          {
            fragment = HomeFragment.this;
            // Each sort item stores its own id in sortOrder and reloads, replacing the previous
            // query's observation.
            fragment.sortOrder = R.id.action_sort_created_date;
            fragment.loadNotes();
          }
          else if (item.getItemId() == R.id.action_sort_modified_date)
          {
            fragment = HomeFragment.this;
            fragment.sortOrder = R.id.action_sort_modified_date;
            fragment.loadNotes();
          }
          else if (item.getItemId() == R.id.action_sort_remainder_date)
          {
            fragment = HomeFragment.this;
            fragment.sortOrder = R.id.action_sort_remainder_date;
            fragment.loadNotes();
          }
        }

      }
    });
    return false;
  }

  @Override
  public void onDestroyView()
  {
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.requireContext());
    // Unregistered before the view is torn down, pairing with the registration in onCreateView.
    broadcastManager.unregisterReceiver(this.actionModeReceiver);
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy; clearing the map makes findCachedView look
    // them up again in the next view.
    this.clearViewCache();
  }

  @Override
  public void clearViewCache()
  {
    // The map is created lazily, so it is still null if no view was ever looked up.
    if (this.viewCache != null)
    {
      this.viewCache.clear();
    }

  }

  @Override
  public int getMenuResId() {
    // Menu resource for this screen; onCreateOptionsMenu returns early if it has no action_grid
    // item.
    return R.menu.home_menu;
  }

  @Override
  public String getTitle()
  {
    return getString(R.string.home);
  }

  @Override
  public int getLayoutId()
  {
    // Inflated in onCreateView; it must hold every view id that findCachedView is asked for here.
    return R.layout.fragment_home;
  }

  public static final RemainderListAdapter getAdapter(HomeFragment fragment)
  {
    return fragment.adapter;
  }

  /**
   * Reruns the layout setup and query using the current sortOrder and the stored view preference.
   */
  public static final void reloadNotes(HomeFragment fragment)
  {
    fragment.loadNotes();
  }

}
