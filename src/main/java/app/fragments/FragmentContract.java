/*
 * The default tag is the simple class name, for example "AppSettings", so classes that share a
 * simple name in different packages get the same tag.
 */
package app.fragments;

/**
 * What BaseFragmentActivity needs from a fragment it adds: the tag that names the fragment and its
 * back-stack entry (the fragment's class name).
 */
public interface FragmentContract {
    default String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
