/*
 * CoordinatorLayout behavior that hides a BottomNavigationView while content scrolls down and
 * shows it again when content scrolls up. The coordinator first calls onStartNestedScroll. Only a
 * scroll that reports exactly the vertical axis is accepted, and only accepted scrolls deliver
 * onNestedPreScroll. There, the sign of dy alone picks the animation. The bar never consumes any
 * scroll, so content still moves by the full delta. Each typed method rejects null arguments
 * through Kotlin's null-check helper. The untyped overrides cast the child to
 * BottomNavigationView, so attaching this behavior to another view type throws a
 * ClassCastException.
 */
package com.altanix.mynote.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationBehavior extends CoordinatorLayout.Behavior {
    /**
     * Used when the behavior is named in layout XML; super runs before the checks, and both
     * arguments must be non-null.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            throw null;
        }
    }

    /**
     * Any FrameLayout sibling becomes a dependency, which makes the coordinator lay it out before
     * the bar; every other view type returns false.
     */
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else if (child == null) {
            Intrinsics.checkNotNullParameter(child, "child");
            throw null;
        } else if (dependency != null) {
            return dependency instanceof FrameLayout;
        } else {
            Intrinsics.checkNotNullParameter(dependency, "dependency");
            throw null;
        }
    }

    /**
     * dy is the vertical delta the nested scroll child is about to apply; consumed is left
     * untouched, so the bar takes none of it.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dy, int[] consumed) {
        if (coordinatorLayout == null) {
            Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
            throw null;
        } else if (child == null) {
            Intrinsics.checkNotNullParameter(child, "child");
            throw null;
        } else if (target == null) {
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        } else if (consumed == null) {
            Intrinsics.checkNotNullParameter(consumed, "consumed");
            throw null;
        } else if (dy < 0) {
            // Any upward delta, even -1, animates translationY back to 0, the bar's resting
            // position.
            child.animate().translationY(0.0f);
        } else if (dy > 0) {
            // Example: dy = 12 on a bar 56 px high animates translationY to 56, moving it fully
            // below its resting spot; later downward events re-issue the same target.
            child.animate().translationY(child.getHeight());
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes) {
        if (coordinatorLayout == null) {
            Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
            throw null;
        } else if (child == null) {
            Intrinsics.checkNotNullParameter(child, "child");
            throw null;
        } else if (directTargetChild == null) {
            Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
            throw null;
        } else if (target != null) {
            // Because of the ==, a scroll that reports both axes is not followed and never reaches
            // onNestedPreScroll.
            return axes == View.SCROLL_AXIS_VERTICAL;
        } else {
            Intrinsics.checkNotNullParameter(target, "target");
            throw null;
        }
    }

    /**
     * No-argument constructor for attaching the behavior from code.
     */
    public BottomNavigationBehavior() {
    }

    // The raw Behavior callbacks forward to the typed versions above; only the vertical delta is used.
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // dx is dropped here, and consumed is passed on unchanged.
        onNestedPreScroll(coordinatorLayout, (BottomNavigationView) child, target, dy, consumed);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        // The cast throws if this behavior sits on a view that is not a BottomNavigationView.
        return layoutDependsOn(coordinatorLayout, (BottomNavigationView) child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        return onStartNestedScroll(coordinatorLayout, (BottomNavigationView) child, directTargetChild, target, axes);
    }
}
