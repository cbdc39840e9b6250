/*
 * Feeds each result of the trashed-notes query into TrashFragment: a non-empty list is copied into
 * a new ArrayList for trashAdapter and hideAllViews is called on unedit_loader, while an empty
 * list shows the empty-trash message instead.
 */
package app.activeevents;

import app.ui.ids.ViewIds;

import com.altanix.mynote.ui.widget.UnEditLoaderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TrashObserver<T> implements androidx.lifecycle.Observer {
    public final TrashFragment fragment;

    @Override
    public void onChanged(Object o) {
        Collection trashedNotes = (List) o;
        h.x.AppUtils.logDebug("Observer Trash :" + trashedNotes);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(trashedNotes, "it");
        // The value must be a List, and a null value fails the not-null check before isEmpty is
        // reached.
        if (!trashedNotes.isEmpty()) {
            this.fragment.trashAdapter.setItems(new ArrayList(trashedNotes));
            ((UnEditLoaderView) this.fragment.findCachedView(ViewIds.unedit_loader)).hideAllViews();
            return;
        }
        TrashFragment.showEmptyState(this.fragment);
    }

    public TrashObserver(TrashFragment fragment) {
        this.fragment = fragment;
    }
}
