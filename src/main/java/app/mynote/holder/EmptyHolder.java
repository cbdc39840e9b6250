/*
 * View holder that binds nothing; its row shows only what its layout inflates.
 */
package app.mynote.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View view) {
        super(view);
    }
}
