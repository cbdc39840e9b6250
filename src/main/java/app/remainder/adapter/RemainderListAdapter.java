/*
 * Drives note cards in a RecyclerView and a multi-select action mode over them. A note's type and
 * the grid flag pick a ListItemType, whose ordinal travels as the view type and turns back into a
 * holder factory. Selection lives on the notes themselves: action mode starts on the first long
 * press, ends when nothing is left selected, and on destroy clears every flag and broadcasts the
 * finish.
 */
package app.remainder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseRecyclerAdapter;
import app.fragments.RecyclerItemListener;
import app.mynote.holder.NoteHolder;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.ui.RemainderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Note cards for Home, Upcoming, Trash and Search. A tap opens the note, a long press selects it and
 * starts action mode (announced by the ACTION_MODE_START/ACTION_MODE_FINISH local broadcasts), and
 * a card's more button opens the popup menu that NoteMenuListener answers.
 */
public final class RemainderListAdapter extends BaseRecyclerAdapter<MyNoteEntity, RecyclerView.ViewHolder>
        implements RecyclerItemListener<MyNoteEntity>, ActionMode.Callback {
    /**
     * Local broadcast actions sent when action mode is created and when it is destroyed; the
     * strings serve only as intent action names.
     */
    public static final String ACTION_MODE_START = "RemainderListAdapter.ACTION_MODE_START";
    public static final String ACTION_MODE_FINISH = "RemainderListAdapter.ACTION_MODE_FINISH";

    /**
     * Fetched once when the adapter is built; DeleteSelectedClickListener deletes notes through
     * it.
     */
    public final AppDatabase database = AppDatabase.companion.getInstance(MainApplication.companion.getInstance());
    /**
     * Chooses grid or list holders; change it through setGridLayout so that existing rows are
     * rebuilt.
     */
    public boolean gridLayout;
    /**
     * In trash mode the card menu offers restore instead of edit, share and cancel, and action
     * mode drops share.
     */
    public boolean trashMode;
    public ActionMode actionMode;

    public RemainderListAdapter() {
        this.itemListener = this;
    }

    public final void setGridLayout(boolean grid) {
        this.gridLayout = grid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String type = this.items.get(position).getNoteType();
        ListItemType itemType;
        if ("TYPE_MYNOTE".equals(type)) {
            itemType = gridLayout ? ListItemType.NOTE_GRID_ITEM : ListItemType.NOTE_LIST_ITEM;
        } else if ("TYPE_TODO".equals(type)) {
            itemType = gridLayout ? ListItemType.TODO_GRID_ITEM : ListItemType.TODO_LIST_ITEM;
        } else {
            itemType = gridLayout ? ListItemType.EVENT_GRID_ITEM : ListItemType.EVENT_LIST_ITEM;
        }
        // createItemViewHolder turns the ordinal back into an entry with values()[viewType], so
        // both sides rely on the same enum order.
        return itemType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ListItemType.values()[viewType].createHolder(parent);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, MyNoteEntity item, int position) {
        NoteHolder noteHolder = (NoteHolder) holder;
        noteHolder.listener = this;
        noteHolder.bind(item);
    }

    @Override
    public void onItemClick(View view, MyNoteEntity item, int position) {
        if (actionMode != null) {
            toggleSelection(item, position);
            return;
        }
        RemainderActivity.RemainderLauncher.launch(view.getContext(), item);
    }

    @Override
    public void onItemLongClick(View view, MyNoteEntity item, int position) {
        if (actionMode == null) {
            // The card's context must be an AppCompatActivity, or this cast throws. Starting
            // action mode runs onCreateActionMode, which broadcasts the start; a long press while
            // action mode is already open only toggles.
            actionMode = ((AppCompatActivity) view.getContext()).startSupportActionMode(this);
        }
        toggleSelection(item, position);
    }

    /** The more button of a card: the popup menu for that note. */
    @Override
    public void onItemSelected(View view, MyNoteEntity item, int position) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.note_popup_menu);
        Menu menu = popupMenu.getMenu();
        menu.findItem(R.id.action_edit).setVisible(!trashMode);
        menu.findItem(R.id.action_share).setVisible(!trashMode);
        menu.findItem(R.id.action_restore).setVisible(trashMode);
        // Cancel shows only for an active note outside trash; e.g. an inactive note in Home gets
        // edit and share but no cancel.
        menu.findItem(R.id.action_cancel).setVisible(!trashMode && item.isActive());
        popupMenu.setOnMenuItemClickListener(new NoteMenuListener(this, item, view.getContext(), view));
        popupMenu.show();
    }

    private void toggleSelection(MyNoteEntity item, int position) {
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
        // Deselecting the last card ends action mode.
        if (actionMode != null && getSelectedItems().isEmpty()) {
            // finish leads to onDestroyActionMode, which clears the flags and broadcasts
            // ACTION_MODE_FINISH.
            actionMode.finish();
        }
    }

    public final List<MyNoteEntity> getSelectedItems() {
        List<MyNoteEntity> selected = new ArrayList<>();
        for (MyNoteEntity note : this.items) {
            if (note.isSelected()) {
                selected.add(note);
            }
        }
        return selected;
    }

    /** The titles and descriptions of the selected notes, one note after another. */
    public static String buildShareText(RemainderListAdapter adapter) {
        return buildShareText(adapter.getSelectedItems());
    }

    public static String buildShareText(List<MyNoteEntity> notes) {
        StringBuilder text = new StringBuilder();
        for (MyNoteEntity note : notes) {
            text.append(note.getTitle()).append("\n").append(note.getDescription()).append("\n\n");
        }
        // trim drops the blank line after the last note; e.g. notes A/a and B/b give A, a, an
        // empty line, B, b. An empty selection gives an empty string.
        return text.toString().trim();
    }

    public final void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title lets the user pick the app that receives the plain text.
        context.startActivity(Intent.createChooser(intent, null));
    }

    private void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.note_popup_menu, menu);
        // Reuses the card menu. Edit, cancel and restore are hidden for a multi-selection, so only
        // share (outside trash) and the remaining items show.
        menu.findItem(R.id.action_edit).setVisible(false);
        menu.findItem(R.id.action_cancel).setVisible(false);
        menu.findItem(R.id.action_restore).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(!trashMode);
        sendBroadcast(ACTION_MODE_START);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareText(buildShareText(this));
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletion waits for the confirm dialog; the same listener hears both buttons and acts
            // only on the positive one.
            h.x.AppUtils.showConfirmDialog(context, context.getString(R.string.info_trash_delete), context.getString(R.string.alert),
                    new DeleteSelectedClickListener(this));
        }
        // Every item counts as handled, including ids matched by neither branch; action mode stays
        // open after a share.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared first, so that later taps open notes again.
        actionMode = null;
        for (MyNoteEntity note : this.items) {
            note.setSelected(false);
        }
        notifyDataSetChanged();
        sendBroadcast(ACTION_MODE_FINISH);
    }
}
