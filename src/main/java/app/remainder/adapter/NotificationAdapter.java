/*
 * Lists stored notifications. Each entity carries its note as JSON, which bindItem turns back into
 * a MyNoteEntity and passes to AlertHolder together with the entity's open flag.
 */
package app.remainder.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseRecyclerAdapter;
import app.mynote.holder.AlertHolder;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.NotificationEntity;
import com.google.gson.Gson;

public final class NotificationAdapter extends BaseRecyclerAdapter {
    @Override // app.fragments.BaseRecyclerAdapter
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        AlertHolder alertHolder = (AlertHolder) holder;
        NotificationEntity notificationEntity = (NotificationEntity) item;
        // A new Gson parses the note JSON on every bind, and nothing from the parse is kept
        // between rows.
        MyNoteEntity myNoteEntity = new Gson().fromJson(notificationEntity.getRemainderJson(), MyNoteEntity.class);
        alertHolder.bindAlert(myNoteEntity, notificationEntity.isOpen());
    }

    @Override // app.fragments.BaseRecyclerAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ListItemType.NOTIFICATION_LIST_ITEM.createHolder(parent);
    }

    /**
     * The callback type declares no methods.
     */
    public interface NotificationCallback {
    }

    // The callback is accepted but not stored.
    public final void setCallback(NotificationCallback notificationCallback) {
    }
}
