/*
 * Caches the icon, title and count text views of a list row once per inflated view, so an adapter
 * can fill them on each bind; an id missing from the layout leaves its field null.
 */
package app.mynote.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

public final class CountHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView count;

    public CountHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.title = (TextView) view.findViewById(R.id.title);
        this.count = (TextView) view.findViewById(com.altanix.mynote.R.id.count_tview);
    }
}
