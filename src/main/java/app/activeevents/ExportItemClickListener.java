/*
 * Click handler for the export dialog's multiple-choice list. Every click is logged with its id
 * and position. Only a click on row 0, the ALL entry that ExportSubscriber puts first, does more:
 * it copies row 0's checked state to every row in titles.
 */
package app.activeevents;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.CollectionsKt;

public final class ExportItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final ArrayList titles;

    public ExportItemClickListener(ArrayList titles, AlertDialog dialog) {
        this.titles = titles;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StringBuilder sb = new StringBuilder();
        sb.append("list of items :");
        sb.append(id);
        sb.append(", ");
        sb.append(position);
        h.x.AppUtils.logDebug(sb.toString());
        // The first entry ("ALL") sets every entry to its own checked state.
        if (position == 0) {
            // In multiple-choice mode the list toggles row 0 before calling this listener. So
            // checking ALL checks rows 0 to titles.size()-1, and unchecking it clears them all;
            // with 4 titles, rows 0 to 3 are set.
            Iterator it = this.titles.iterator();
            int i = 0;
            while (it.hasNext()) {
                it.next();
                int i2 = i + 1;
                // The running index is checked for wrapping negative, which throws instead of
                // setting a bad row.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                this.dialog.getListView().setItemChecked(i, this.dialog.getListView().isItemChecked(0));
                i = i2;
            }
        }
    }
}
