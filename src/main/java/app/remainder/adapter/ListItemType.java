package app.remainder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mynote.holder.AlertHolder;
import app.mynote.holder.ColorHolder;
import app.mynote.holder.CountHolder;
import app.mynote.holder.EmptyHolder;
import app.mynote.holder.EventHolder;
import app.mynote.holder.IconTitleHolder;
import app.mynote.holder.ModifiedHolder;
import app.mynote.holder.ModifiedTodoHolder;
import app.mynote.holder.PlainNoteHolder;
import app.mynote.holder.ReminderHolder;
import app.mynote.holder.SettingsHolder;
import app.mynote.holder.TodoHolder;
import app.mynote.holder.TodoListHolder;
import app.mynote.holder.TodoSummaryHolder;

import com.altanix.mynote.R;

public enum ListItemType {
    /**
     * Ordinals serve as view types, so order matters. DrawerAdapter reserves 0 for its header, and
     * DRAWER_LIST_ITEM currently sits at 8.
     */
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
    
    public final int layoutRes;

    ListItemType(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final RecyclerView.ViewHolder createHolder(ViewGroup container) {
        int layout = this.layoutRes;
        // attachToRoot is false because RecyclerView attaches the view itself. Passing the
        // container still gives the root its layout params.
        View inflate = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        // A constant with no case here reaches the default and throws IllegalStateException on its
        // first holder.
        switch (this) {
            case NOTE_HEADER_ITEM:
                return new PlainNoteHolder(inflate);
            case EVENT_LIST_ITEM:
                return new ReminderHolder(inflate);
            case EVENT_GRID_ITEM:
                return new EventHolder(inflate);
            case NOTE_GRID_ITEM:
                return new ModifiedHolder(inflate);
            case NOTE_LIST_ITEM:
                return new ModifiedTodoHolder(inflate);
            case TODO_LIST_ITEM:
                return new TodoSummaryHolder(inflate);
            case TODO_GRID_ITEM:
                return new TodoListHolder(inflate);
            case DRAWER_LIST_ITEM:
                return new CountHolder(inflate);
            case DRAWER_HEADER_ITEM:
                return new IconTitleHolder(inflate);
            case NOTIFICATION_LIST_ITEM:
                return new AlertHolder(inflate);
            case COLOR_GRID_ITEM:
                return new ColorHolder(inflate);
            case TODO_CHECK_LIST_ITEM:
                return new TodoHolder(inflate);
            case TODO_ADD_ITEM:
                return new EmptyHolder(inflate);
            case SETTINGS_LIST_ITEM:
                return new SettingsHolder(inflate);
            default:
                throw new IllegalStateException();
        }
    }
}
