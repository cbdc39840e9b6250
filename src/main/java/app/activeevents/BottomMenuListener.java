package app.activeevents;

import android.view.MenuItem;

import app.ui.ids.ViewIds;
import app.fragments.UiHandler;

import com.altanix.mynote.R;
import com.altanix.mynote.ui.widget.UnEditLoaderView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * <p>Callback method to be invoked when an item in this {@code MenuView} has
     * been selected.
     *
     * @param item The item that was selected
     * @return {@code true} to display the item as the selected item and {@code false} if the item should not
     * be selected. Consider setting non-selectable items as disabled preemptively to make them
     * appear non-interactive.
     * @see MenuItem
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The action is posted and the method returns at once, so the item is shown as selected
        // before the action runs.
        UiHandler.instance.postOnMainThread(new Runnable() {

            @Override
            public void run() {

                // Ids other than these three are ignored.
                switch (item.getItemId()) {

                    case R.id.action_voice: {
                        editor.startVoiceInput();
                        break;
                    }
                    case R.id.action_save: {
                        editor.saveReminder();
                        break;
                    }
                    case R.id.action_edit: {
                        ((UnEditLoaderView) editor.requireView().findViewById(ViewIds.unedit_loader)).hideAllViews();
                        editor.setEditable(true);
                        break;
                    }
                }
            }
        });
        // Always true, even for ids the switch ignores.
        return true;
    }

    public final EventFragment editor;

    public BottomMenuListener(EventFragment editor) {

        this.editor = editor;
    }
}
