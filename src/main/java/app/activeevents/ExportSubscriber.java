/*
 * Turns the loaded notes into an export picker: it collects each note's title, puts ALL first and
 * shows a non-cancelable multiple-choice dialog of them. Row i for i ≥ 1 therefore stands for
 * notes.get(i - 1). The positive button hands this subscriber and the full notes list to
 * ExportConfirmListener, and ExportItemClickListener lets ALL check or uncheck every row.
 */
package app.activeevents;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;
import com.altanix.mynote.models.MyNoteEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ExportSubscriber<T> implements Consumer {
    public final BackupFragment fragment;

    public ExportSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void accept(Object loaded) {
        List notes = (List) loaded;
        ArrayList titles = new ArrayList();
        Intrinsics.checkExpressionValueIsNotNull(notes, "it");
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            String title = ((MyNoteEntity) iterator.next()).getTitle();
            // A note without a title throws NullPointerException, so no dialog is shown for that
            // load.
            if (title != null) {
                titles.add(title);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // ALL is inserted after the loop, so it sits at index 0 and every title moves up one
        // place; titles a, b become ALL, a, b.
        titles.add(0, "ALL");
        ArrayAdapter adapter = new ArrayAdapter(this.fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, titles.toArray());
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(this.fragment.getString(R.string.title_export));
        // No click listener is set here; row clicks go to the listener set on the list view below.
        builder.setAdapter(adapter, null);
        builder.setCancelable(false);
        builder.setPositiveButton(this.fragment.getString(R.string.export_text), new ExportConfirmListener(this, notes));
        builder.setNegativeButton(this.fragment.getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(acti\u2026                .create()");
        ListView listView = dialog.getListView();
        Intrinsics.checkExpressionValueIsNotNull(listView, "dialog.listView");
        // Rows don't take focus, so taps reach the list's own item click handling.
        listView.setItemsCanFocus(false);
        // Each row keeps its own checked state.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The titles list is used only for its size; the checked states live on this dialog's list
        // view.
        dialog.getListView().setOnItemClickListener(new ExportItemClickListener(titles, dialog));
        dialog.show();
    }
}
