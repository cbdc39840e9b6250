/*
 * Declares a screen that supplies a title and a layout resource id.
 */
package app.fragments;

public interface TitledFragment {
    String getTitle();

    public abstract int getLayoutId();

}
