/*
 * Answers SearchActivity's voice search button by posting one task to the main thread. That task
 * puts the activity's loader view into its loader state and then starts voice search.
 */
package app.search;

import android.view.View;

import app.fragments.UiHandler;
import app.ui.ids.ViewIds;

import com.altanix.mynote.ui.SearchActivity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;

public final class VoiceSearchClickListener implements View.OnClickListener {
    public VoiceSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both steps run inside the main-thread post with zero delay, and the loader state is set
        // before voice search starts.
        UiHandler.instance.postOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        // The activity's layout must contain this view, or showViewType fails on
                        // null.
                        UnEditLoaderView unEditLoaderView = activity.findViewById(ViewIds.unedit_loader);
                        unEditLoaderView.showViewType(UnEditLoaderView.ViewType.LOADER, null);
                        activity.startVoiceSearch();
                    }
                }, 0L);
    }

    public final SearchActivity activity;
}
