package app.activeevents;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class TodoSwipeCallback extends ItemTouchHelper.Callback {
    public final TodoFragment owner;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Rows cannot be dragged, and left is the only swipe direction; the add row at the end holds no
     * to-do and cannot be swiped.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(0, viewHolder.getItemViewType() == app.remainder.adapter.ListItemType.TODO_ADD_ITEM.ordinal() ? 0 : ItemTouchHelper.LEFT);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        String debugString = "Swiped Item direction : " + direction;
        h.x.AppUtils.logDebug(debugString);
        this.owner.todos.remove(viewHolder.getAdapterPosition());
        this.owner.todoAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    public TodoSwipeCallback(TodoFragment owner) {
        super();
        this.owner = owner;
    }
}
