/*
 * Sends a click on its view to SearchActivity.onBackPressed, so the view behaves like the back
 * key.
 */
package app.search;

import android.view.View;

import com.altanix.mynote.ui.SearchActivity;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
