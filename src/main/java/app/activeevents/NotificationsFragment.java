/*
 * Shows the stored notifications in a RecyclerView and swaps between the list and an empty-state
 * message as the DAO's observed notification list changes. A tap on a row parses the row's stored
 * JSON into a MyNoteEntity and opens RemainderActivity with it. It then writes the row back on a
 * background thread through MarkOpenedRunnable. The clear menu action asks for confirmation,
 * deletes every notification inside a database transaction off the main thread, and then empties
 * the adapter on the UI thread. onCreate wires the adapter's callbacks before onActivityCreated
 * attaches the adapter. Views are reached through findCachedView, whose map is emptied in
 * onDestroyView.
 */
package app.activeevents;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.NoteDaoImpl;
import app.fragments.BaseFragment;
import app.fragments.RecyclerItemListener;
import app.fragments.UiHandler;
import app.remainder.adapter.NotificationAdapter;
import app.ui.decor.ItemSpacingDecoration;
import app.ui.ids.ViewIds;

import com.altanix.mynote.R;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.NotificationEntity;
import com.altanix.mynote.ui.RemainderActivity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import h.x.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsFragment
        extends BaseFragment
        implements NotificationAdapter.NotificationCallback, RecyclerItemListener<NotificationEntity> {

    /**
     * Created together with the fragment rather than the view, so it outlives view recreation;
     * onCreate registers this fragment as both its callback and its item listener.
     */
    public final NotificationAdapter adapter = new NotificationAdapter();

    // Binds the list, its decoration, swipe handling and the stored notifications once the view exists
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findCachedView returns null while getView() is null, and the not-null check then throws,
        // so this lookup relies on the view already existing when onActivityCreated runs.
        RecyclerView alertsListView = (RecyclerView) findCachedView(ViewIds.alerts_listview);
        Intrinsics.checkExpressionValueIsNotNull(alertsListView, "alerts_listview");
        alertsListView.setAdapter(adapter);
        ItemSpacingDecoration.Factory factory = ItemSpacingDecoration.Companion;
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity; the decoration factory needs one, so this case ends
        // in a NullPointerException instead of continuing.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        alertsListView.addItemDecoration(factory.createLargeDecoration(activity, false));
        AlertSwipeCallback swipeCallback = new AlertSwipeCallback(this);
        // Swipe gestures on the rows go to AlertSwipeCallback, which is given this fragment.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView((RecyclerView) findCachedView(ViewIds.alerts_listview));
        // The fragment is the lifecycle owner, so updates arrive only while it is at least started
        // and the observer is removed when it is destroyed.
        database.noteDao().getAllNotifications().observe(NotificationsFragment.this, new Observer() {
            @Override
            public void onChanged(Object t) {
                List list = (List) t;
                AppUtils.logDebug("OnNext");
                // An empty list changes only the loader view, which shows err_no_alerts as an
                // error state; the adapter's items are not touched in this branch.
                if (list.isEmpty()) {
                    UnEditLoaderView unEditLoaderView = (UnEditLoaderView) findCachedView(ViewIds.unedit_loader);
                    UnEditLoaderView.ViewType state = UnEditLoaderView.ViewType.ERROR;
                    String string = NotificationsFragment.this.getString(R.string.err_no_alerts);
                    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.err_no_alerts)");
                    unEditLoaderView.showViewType(state, string);
                } else {
                    // The adapter gets its own ArrayList copy of the emitted list.
                    adapter.setItems(new ArrayList<NotificationEntity>(list));
                    UnEditLoaderView unEditLoaderView = (UnEditLoaderView) findCachedView(ViewIds.unedit_loader);
                    unEditLoaderView.hideAllViews();

                }
            }
        });

    }

    /**
     * Looks each id up once and caches it. Returns null without caching while getView() is null; an id
     * that findViewById misses is stored as null and searched again on the next call.
     */
    public View findCachedView(int id) {
        // The map is created on first use and stays null until then, which is why clearViewCache
        // checks for null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both listeners are set here, before any view exists, so clicks can reach the fragment
        // once the adapter is attached in onActivityCreated.
        adapter.setCallback(this);
        adapter.itemListener = this;
    }

    @Override
    public int getMenuResId() {
        return R.menu.notifications_menu;
    }


    @Override
    public void onItemClick(View view, NotificationEntity entity, int position) {
        MyNoteEntity remainder;
        // checkNotNullParameter throws an exception naming the parameter, so the following throw
        // null is reached only if that call returns.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (entity == null) {
            Intrinsics.checkNotNullParameter(entity, "model");
            throw null;
        }
        // Gson returns null for a null JSON string, and the not-null check below then throws
        // before anything is launched.
        remainder = new Gson().fromJson(entity.getRemainderJson(), MyNoteEntity.class);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Intrinsics.checkExpressionValueIsNotNull(remainder, "entity");
        RemainderActivity.RemainderLauncher.launch(activity, remainder);
        // The write-back runs on AsyncTask's shared background executor, off the main thread,
        // after the launch has been requested.
        AsyncTask.execute(new MarkOpenedRunnable(this, entity));
    }


    /**
     * Long clicks, like selection below, only validate their arguments and do nothing else.
     */
    @Override
    public void onItemLongClick(View view, NotificationEntity entity, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        if (entity == null) {
            Intrinsics.checkNotNullParameter(entity, "model");
            throw null;
        }
    }


    @Override
    public void onItemSelected(View view, NotificationEntity entity, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        if (entity == null) {
            Intrinsics.checkNotNullParameter(entity, "model");
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        // The work is posted to the main thread with no delay, so this method returns false first;
        // false lets the normal menu handling continue.
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (item.getItemId() == R.id.action_clear) {
                    UnEditLoaderView loaderView = (UnEditLoaderView) findCachedView(ViewIds.unedit_loader);
                    Intrinsics.checkExpressionValueIsNotNull(loaderView, "unedit_loader");
                    // When the loader view is visible (the empty state is showing), the clear
                    // action stops here without a dialog.
                    if (loaderView.isShown()) {
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        String message = NotificationsFragment.this.getString(R.string.info_delete_all);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.info_delete_all)");
                        String title = NotificationsFragment.this.getString(R.string.alert);
                        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.alert)");
                        // The dialog is built only when an activity is still attached; otherwise
                        // the menu tap has no effect.
                        AppUtils.showConfirmDialog(activity, message, title, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, final int which) {
                                // The dialog's answer is handled in another main-thread post, and
                                // only BUTTON_POSITIVE starts the deletion.
                                UiHandler.instance.postOnMainThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            clearAllNotifications(NotificationsFragment.this);
                                        }
                                    }
                                }, 0);
                            }
                        });
                    }
                }
            }
        }, 0L);
        return false;
    }

    /**
     * Static entry point used by the confirm-dialog callback; it simply delegates to the instance
     * method.
     */
    public static final void clearAllNotifications(NotificationsFragment fragment) {
        fragment.deleteAllNotificationsInDb();
    }

    public final void deleteAllNotificationsInDb() {
        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                // The cast to NoteDaoImpl exposes its database and its prepared delete statement,
                // so the delete can run here under an explicit transaction.
                NoteDaoImpl dao = (NoteDaoImpl) getDatabase(NotificationsFragment.this).noteDao();
                // endTransaction runs on both the success and failure paths, setTransactionSuccessful only after the statement has
                // run; on failure the statement is released and the error rethrown.
                dao.__db.assertNotSuspendingTransaction();
                // The prepared statement is shared through the DAO, so it is handed back with
                // release on both the success and the failure path below.
                SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteNotifications.acquire();

                dao.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.__db.setTransactionSuccessful();
                } catch (Throwable th) {
                    dao.__db.endTransaction();
                    dao.__preparedStmtOfDeleteNotifications.release(statement);
                    throw th;
                }
                dao.__db.endTransaction();
                // Hand the shared delete statement back for reuse
                dao.__preparedStmtOfDeleteNotifications.release(statement);
                // The fragment may have been detached while the delete ran; in that case there is
                // no activity, and the UI update is skipped.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // isAdded is checked again on the UI thread, because the fragment can
                            // be removed between the post and the run.
                            if (isAdded()) {
                                // The adapter is emptied directly here, because the observer's
                                // empty-list branch only updates the loader view.
                                adapter.setItems(new ArrayList<NotificationEntity>());
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    String message = NotificationsFragment.this.getString(R.string.info_clear_notifications);
                                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.info_clear_notifications)");
                                    // showError is used to display the confirmation text
                                    // info_clear_notifications.
                                    AppUtils.showError(activity, message);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated; the ids are then looked up again.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public String getTitle() {

        String string = getString(R.string.notifications);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.notifications)");
        return string;
    }

    // Gives helper classes in this package access to the fragment's database
    public static final AppDatabase getDatabase(NotificationsFragment fragment) {
        return fragment.database;
    }

    /**
     * Raw map from view id to the found View, or to null for a missed id; it is created lazily by
     * findCachedView.
     */
    public HashMap viewCache;
}
