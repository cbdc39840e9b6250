package app.remainder.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseRecyclerAdapter;
import app.mynote.holder.TodoCheckListener;
import app.mynote.holder.TodoHolder;

import com.altanix.mynote.models.TodoModel;

/**
 * Checklist rows for TodoFragment, one TODO_CHECK_LIST_ITEM per TodoModel, then one TODO_ADD_ITEM
 * row at the end.
 */
public final class TodoCheckListAdapter extends BaseRecyclerAdapter<TodoModel, RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position < this.items.size() ? ListItemType.TODO_CHECK_LIST_ITEM : ListItemType.TODO_ADD_ITEM).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ListItemType.values()[viewType].createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has no item behind it.
        if (position < this.items.size()) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TodoModel todo, int position) {
        TodoHolder todoHolder = (TodoHolder) holder;
        // Cleared first, so restoring this row's state does not reach a recycled row's item.
        todoHolder.checkBox.setOnCheckedChangeListener(null);
        todoHolder.checkBox.setText(todo.getText());
        todoHolder.checkBox.setChecked(todo.isChecked());
        TodoCheckListener checkListener = new TodoCheckListener(todoHolder, todo);
        checkListener.onCheckedChanged(todoHolder.checkBox, todo.isChecked());
        todoHolder.checkBox.setOnCheckedChangeListener(checkListener);
        // The position is captured at bind time.
        todoHolder.optionsButton.setOnClickListener(new TodoOptionsClickListener(this, holder, todo, position));
    }

    public final PopupMenu showPopupMenu(int menuRes, View anchor) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(menuRes);
        popupMenu.show();
        // Returned after show so the caller can still reach the menu.
        return popupMenu;
    }
}
