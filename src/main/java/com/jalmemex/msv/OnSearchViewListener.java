package com.jalmemex.msv;

/**
 * Callbacks for the search view's lifecycle and query edits; onQueryTextSubmit's return value
 * decides whether the view still runs its default submit handling, while the other callbacks
 * return nothing.
 */
public interface OnSearchViewListener {

    /**
     * Called when the SearchView is shown.
     */
    void onSearchViewShown();

    /**
     * Called when the SearchView is closed.
     */
    void onSearchViewClosed();

    /**
     * Called when the Clear Button is Clicked
     */
    void onQueryTextClear();

    /**
     * Called when the query text is changed by the user.
     *
     * @param newText the new content of the query text field.
     */
    void onQueryTextChange(String newText);

    /**
     * Called when the user submits the query. This could be due to a key press on the keyboard or due to pressing a
     * submit button.
     * The listener can override the standard behavior by returning true to indicate that it has handled the submit
     * request. Otherwise return false to let the SearchView handle the submission by launching any associated intent.
     *
     * @param query the query text that is to be submitted
     *
     * @return true if the query has been handled by the listener, false to let the SearchView perform the default
     * action.
     */
    boolean onQueryTextSubmit(String query);
}
