/*
 * Contract for hosts that add or replace a titled fragment in a container, with a slide direction
 * and an optional back-stack entry; NO_ANIMATION is one of the directions.
 */
package app.search;

import app.fragments.TitledFragment;

public interface SlideAnimation {

    void addFragment(TitledFragment fragment, SlideDirection direction,
                     int containerId, boolean addToBackStack);

    void replaceFragment(TitledFragment fragment, SlideDirection direction,
                         int containerId, boolean addToBackStack);

    enum SlideDirection {
        NO_ANIMATION,
        SLIDE_LEFT,
        SLIDE_RIGHT,
        SLIDE_UP,
        SLIDE_DOWN
    }
}
