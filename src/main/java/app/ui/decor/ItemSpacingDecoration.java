/*
 * RecyclerView decoration that sets spacing offsets for each item. For a GridLayoutManager it
 * splits the spacing between neighbouring columns, gives the first row a top gap and gives every
 * item a bottom gap. For any other layout manager each item gets side and bottom spacing, and only
 * position 0 gets a top gap. The Factory builds instances from dimension resources with a span
 * count of 2.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public static final Factory Companion = new Factory(null);

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    /**
     * Mask 4 forces includeEdge to false, while the span count is kept as passed.
     */
    public ItemSpacingDecoration(int spacing, int spanCount) {
        this(spacing, spanCount, false, 4);
    }

    // Bit 2 of mask selects the default span count, bit 4 the default edge flag.
    public ItemSpacingDecoration(int spacing, int spanCount, boolean includeEdge, int mask) {
        // Example: the Factory passes spanCount 0 with mask 2, so spanCount resolves to 2 and
        // includeEdge stays as given.
        int resolvedSpanCount = (mask & 2) != 0 ? 2 : spanCount;
        boolean resolvedIncludeEdge = (mask & 4) != 0 ? false : includeEdge;
        this.spacing = spacing;
        this.spanCount = resolvedSpanCount;
        this.includeEdge = resolvedIncludeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Each null argument ends in an exception.
        if (outRect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        } else {
            int pos = recyclerView.getChildAdapterPosition(view);
            // With includeEdge set, the first item returns without setting any offset.
            if (this.includeEdge && pos == 0) {
                return;
            } else {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // Example with spacing 8 and spanCount 2: column 0 gets left 8, right 4, and
                    // column 1 gets left 4, right 8. Adjacent items therefore meet with a combined
                    // gap of 8.
                    int column = pos % this.spanCount;
                    outRect.left = this.spacing - column * this.spacing / this.spanCount;
                    outRect.right = (column + 1) * this.spacing / this.spanCount;
                    // Only the first row, positions below spanCount, gets a top offset.
                    if (pos < this.spanCount) {
                        outRect.top = this.spacing;
                    }

                    outRect.bottom = this.spacing;
                } else {
                    outRect.left = this.spacing;
                    outRect.right = this.spacing;
                    outRect.bottom = this.spacing;
                    outRect.top = this.spacing;
                    // This overwrites the top set just above, so only adapter position 0 keeps a
                    // top gap.
                    outRect.top = recyclerView.getChildAdapterPosition(view) == 0 ? this.spacing : 0;
                }
            }
        }
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Uses the _4sdp dimension in pixels; mask 2 makes the span count 2.
         */
        public final ItemSpacingDecoration createLargeDecoration(Context context, boolean includeEdge) {
            if (context != null) {
                return new ItemSpacingDecoration(
                        context.getResources().getDimensionPixelSize(R.dimen._4sdp),
                        0,
                        includeEdge,
                        2
                );
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }

        /**
         * Same as the large variant but with the _1sdp dimension.
         */
        public final ItemSpacingDecoration createSmallDecoration(Context context, boolean includeEdge) {
            if (context != null) {
                return new ItemSpacingDecoration(
                        context.getResources().getDimensionPixelSize(R.dimen._1sdp),
                        0,
                        includeEdge,
                        2
                );
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }
    }
}
