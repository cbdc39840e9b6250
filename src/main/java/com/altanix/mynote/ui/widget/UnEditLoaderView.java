/*
 * Wraps one inflated layout that holds three panels (progress, error and unedit) and shows at most
 * one of them at a time. showViewType always calls hideAllViews first, then reveals the chosen
 * panel, fills in its message and makes the container itself visible again. hideAllViews hides
 * every panel and the whole container. initViews looks up the panel references, the setters can
 * replace them, and each use checks them for null. setChildrenEnabled is a separate helper that
 * toggles the leaf views of any given view tree.
 */
package com.altanix.mynote.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altanix.mynote.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view that shows progress bar or a error message
 */
public final class UnEditLoaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Each constant picks one panel for showViewType; UNEDIT shows its panel over a transparent
     * background and ignores the message.
     */
    public enum ViewType  {ERROR, LOADER, UNEDIT }

    /**
     * These references are found in initViews and can be swapped through the setters; each use
     * checks for null, so a layout without one of the ids leaves that panel untouched.
     */
    public View progressBarContainer;
    public TextView errorText;
    public TextView progressBarText;
    public View errorView;
    public View unEdit;

    public UnEditLoaderView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Walks the tree depth-first and calls setEnabled only on leaf views. Nested ViewGroups are
     * entered but are not toggled themselves. A BottomNavigationView is neither toggled nor
     * entered, so its items keep their current state.
     */
    public final void setChildrenEnabled(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = viewGroup.getChildAt(index);

            if (childView instanceof BottomNavigationView) {
                // Skip the bottom navigation view.
            } else if (childView instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) childView, enabled);
            } else {
                childView.setEnabled(enabled);
            }
        }

    }

    public UnEditLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UnEditLoaderView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shows the given view type.
     *
     * @param viewType Type of view you want to show.
     * @param message Message you want to show in loader or error text.
     */
    public final void showViewType(ViewType viewType, String message) {
        // Hiding everything first means only the chosen panel stays visible, even when switching
        // straight from one type to another.
        hideAllViews();
        setBackgroundColor(Color.WHITE);
        switch (viewType) {
            case LOADER:
                if (progressBarContainer != null) {
                    progressBarContainer.setVisibility(VISIBLE);
                }
                if (progressBarText != null) {
                    progressBarText.setText(message);
                }
                break;
            case ERROR:
                if (errorView != null) {
                    errorView.setVisibility(VISIBLE);
                }
                if (errorText != null) {
                    errorText.setText(message);
                }
                break;
            case UNEDIT:
                if (unEdit != null) {
                    unEdit.setVisibility(VISIBLE);
                }
                // Overrides the white set above, so whatever lies beneath shows through around the
                // unedit panel.
                setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                break;
        }
        // hideAllViews set this container to GONE, so it has to be made visible again as the last
        // step.
        setVisibility(VISIBLE);
    }

    public final void hideAllViews() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (unEdit != null) {
            unEdit.setVisibility(GONE);
        }
        // Hides the whole container as well, not just its panels.
        setVisibility(GONE);
    }


    public final void initViews() {
        // Inflating with attachToRoot false and then calling addView still resolves the layout
        // root's XML layout params against this FrameLayout.
        View rootView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.unedit_loder_view, this, false);

        progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
        progressBarText = rootView.findViewById(R.id.progress_bar_text);
        errorText = rootView.findViewById(R.id.error_text);
        errorView = rootView.findViewById(R.id.error_container);
        unEdit = rootView.findViewById(R.id.unedit);

        // Attaching a listener makes the root clickable, so touches on it are consumed here and do
        // not reach views behind it; onClick itself does nothing.
        rootView.setOnClickListener(this);
        setBackgroundColor(Color.WHITE);

        addView(rootView);
    }

    public final TextView getErrorText() {
        return this.errorText;
    }

    public final View getErrorView() {
        return this.errorView;
    }

    public final TextView getProgressBarText() {
        return progressBarText;
    }

    public final View getProgressBarContainer() {
        return this.progressBarContainer;
    }

    public final View getUnEdit() {
        return this.unEdit;
    }

    @Override
    public void onClick(View view) {
    }

    public final void setErrorText(TextView v) {
        errorText = v;
    }

    public final void setErrorView(View v) {
        errorView = v;
    }

    public final void setProgressBarText(TextView v) {
        progressBarText = v;
    }

    public final void setProgressBarContainer(View v) {
        progressBarContainer = v;
    }



    public final void setUnEdit(View v) {
        unEdit = v;
    }
}
