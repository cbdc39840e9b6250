package app.activeevents;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.fragments.NoteEditorFragment;
import app.fragments.RecyclerItemListener;
import app.remainder.adapter.TodoCheckListAdapter;
import app.ui.decor.ItemSpacingDecoration;

import com.altanix.mynote.R;
import com.altanix.mynote.models.TodoModel;
import com.altanix.mynote.ui.widget.UnEditLoaderView;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TodoFragment extends NoteEditorFragment implements RecyclerItemListener {
    /**
     * Maps ids to views for findCachedView. It is created on the first lookup and emptied by
     * clearViewCache.
     */
    public HashMap viewCache;
    public final ArrayList<TodoModel> todos = new ArrayList<>();
    public final TodoCheckListAdapter todoAdapter = new TodoCheckListAdapter();
    /**
     * Set by the edit menu entry. While it is non-null, the editor action writes the input into
     * this item instead of adding one, and saveEditedTodo resets it to null.
     */
    public TodoModel editingTodo;

    /**
     * Only rejects null arguments with an exception; selecting an item changes nothing.
     */
    @Override
    public void onItemSelected(View view, Object model, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        }
    }

    @Override
    public String getDefaultColorKey() {
        return "KEY_COLOR_TODO";
    }

    /**
     * Bit 1 of flags means ignore input and read the trimmed input field instead: with flags 1 and
     * the field holding "  milk ", the item added is "milk". With bit 1 clear, input is passed on
     * unchanged, and addTodo drops it if it is empty.
     */
    public static void addTodoFromInput(TodoFragment fragment, String input, int flags) {
        if ((flags & 1) != 0) {
            AppCompatEditText inputEditText = (AppCompatEditText) fragment.findCachedView(ViewIds.todo_etview);
            Intrinsics.checkExpressionValueIsNotNull(inputEditText, "todo_etview");
            input = kotlin.text.StringsKt.trim(String.valueOf(inputEditText.getText())).toString();
        }
        fragment.addTodo(input);
    }

    @Override
    public void onItemLongClick(View view, Object model, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        }
        TodoModel todo = (TodoModel) model;
        TodoMenuClickListener todoMenuClickListener = new TodoMenuClickListener(this, todo);
        this.todoAdapter.showPopupMenu(R.menu.todo_menu, view).setOnMenuItemClickListener(todoMenuClickListener);
    }

    /**
     * Like onItemSelected, a plain click only checks for null arguments.
     */
    @Override
    public void onItemClick(View view, Object model, int position) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (model == null) {
            Intrinsics.checkNotNullParameter(model, "model");
            throw null;
        }
    }

    // Resume: fills an empty title from the first item and focuses the input.
    @Override
    public void onResume() {
        super.onResume();
        // The title is filled only when it is empty and there is at least one item, as onPause
        // does.
        if (TextUtils.isEmpty(this.note.getTitle()) && !this.todos.isEmpty()) {
            // Clearing and then appending leaves the field holding exactly the first item's text.
            // Either step is skipped when the field or its text is null.
            EditText titleToClear = this.titleEditText;
            if (titleToClear != null) {
                Editable text = titleToClear.getText();
                if (text != null) {
                    text.clear();
                }
            }
            EditText titleToFill = this.titleEditText;
            if (titleToFill != null) {
                titleToFill.append(firstTodoText());
            }
        }
        ((AppCompatEditText) findCachedView(ViewIds.todo_etview)).post(new Runnable() {
            // Posted to the input field, so focus is requested after onResume has returned.
            @Override
            public void run() {
                ((AppCompatEditText) findCachedView(ViewIds.todo_etview)).requestFocus();
            }
        });
    }

    @Override
    public void onVoiceResult(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
        // The recognised text is then added as a new item; addTodo ignores it if it is empty.
        super.onVoiceResult(text);
        addTodo(text);
    }

    // Pause: stores the title and saves the note when it has items.
    @Override
    public void onPause() {
        // A checklist with no items is not saved at all.
        if (!this.todos.isEmpty()) {
            // A value of 0 means the note was never saved, so the time is stamped on the first
            // save only. A non-zero time makes the next onActivityCreated open the note as
            // non-editable.
            if (this.note.getCreatedTimeInMillis() == 0) {
                this.note.setCreatedTimeInMillis(System.currentTimeMillis());
            }
            EditText editText = this.titleEditText;
            String textString = String.valueOf(editText != null ? editText.getText() : null);
            // An empty title field falls back to the first item: items "milk" and "eggs" with no
            // title give the title "milk".
            if (TextUtils.isEmpty(textString)) {
                this.note.setTitle(firstTodoText());
            } else {
                this.note.setTitle(textString);
            }
            // The save is started without waiting for or handling its result, and super.onPause
            // runs straight after.
            saveNote().subscribe();
        }
        super.onPause();
    }

    /**
     * Returns the text at index 0, or an empty string when the list is empty. onPause and onResume
     * use it as the fallback title.
     */
    public final String firstTodoText() {
        if (this.todos.size() < 1) {
            return "";
        }
        return this.todos.get(0).getText();
    }

    /**
     * Runs only when an item is being edited and its current text is non-empty; otherwise the
     * input is left as it is. It replaces that item's text with the trimmed input, redraws its
     * row, ends edit mode and clears the field.
     */
    public static final void saveEditedTodo(TodoFragment fragment) {
        TodoModel current = fragment.editingTodo;
        if (!TextUtils.isEmpty(current != null ? current.getText() : null)) {
            TodoModel edited = fragment.editingTodo;
            if (edited != null) {
                AppCompatEditText inputEditText = (AppCompatEditText) fragment.findCachedView(ViewIds.todo_etview);
                Intrinsics.checkExpressionValueIsNotNull(inputEditText, "todo_etview");
                edited.setText(kotlin.text.StringsKt.trim(String.valueOf(inputEditText.getText())).toString());
            }
            // indexOf finds the row by equality in the shared list, so the adapter redraws just
            // that position.
            fragment.todoAdapter.notifyItemChanged(fragment.todos.indexOf(fragment.editingTodo));
            fragment.editingTodo = null;
            AppCompatEditText todoEditText = (AppCompatEditText) fragment.findCachedView(ViewIds.todo_etview);
            Intrinsics.checkExpressionValueIsNotNull(todoEditText, "todo_etview");
            Editable text = todoEditText.getText();
            if (text != null) {
                text.clear();
            }
        }
    }

    public final void addTodo(String todoText) {
        if (!TextUtils.isEmpty(todoText)) {
            TodoModel todoModel = new TodoModel(todoText, false);
            this.todos.add(todoModel);
            this.todoAdapter.notifyItemRangeInserted(this.todos.size() - 1, 1);
            RecyclerView todoListView = (RecyclerView) findCachedView(ViewIds.todo_list_view);
            Intrinsics.checkExpressionValueIsNotNull(todoListView, "todo_list_view");
            RecyclerView.LayoutManager layoutManager = todoListView.getLayoutManager();
            if (layoutManager != null) {
                // Scrolling is skipped if the list has no layout manager.
                layoutManager.scrollToPosition(this.todos.size() - 1);
            }
            AppCompatEditText inputEditText = (AppCompatEditText) findCachedView(ViewIds.todo_etview);
            Intrinsics.checkExpressionValueIsNotNull(inputEditText, "todo_etview");
            Editable text = inputEditText.getText();
            if (text != null) {
                text.clear();
            }
        }
    }

    // View destroyed: drops the cached views.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViewCache only empties the view cache here, so later lookups go to the current view
        // again.
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_todo_list;
    }

    /**
     * Empties the map but keeps it, so the next findCachedView call reads from the current view
     * again.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Sets up the list, the input field and the done counter once the view exists.
    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        ((RecyclerView) findCachedView(ViewIds.todo_list_view)).addItemDecoration(new ItemSpacingDecoration((int) getResources().getDimension(R.dimen._2sdp), 2));
        RecyclerView todoListView = (RecyclerView) findCachedView(ViewIds.todo_list_view);
        Intrinsics.checkExpressionValueIsNotNull(todoListView, "todo_list_view");
        todoListView.setAdapter(this.todoAdapter);
        ((UnEditLoaderView) findCachedView(ViewIds.unedit_loader)).showViewType(UnEditLoaderView.ViewType.LOADER, "");
        this.todos.addAll(this.note.getTodos());
        this.todoAdapter.setItems(this.todos);
        // Registers this fragment as the adapter's RecyclerItemListener.
        this.todoAdapter.itemListener = this;
        this.note.setNoteType("TYPE_TODO");
        ((AppCompatImageButton) findCachedView(ViewIds.todo_iview)).setOnClickListener(new TodoSubmitClickListener(this));
        ((AppCompatImageButton) findCachedView(ViewIds.todo_voice)).setOnClickListener(new TodoVoiceClickListener(this));
        new ItemTouchHelper(new TodoSwipeCallback(this)).attachToRecyclerView((RecyclerView) findCachedView(ViewIds.todo_list_view));
        ((UnEditLoaderView) findCachedView(ViewIds.unedit_loader)).hideAllViews();
        this.note.setTodos(this.todos);
        // A note that was saved before, and so has a creation time, starts with the inherited
        // isEditable flag off.
        if (this.note.getCreatedTimeInMillis() > 0) {
            this.isEditable = false;
        }
        AppCompatTextView headerCountView = (AppCompatTextView) findCachedView(ViewIds.header_count_tview);
        Intrinsics.checkExpressionValueIsNotNull(headerCountView, "header_count_tview");
        headerCountView.setVisibility(View.GONE);
        // Flowable.just emits the list once and synchronously, so the counter text is set a single
        // time during setup as closed count over total; 2 closed items out of 5 give "2 / 5".
        disposables.add(Flowable.just(this.todos).subscribe(new Consumer<ArrayList<TodoModel>>() {
            @Override
            public void accept(ArrayList<TodoModel> todoList) {
                TextView headerCount = (AppCompatTextView) findCachedView(ViewIds.header_count_tview);
                Intrinsics.checkExpressionValueIsNotNull(headerCount, "header_count_tview");
                headerCount.setText(note.getClosedTodoCount() + " / " + note.getTodos().size());
            }
        }));
        ((AppCompatEditText) findCachedView(ViewIds.todo_etview)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the done, go and next IME actions submit the input.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                }
                TodoFragment fragment = TodoFragment.this;
                // An item picked for editing takes the input. Otherwise flags 1 makes
                // addTodoFromInput read the field and add a new item.
                if (fragment.editingTodo != null) {
                    saveEditedTodo(fragment);
                } else {
                    addTodoFromInput(fragment, null, 1);
                }
                // Returning true marks the action as handled.
                return true;
            }
        });
    }

    /**
     * Lookups are memoised per id. The cache must be emptied whenever the view is replaced, as
     * onDestroyView does through clearViewCache. Returns null without caching when the fragment has no
     * view. An id that is not found is stored as null, which reads as missing, so it is looked up
     * again next time.
     */
    public View findCachedView(int viewId) {
        // The map is created lazily, so a clearViewCache call before the first lookup does
        // nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.to_do);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.to_do)");
        return string;
    }
}
