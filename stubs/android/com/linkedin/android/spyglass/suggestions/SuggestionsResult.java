// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.suggestions;

/** Suggestions found for a query; this app draws its own suggestion list, so none are made here. */
public class SuggestionsResult {
}
