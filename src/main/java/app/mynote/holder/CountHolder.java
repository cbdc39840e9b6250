package app.mynote.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;

/**
 * Icon and title ids come from com.karumi.dexter.R, but count comes from the app's R. Renaming an
 * id changes only the class that defines it.
 */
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
