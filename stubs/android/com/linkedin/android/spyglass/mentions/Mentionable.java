// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

/** Something that can be mentioned in a MentionsEditText. */
public interface Mentionable extends Suggestible, Parcelable {
    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();

    enum MentionDisplayMode {
        FULL, NONE
    }

    /** FULL_DELETE: an edit inside the mention removes the whole mention. */
    enum MentionDeleteStyle {
        FULL_DELETE
    }
}
