/*
 * Lets a user delete a notification row by swiping it left. ItemTouchHelper asks getMovementFlags
 * which gestures are allowed and calls onSwiped when a swipe completes. onSwiped takes the
 * NotificationEntity at the row's position from the fragment's adapter. It then hands a runnable
 * to AsyncTask that removes the entity through NoteDaoImpl's __db and
 * __deletionAdapterOfNotificationEntity.
 */
package app.activeevents;

import android.os.AsyncTask;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.converter.NoteDaoImpl;

import com.altanix.mynote.models.NotificationEntity;

/**
 * Swiping a notification row left deletes it from the database outright.
 */
public final class AlertSwipeCallback
  extends ItemTouchHelper.Callback
{
  /**
   * Supplies the adapter whose items hold the swiped rows, and the database the delete goes to.
   */
  public final NotificationsFragment fragment;

  /**
   * Returning false refuses every move.
   */
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
  {
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
  {
    // No dragging, swipe to the left only
    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
  }

  @Override
  public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction)
  {
    StringBuilder message = new StringBuilder();
    message.append("Swiped Item direction : ");
    message.append(direction);
    h.x.AppUtils.logDebug(message.toString());
    // The row is read at swipe time on the main thread, before the list can change.
    final NotificationEntity notification = (NotificationEntity) AlertSwipeCallback.this.fragment.adapter.items.get(viewHolder.getAdapterPosition());
    Runnable deleteNotification = new Runnable()
    {
      @Override
      public final void run()
      {
        NoteDaoImpl dao = (NoteDaoImpl) AlertSwipeCallback.this.fragment.database.noteDao();
        // Deletes the notification inside a database transaction
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try
        {
          dao.__deletionAdapterOfNotificationEntity.handle(notification);
          // Only a marked transaction commits. If handle throws, this is skipped and
          // endTransaction rolls the delete back.
          dao.__db.setTransactionSuccessful();
        }
        finally
        {
          // Always reached, so the transaction is closed even when the delete fails.
          dao.__db.endTransaction();
        }

      }
    };

    // AsyncTask.execute hands the runnable to AsyncTask's default serial executor. The database
    // work therefore stays off the main thread, and deletes run one after another in the order of
    // the swipes.
    AsyncTask.execute(deleteNotification);
  }

  public AlertSwipeCallback(NotificationsFragment fragment)
  {
    this.fragment = fragment;
  }

}
