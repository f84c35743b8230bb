// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.suggestions.interfaces;

/** An item that can be offered as a suggestion. */
public interface Suggestible {
    int getSuggestibleId();

    String getSuggestiblePrimaryText();
}
