/*
 * Caches the icon and title views of a row once per inflated view, so an adapter fills them on
 * bind; an id missing from the layout leaves its field null.
 */
package app.mynote.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

public final class IconTitleHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;

    public IconTitleHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.title = (TextView) view.findViewById(R.id.title);
    }
}
