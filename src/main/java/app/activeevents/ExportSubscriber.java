package app.activeevents;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

import com.altanix.mynote.R;
import com.altanix.mynote.models.MyNoteEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the export dialog from the loaded notes. It is a multi-choice list of titles with "ALL"
 * on top, and confirming passes the full note list on.
 */
public final class ExportSubscriber<T> implements j.d.q.b {
    public final BackupFragment fragment;

    public ExportSubscriber(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public void a(Object o) {
        List it = (List) o;
        ArrayList titles = new ArrayList();
        k.o.b.e.a(it, "it");
        Iterator it2 = it.iterator();
        while (it2.hasNext()) {
            String title = ((MyNoteEntity) it2.next()).getTitle();
            // A single note without a title aborts building the dialog with an exception, so no
            // dialog is shown.
            if (title != null) {
                titles.add(title);
            } else {
                k.o.b.e.a();
                throw null;
            }
        }
        // Inserted at 0, so row n shows note n-1. ExportItemClickListener depends on row 0 being
        // "ALL".
        titles.add(0, "ALL");
        ArrayAdapter adapter = new ArrayAdapter(this.fragment.j(), android.R.layout.simple_list_item_multiple_choice, titles.toArray());
        h.l.a.e activity = this.fragment.j();
        if (activity == null) {
            k.o.b.e.a();
            throw null;
        }
        h.b.k.k_2.a_2 builder = new h.b.k.k_2.a_2(activity);
        String exportTitle = this.fragment.a(R.string.title_export);
        AlertController.b alertParams = builder.a;
        alertParams.f = exportTitle;
        alertParams.w = adapter;
        alertParams.x = null;
        alertParams.r = false;
        builder.b(this.fragment.a(R.string.export_text), new ImportConfirmListener(this, it));
        builder.a(this.fragment.a(R.string.cancel), null);
        h.b.k.k_2 dialog = builder.a();
        k.o.b.e.a(dialog, "AlertDialog.Builder(acti\u2026                .create()");
        ListView listView = dialog.g.g;
        k.o.b.e.a(listView, "dialog.listView");
        listView.setItemsCanFocus(false);
        ListView listView2 = dialog.g.g;
        k.o.b.e.a(listView2, "dialog.listView");
        // 2 is ListView.CHOICE_MODE_MULTIPLE, so each row keeps its own checked state.
        listView2.setChoiceMode(2);
        dialog.g.g.setOnItemClickListener(new ExportItemClickListener(titles, dialog));
        dialog.show();
    }
}
