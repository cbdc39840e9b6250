/*
 * Turns a click on a to-do row's options button into a long-click event for the adapter's item
 * listener, posted to the main thread. The adapter, holder, model and position are captured when
 * the listener is created and are reused on every click.
 */
package app.remainder.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.RecyclerItemListener;
import app.fragments.UiHandler;
import app.mynote.holder.TodoHolder;

import com.altanix.mynote.models.TodoModel;

public final class TodoOptionsClickListener implements View.OnClickListener {
    public final TodoCheckListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final TodoModel model;
    public final int position;

    public TodoOptionsClickListener(TodoCheckListAdapter todoCheckListAdapter, RecyclerView.ViewHolder viewHolder, TodoModel todoModel, int position) {
        this.adapter = todoCheckListAdapter;
        this.holder = viewHolder;
        this.model = todoModel;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RecyclerItemListener<TodoModel> recyclerItemListener = TodoOptionsClickListener.this.adapter.itemListener;
                // When no item listener is set on the adapter, the click does nothing.
                if (recyclerItemListener != null) {
                    AppCompatImageView appCompatImageView = ((TodoHolder) TodoOptionsClickListener.this.holder).optionsButton;
                    recyclerItemListener.onItemLongClick(appCompatImageView, TodoOptionsClickListener.this.model, TodoOptionsClickListener.this.position);
                }
            }
        });
    }
}
