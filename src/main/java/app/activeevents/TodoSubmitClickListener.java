/*
 * Handles the to-do submit button by posting a runnable to the main thread through UiHandler.
 * editingTodo is read when that runnable runs, not at the click. If it is set, the input is saved
 * into that to-do through saveEditedTodo; otherwise a new to-do is added through addTodoFromInput.
 */
package app.activeevents;

import android.view.View;

import app.fragments.UiHandler;

public final class TodoSubmitClickListener implements View.OnClickListener {
    public final TodoFragment owner;

    @Override
    public final void onClick(View view) {
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override
            public final void run() {
                TodoFragment fragment = TodoSubmitClickListener.this.owner;
                if (fragment.editingTodo != null) {
                    TodoFragment.saveEditedTodo(fragment);
                } else {
                    TodoFragment.addTodoFromInput(fragment, null, 1);
                }
            }
        });
    }

    public TodoSubmitClickListener(TodoFragment owner) {
        this.owner = owner;
    }
}
