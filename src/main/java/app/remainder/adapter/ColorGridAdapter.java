/*
 * Shows a grid of color swatches: each row gets a ColorHolder built from the COLOR_GRID_ITEM
 * layout, and binding paints the holder's image with the item's color.
 */
package app.remainder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseRecyclerAdapter;
import app.mynote.holder.ColorHolder;

import com.altanix.mynote.models.ColorModel;

public final class ColorGridAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        ColorHolder colorHolder = (ColorHolder) holder;
        ColorModel colorModel = (ColorModel) item;
        ImageView imageView = colorHolder.colorImage;
        View view = colorHolder.itemView;
        // The model's color is treated as a color resource id and resolved against the row's own
        // context, so resource qualifiers for that context apply.
        imageView.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorModel.getColor()));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ListItemType.COLOR_GRID_ITEM.createHolder(parent);
    }
}
