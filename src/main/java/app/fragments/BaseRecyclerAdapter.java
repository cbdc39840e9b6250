/*
 * A generic base adapter that keeps a list of items and an optional listener, leaving view holder
 * creation and binding to subclasses. Every bind attaches fresh click handlers. Long clicks call
 * the listener at once. Taps are posted through the shared UiHandler with a 250 ms delay, and each
 * post drops any callback still pending there. The context is taken from the RecyclerView on
 * attach.
 */
package app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.x.AppUtils;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public RecyclerItemListener<T> itemListener;
    public ArrayList<T> items = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Null until the adapter is attached to a RecyclerView.
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // The position is captured at bind time, and each click later reads items at that index.
        vh.itemView.setOnClickListener(new HolderClickListener(this, vh, position));
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                AppUtils.logDebug("OnLong click called :");
                RecyclerItemListener<T> itemListener = BaseRecyclerAdapter.this.itemListener;
                if (itemListener != null) {
                    View view2 = vh.itemView;
                    itemListener.onItemLongClick(view2, BaseRecyclerAdapter.this.items.get(position), position);
                }
                // Returns true even when no listener is set, so the long click is consumed and no
                // tap follows it.
                return true;
            }
        });
        bindItem(vh, this.items.get(position), position);
    }

    public abstract void bindItem(VH holder, T item, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must return an instance of VH; the cast is unchecked.
        return (VH) createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItems(ArrayList<T> items) {
        // Keeps the caller's list reference and rebinds every row; later changes to that list show
        // only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the adapter, holder and bound position so the delayed runnable can reach them after
     * the tap.
     */
    public final class HolderClickListener implements View.OnClickListener {
        private final BaseRecyclerAdapter adapter;
        private final RecyclerView.ViewHolder holder;
        private final int position;

        public HolderClickListener(
                BaseRecyclerAdapter adapter,
                RecyclerView.ViewHolder vh, int pos) {
            this.adapter = adapter;
            this.holder = vh;
            this.position = pos;
        }

        @Override
        public final void onClick(View view) {
            // Posted with the default 250 ms delay. Taps within 250 ms of each
            // other deliver only the last.
            UiHandler.instance.postOnMainThread(new ItemClickRunnable(this));
        }

        public final class ItemClickRunnable implements Runnable {
            private final HolderClickListener holderListener;

            @Override
            public final void run() {
                AppUtils.logDebug("OnItem click called");
                RecyclerItemListener<Object> itemListener = this.holderListener.adapter.itemListener;
                if (itemListener != null) {
                    View view = this.holderListener.holder.itemView;
                    HolderClickListener holderClickListener = this.holderListener;
                    // Runs up to 250 ms after the tap and reads the item at the position stored
                    // when the row was bound.
                    itemListener.onItemClick(view, holderClickListener.adapter.items.get(holderClickListener.position), this.holderListener.position);
                }
            }

            public ItemClickRunnable(HolderClickListener holderClickListener) {
                this.holderListener = holderClickListener;
            }
        }
    }
}
