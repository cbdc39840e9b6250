/*
 * Holds the image view of a color item in a list, so an adapter can set the shown color without
 * looking the view up again.
 */
package app.mynote.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

public final class ColorHolder extends RecyclerView.ViewHolder {
    public final ImageView colorImage;

    public ColorHolder(View view) {
        super(view);
        this.colorImage = (ImageView) view.findViewById(R.id.color_image);
    }
}
