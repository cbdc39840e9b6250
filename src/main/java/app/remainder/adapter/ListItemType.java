/*
 * Lists each kind of list row the adapters use, ties it to one layout resource, and turns a kind
 * into its matching view holder. Adapters call createHolder from createItemViewHolder, and the
 * holder class is chosen by the constant, not by the layout. Ordinals also serve as view-type
 * numbers, since DrawerAdapter returns DRAWER_LIST_ITEM's ordinal, so reordering the constants
 * changes those values.
 */
package app.remainder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mynote.holder.AlertHolder;
import app.mynote.holder.ColorHolder;
import app.mynote.holder.CountHolder;
import app.mynote.holder.EmptyHolder;
import app.mynote.holder.EventGridHolder;
import app.mynote.holder.IconTitleHolder;
import app.mynote.holder.NoteGridHolder;
import app.mynote.holder.NoteListHolder;
import app.mynote.holder.PlainNoteHolder;
import app.mynote.holder.EventListHolder;
import app.mynote.holder.SettingsHolder;
import app.mynote.holder.TodoHolder;
import app.mynote.holder.TodoGridHolder;
import app.mynote.holder.TodoListHolder;

import com.altanix.mynote.R;

public enum ListItemType {
    SETTINGS_LIST_ITEM(R.layout.viewholder_settings_list_item),
    NOTE_HEADER_ITEM(R.layout.viewholder_note_header_item),
    EVENT_LIST_ITEM(R.layout.viewholder_remainder_list_item),
    EVENT_GRID_ITEM(R.layout.viewholder_remainder_grid_item),
    NOTE_LIST_ITEM(R.layout.viewholder_note_list_item),
    NOTE_GRID_ITEM(R.layout.viewholder_note_grid_item),
    TODO_LIST_ITEM(R.layout.viewholder_note_list_item),
    TODO_GRID_ITEM(R.layout.viewholder_note_grid_item),
    DRAWER_LIST_ITEM(R.layout.viewholder_drawer_list_item),
    DRAWER_HEADER_ITEM(R.layout.viewholder_drawer_header_item),
    NOTIFICATION_LIST_ITEM(R.layout.viewholder_notifcation_list_item),
    COLOR_GRID_ITEM(R.layout.viewholder_color_row_item),
    TODO_CHECK_LIST_ITEM(R.layout.viewholder_todo_list_item),
    TODO_ADD_ITEM(R.layout.viewholder_list_item_add_todo);
    
    /**
     * This is the layout resource id that createHolder inflates for this kind of row.
     */
    public final int layoutRes;

    ListItemType(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final RecyclerView.ViewHolder createHolder(ViewGroup container) {
        int layout = this.layoutRes;
        // The view is inflated with the container's context and attachToRoot false, so the
        // parent's layout params apply while RecyclerView attaches the view itself later.
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        switch (this) {
            case NOTE_HEADER_ITEM:
                return new PlainNoteHolder(view);
            case EVENT_LIST_ITEM:
                return new EventListHolder(view);
            case EVENT_GRID_ITEM:
                return new EventGridHolder(view);
            case NOTE_GRID_ITEM:
                return new NoteGridHolder(view);
            case NOTE_LIST_ITEM:
                return new NoteListHolder(view);
            case TODO_LIST_ITEM:
                return new TodoListHolder(view);
            case TODO_GRID_ITEM:
                return new TodoGridHolder(view);
            case DRAWER_LIST_ITEM:
                return new CountHolder(view);
            case DRAWER_HEADER_ITEM:
                return new IconTitleHolder(view);
            case NOTIFICATION_LIST_ITEM:
                return new AlertHolder(view);
            case COLOR_GRID_ITEM:
                return new ColorHolder(view);
            case TODO_CHECK_LIST_ITEM:
                return new TodoHolder(view);
            case TODO_ADD_ITEM:
                return new EmptyHolder(view);
            case SETTINGS_LIST_ITEM:
                return new SettingsHolder(view);
            // Every constant has a case above, so this branch is reached only if a constant is
            // added without a holder.
            default:
                throw new IllegalStateException();
        }
    }
}
