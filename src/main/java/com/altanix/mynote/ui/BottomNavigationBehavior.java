package com.altanix.mynote.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slides the bottom navigation down by its own height while content scrolls down, and back to zero
 * while it scrolls up.
 */
public final class BottomNavigationBehavior extends CoordinatorLayout.Behavior {
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These checks run only after super has been called. A null context or attrs throws.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            throw null;
        }
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View view) {
        if (coordinatorLayout == null) {
            Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
            throw null;
        } else if (bottomNavigationView == null) {
            Intrinsics.checkNotNullParameter(bottomNavigationView, "child");
            throw null;
        } else if (view != null) {
            // Only FrameLayout siblings count as dependencies. Any other view gives false.
            return view instanceof FrameLayout;
        } else {
            Intrinsics.checkNotNullParameter(view, "dependency");
            throw null;
        }
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View view, int i, int[] iArr) {
        if (coordinatorLayout == null) {
            Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
            throw null;
        } else if (bottomNavigationView == null) {
            Intrinsics.checkNotNullParameter(bottomNavigationView, "child");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(view, "target");
            throw null;
        } else if (iArr == null) {
            Intrinsics.checkNotNullParameter(iArr, "consumed");
            throw null;
        } else if (i < 0) {
            bottomNavigationView.animate().translationY(0.0f);
        } else if (i > 0) {
            bottomNavigationView.animate().translationY((float) bottomNavigationView.getHeight());
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View view, View view2, int i) {
        if (coordinatorLayout == null) {
            Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
            throw null;
        } else if (bottomNavigationView == null) {
            Intrinsics.checkNotNullParameter(bottomNavigationView, "child");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(view, "directTargetChild");
            throw null;
        } else if (view2 != null) {
            // 2 is the vertical scroll axis. Because of the ==, a scroll that reports both axes
            // (3) is not followed and never reaches onNestedPreScroll.
            return i == 2;
        } else {
            Intrinsics.checkNotNullParameter(view2, "target");
            throw null;
        }
    }

    public BottomNavigationBehavior() {
    }

    // The raw Behavior callbacks forward to the typed versions above; only the vertical delta is used.
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(coordinatorLayout, (BottomNavigationView) view, target, dy, consumed);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // The cast assumes this behavior is attached only to a BottomNavigationView. Any other
        // child type throws ClassCastException.
        return layoutDependsOn(coordinatorLayout, (BottomNavigationView) view, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View directTargetChild, View target, int axes) {
        return onStartNestedScroll(coordinatorLayout, (BottomNavigationView) view, directTargetChild, target, axes);
    }
}
