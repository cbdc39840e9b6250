package app.activeevents;

import android.text.Editable;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.ids.ViewIds;

import com.altanix.mynote.R;
import com.altanix.mynote.models.TodoModel;

public final class TodoMenuClickListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final TodoFragment fragment;
    public final TodoModel todo;

    public TodoMenuClickListener(TodoFragment fragment, TodoModel todo) {
        this.fragment = fragment;
        this.todo = todo;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "item");
        switch (item.getItemId()) {
            case R.id.action_delete:
                this.fragment.todos.remove(this.todo);
                this.fragment.todoAdapter.notifyDataSetChanged();
                break;
            case R.id.action_edit:
                this.fragment.editingTodo = this.todo;
                AppCompatEditText todoEditText = (AppCompatEditText) this.fragment.findCachedView(ViewIds.todo_etview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(todoEditText, "todo_etview");
                // Clearing before appending leaves the field holding just this item's text.
                Editable text = todoEditText.getText();
                if (text != null) {
                    text.clear();
                }
                AppCompatEditText inputEditText = (AppCompatEditText) this.fragment.findCachedView(ViewIds.todo_etview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inputEditText, "todo_etview");
                Editable inputText = inputEditText.getText();
                if (inputText != null) {
                    TodoModel editingTodo = this.fragment.editingTodo;
                    inputText.append(String.valueOf(editingTodo != null ? editingTodo.getText() : null));
                    break;
                }
                break;
        }
        // Returning true consumes the click for every menu id.
        return true;
    }
}
