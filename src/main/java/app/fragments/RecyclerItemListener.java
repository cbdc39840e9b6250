/*
 * Declares the callbacks an adapter uses to report a clicked, long-clicked or selected item.
 */
package app.fragments;

import android.view.View;

public interface RecyclerItemListener<T> {
    void onItemClick(View view, T item, int position);
    void onItemLongClick(View view, T item, int position);
    void onItemSelected(View view, T item, int position);
}
